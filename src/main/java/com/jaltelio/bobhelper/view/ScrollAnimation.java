/*
 * Slides the views of AutoVerticalScrollTextView vertically on each frame using a Camera
 * translation. initialize captures the owner's width and height. applyTransformation then offsets
 * the view by a fraction of that height, based on entering and upward.
 */
package com.jaltelio.bobhelper.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/*
 * 描述：自动向上滚动文本的3D动画效果。
 */
class ScrollAnimation extends Animation {
    final AutoVerticalScrollTextView owner;
    private final boolean entering;
    private final boolean upward;

    private Camera camera;
    private float pivotY;
    private float pivotX;

    public ScrollAnimation(AutoVerticalScrollTextView autoScrollTextView, boolean isIn, boolean dir_up) {
        owner = autoScrollTextView;
        entering = isIn;
        upward = dir_up;
    }

    @Override
    protected void applyTransformation (float interpolatedTime, Transformation t) {
        float centerX = pivotX;
        float centerY = pivotY;
        final Camera camera = this.camera;
        // dir is 1 for upward and -1 otherwise, which flips the sign of every offset.
        int dir = 1;
        if (upward) { // 确定滚动方向
            dir = 1;
        } else {
            dir = -1;
        }
        final Matrix matrix = t.getMatrix();
        camera.save(); // 保存状态
        // With height 100 and upward set, the entering view moves from -100 at time 0 to 0 at time
        // 1, while the leaving view moves from 0 to 100, so the two views stay one height apart.
        if (entering) { // 如果是进入动画
            camera.translate(0.0f, pivotY * dir
                    * (interpolatedTime - 1.0f), 0.0f); // y方向
        } else { // 如果是离开动画
            camera.translate(0.0f, pivotY * dir
                    * interpolatedTime, 0.0f); // y方向
        }
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
            int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera and pivots exist only after initialize, which the animation framework calls
        // before applyTransformation.
        camera = new Camera();
        pivotY = owner.getHeight();
        pivotX = owner.getWidth();
    }
}
