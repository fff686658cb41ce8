/*
 * Callback contract that ExitReceiver invokes, with no arguments, on each broadcast.
 */
package com.jaltelio.bobhelper.receiver;

/*
 * 描述：退出广播接收器监听接口。
 */
public interface ExitListener {
    void  onExit();
}
