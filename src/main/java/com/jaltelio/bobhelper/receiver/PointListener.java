/*
 * Callback contract that PointReceiver invokes, with no arguments, on each broadcast.
 */
package com.jaltelio.bobhelper.receiver;

/*
 * 描述：积分广播接收器监听接口。
 */
public interface PointListener {
    void onPoint();
}
