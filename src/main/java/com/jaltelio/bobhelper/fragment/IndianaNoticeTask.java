/*
 * Posts an empty message to the fragment's noticeHandler on each timer run. The notice update
 * therefore runs on the handler's thread, not the timer thread.
 */
package com.jaltelio.bobhelper.fragment;

import android.os.Message;

import java.util.TimerTask;

class IndianaNoticeTask extends TimerTask {

    final IndianaFragment fragment;

    IndianaNoticeTask(IndianaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message.obtain(fragment.noticeHandler).sendToTarget();
    }
}
