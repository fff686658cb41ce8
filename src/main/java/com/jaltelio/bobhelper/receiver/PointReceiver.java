/*
 * Broadcast receiver that forwards every broadcast it receives, whatever the intent holds, to the
 * single PointListener given at construction.
 */
package com.jaltelio.bobhelper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * 描述：当积分账户有更新时的处理方案。
 */
public class PointReceiver extends BroadcastReceiver {
    private PointListener listener;

    public PointReceiver (PointListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive (Context context, Intent intent) {
        // With a null listener the receiver does nothing instead of throwing.
        if (this.listener != null) {
            this.listener.onPoint();
        }
    }
}
