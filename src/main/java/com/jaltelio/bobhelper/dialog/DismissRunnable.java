/*
 * Closes the share dialog held by an animation listener; it is posted once the exit animation
 * ends.
 */
package com.jaltelio.bobhelper.dialog;

class DismissRunnable implements Runnable {
  final ShareDialogAnimationListener animationListener;

  DismissRunnable(ShareDialogAnimationListener animationListener) {
    this.animationListener = animationListener;
  }

  @Override public void run() {
    animationListener.dialog.dismiss();
  }
}
