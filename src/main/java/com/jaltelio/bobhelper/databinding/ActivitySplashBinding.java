package com.jaltelio.bobhelper.databinding;

import android.databinding.ai;
import android.databinding.z;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 启动界面
 */
public class ActivitySplashBinding extends z {

    private static final ai includes = null;

    private static final SparseIntArray viewsWithIds = null;

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public ActivitySplashBinding(android.databinding.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 1, includes,
                viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        a(root);
        h();
    }

    public static ActivitySplashBinding bindView(View view,
                                                 android.databinding.e bindingComponent) {
        if ("layout/activity_splash_0".equals(view.getTag())) {
            return new ActivitySplashBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:"
                + view.getTag());
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 标记全部绑定需要重新执行
    public void h() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        f();
    }

}
