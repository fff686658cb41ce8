package com.jaltelio.bobhelper.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/*
 * 描述：自动向上滚动的文本框。
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements
        ViewSwitcher.ViewFactory {
    private Context context;
    private ScrollAnimation inAnimation;
    private ScrollAnimation outAnimation;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be set before initAnimations, because setFactory calls makeView at once, and
        // makeView uses this context.
        this.context = context;
        initAnimations();
    }

    // 创建纵向平移动画
    private ScrollAnimation createAnimation(boolean isIn, boolean dir_up) {
        ScrollAnimation ani;
        ani = new ScrollAnimation(this, isIn, dir_up);
        // The 1200 ms duration applies to both the entering view and the leaving view.
        ani.setDuration(1200); // 动画时长（毫秒）
        ani.setFillAfter(false); // 是否停在动画结束状态（false则回到动画开始前状态）
        ani.setInterpolator(new AccelerateInterpolator()); // 缓入变化
        return ani;
    }

    private void initAnimations() {
        setFactory(this);
        // Both calls pass true for upward, and only the entering flag differs.
        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    /**
     * 刷新动画
     */
    public void refreshAnimations() {
        // Reinstalls the cached animations only if other code has replaced them.
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    @Override
    public View makeView() {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(14);
        text.setSingleLine(true); // 单行显示
        text.setEllipsize(TextUtils.TruncateAt.END); // 省略号在末尾
        return text;
    }
}
