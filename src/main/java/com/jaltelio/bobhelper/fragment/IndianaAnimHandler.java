/*
 * Animates the lottery ring of 12 images, one step per message posted by a timer task. In phase 1
 * the lit cell moves one place per tick for five full turns plus the target offset, which lands it
 * on the target. Phase 2 toggles the target cell between its two icons. At the end the handler
 * cancels and clears the fragment's spinTimer, clears spinning, broadcasts a point change and
 * shows the prize dialog. The state never resets to phase 1, so one instance serves one spin.
 */
package com.jaltelio.bobhelper.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.dialog.IndianaDialog;

class IndianaAnimHandler extends Handler {

    final IndianaFragment fragment;
    /**
     * Parallel to activeIcons: index i holds the unlit image for ring cell i. Both arrays and
     * fragment.pointImages need 12 entries.
     */
    private int[] idleIcons = new int[]{
            R.mipmap.icon_indiana_01_01,
            R.mipmap.icon_indiana_02_01,
            R.mipmap.icon_indiana_03_01,
            R.mipmap.icon_indiana_04_01,
            R.mipmap.icon_indiana_05_01,
            R.mipmap.icon_indiana_06_01,
            R.mipmap.icon_indiana_07_01,
            R.mipmap.icon_indiana_08_01,
            R.mipmap.icon_indiana_09_01,
            R.mipmap.icon_indiana_10_01,
            R.mipmap.icon_indiana_11_01,
            R.mipmap.icon_indiana_12_01
    };
    private int[] activeIcons = new int[]{
            R.mipmap.icon_indiana_01_02,
            R.mipmap.icon_indiana_02_02,
            R.mipmap.icon_indiana_03_02,
            R.mipmap.icon_indiana_04_02,
            R.mipmap.icon_indiana_05_02,
            R.mipmap.icon_indiana_06_02,
            R.mipmap.icon_indiana_07_02,
            R.mipmap.icon_indiana_08_02,
            R.mipmap.icon_indiana_09_02,
            R.mipmap.icon_indiana_10_02,
            R.mipmap.icon_indiana_11_02,
            R.mipmap.icon_indiana_12_02
    };

    /**
     * Cell index of the prize. It indexes both icon arrays and pointImages directly, so it must be
     * 0 to 11.
     */
    private int target;

    private int phase = 1; // 1-正在转圈 2-正在闪烁 0-已结束
    private int current = 0; // 当前的转圈位置
    private int step = 0; // 转过了多少格

    public IndianaAnimHandler(IndianaFragment fragment, int target) {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        if (phase == 1) {
            fragment.pointImages.get(current % 12).setImageResource(idleIcons[current % 12]);
            fragment.pointImages.get(step % 12).setImageResource(activeIcons[step % 12]);
            // Example: with target 3, phase 1 ends when step reaches 63, after 64 ticks. That tick
            // lit cell 63 % 12 = 3, so the ring rests on the target.
            if (step >= target + 5 * 12) {
                // 停止转圈，开始闪烁
                phase = 2;
                current = 0;
                step = 0;
            } else {
                current = step;
                step++;
            }
        } else if (phase == 2) {
            // 目标闪烁3次
            if (step > 6) {
                fragment.spinTimer.cancel();
                fragment.spinTimer = null;
                phase = 0;
                fragment.spinning = false;

                Intent intent = new Intent("com.sample.app.POINT");
                fragment.getContext().sendBroadcast(intent, "com.android.permission.RECV_POINT");
                new IndianaDialog(fragment.getContext(), "获得奖励", activeIcons[target]).show();
            } else {
                // Even steps light the target and odd steps dim it. Steps 0 to 6 take seven ticks,
                // and the eighth tick finishes.
                if (step % 2 == 0) {
                    fragment.pointImages.get(target).setImageResource(activeIcons[target]);
                } else {
                    fragment.pointImages.get(target).setImageResource(idleIcons[target]);
                }
                step++;
            }
        }
    }
}
