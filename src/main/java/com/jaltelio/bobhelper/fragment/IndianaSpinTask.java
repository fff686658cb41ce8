package com.jaltelio.bobhelper.fragment;

import android.os.Message;

import java.util.TimerTask;

class IndianaSpinTask extends TimerTask {

    final IndianaFragment fragment;

    IndianaSpinTask(IndianaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message.obtain(fragment.spinTask).sendToTarget();
    }
}
