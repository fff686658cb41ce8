/*
 * Data-binding class for the splash screen, which binds only its root layout. It has no variables
 * or click handlers, so each binding pass just clears the dirty flag.
 */
package com.jaltelio.bobhelper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 启动界面
 */
public class ActivitySplashBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * A null id map means no child view is looked up, and only the root slot is filled.
     */
    private static final SparseIntArray viewsWithIds = null;

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root layout at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes,
                viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivitySplashBinding bind(View view,
                                             DataBindingComponent bindingComponent) {
        // Throws unless the view carries this exact layout tag.
        if ("layout/activity_splash_0".equals(view.getTag())) {
            return new ActivitySplashBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:"
                + view.getTag());
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 标记全部绑定需要重新执行
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 marks the single pending pass that follows construction.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
