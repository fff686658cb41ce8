/*
 * Turns the end of the share dialog's exit animation into a dismiss, posted 10 ms later through a
 * Handler on the current thread. Start and repeat events are ignored.
 */
package com.jaltelio.bobhelper.dialog;

import android.os.Handler;
import android.view.animation.Animation;

class ShareDialogAnimationListener implements Animation.AnimationListener {
  final ShareDialog dialog;

  ShareDialogAnimationListener(ShareDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onAnimationStart(Animation animation) {

  }

  @Override public void onAnimationEnd(Animation animation) {
    new Handler().postDelayed(new DismissRunnable(this), 10);
  }

  @Override public void onAnimationRepeat(Animation animation) {

  }
}
