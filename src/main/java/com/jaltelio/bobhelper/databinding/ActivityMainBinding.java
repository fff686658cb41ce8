/*
 * Data-binding class for the main screen. It exposes a content container and a radio group of four
 * tabs as fields for the activity to drive. It has no variables and no click wiring, so a binding
 * pass only clears the dirty flags.
 */
package com.jaltelio.bobhelper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaltelio.bobhelper.R;

/**
 * 主界面
 */
public class ActivityMainBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 through 6, in the order: container, group, then the home, vip,
        // indiana and person tabs. Slot 0 holds the root.
        viewsWithIds.put(R.id.fl_main_container, 1);
        viewsWithIds.put(R.id.rg_main_tabs, 2);
        viewsWithIds.put(R.id.rb_main_home, 3);
        viewsWithIds.put(R.id.rb_main_vip, 4);
        viewsWithIds.put(R.id.rb_main_indiana, 5);
        viewsWithIds.put(R.id.rb_main_person, 6);
    }

    public final FrameLayout mainContainer;
    public final RadioButton homeTab;
    public final RadioButton indianaTab;
    public final RadioButton personTab;
    public final RadioButton vipTab;
    public final RadioGroup tabGroup;
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set. The constructor then narrows it to 0x1 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover the root plus the six id-mapped views listed in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes,
                viewsWithIds);
        this.mainContainer = (FrameLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.homeTab = (RadioButton) bindings[3];
        this.indianaTab = (RadioButton) bindings[5];
        this.personTab = (RadioButton) bindings[6];
        this.vipTab = (RadioButton) bindings[4];
        this.tabGroup = (RadioGroup) bindings[2];
        setRootTag(root);
        // Requests a pass that has nothing to apply beyond clearing the flag.
        invalidateAll();
    }

    public static ActivityMainBinding bind(View view,
                                           DataBindingComponent bindingComponent) {
        // The tag check guards against binding a view inflated from a different layout, which
        // throws instead.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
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
            // 0x1 is the only bit this class sets, so hasPendingBindings reports true until the
            // next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
