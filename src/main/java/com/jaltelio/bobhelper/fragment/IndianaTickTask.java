/*
 * Posts an empty message to the fragment's animator on each timer run. Each message advances the
 * spin animation one step on the handler's thread.
 */
package com.jaltelio.bobhelper.fragment;

import android.os.Message;

import java.util.TimerTask;

class IndianaTickTask extends TimerTask {

    final IndianaFragment fragment;

    IndianaTickTask(IndianaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message.obtain(fragment.animator).sendToTarget();
    }
}
