/*
 * Broadcast receiver that forwards every broadcast it receives, whatever the intent holds, to the
 * single ExitListener given at construction.
 */
package com.jaltelio.bobhelper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * 描述：当用户选择退出广播时的处理方案。
 */
public class ExitReceiver extends BroadcastReceiver {
    private ExitListener listener;

    public ExitReceiver (ExitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive (Context context, Intent intent) {
        // With a null listener the receiver does nothing instead of throwing.
        if (this.listener != null) {
            this.listener.onExit();
        }
    }
}
