/*
 * Data-binding class for the strategy screen: a back image plus a WebView exposed for the activity
 * to load, with back clicks forwarded to a StrategyPresenter. The constructor maps three views,
 * creates one click forwarder with source id 1 and marks bit 0x2. The first binding pass then
 * attaches the forwarder to the back image. The presenter is read at click time, so changing it
 * needs no rewiring.
 */
package com.jaltelio.bobhelper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.activity.StrategyPresenter;
import com.jaltelio.bobhelper.generated.callback.OnClickListener;

/**
 * 攻略界面
 */
public class ActivityStrategyBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The WebView is placed in slot 2. The back image has no id entry and is located through
        // its binding tag as slot 1.
        viewsWithIds.put(R.id.wv_strategy_pager, 2);
    }

    public final WebView strategyWebView;
    private final LinearLayout rootLayout;
    private final ImageView backButton;
    private StrategyPresenter listener;
    private final View.OnClickListener backClickListener;
    /**
     * Bit 0x1 means the listener changed and bit 0x2 means the back forwarder must be attached.
     * The starting -1 is replaced by 0x2 in the constructor.
     */
    private long dirtyFlags = -1L;

    public ActivityStrategyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root 0, back image 1, WebView 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes,
                viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.strategyWebView = (WebView) bindings[2];
        setRootTag(root);
        this.backClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static ActivityStrategyBinding bind(View view,
                                               DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a view whose tag is not this layout's tag, including an
        // untagged view.
        if ("layout/activity_strategy_0".equals(view.getTag())) {
            return new ActivityStrategyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:"
                + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // listener
        StrategyPresenter listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.close();
        }
    }

    /**
     * Only bit 0x1 is set, which executeBindings ignores. The new presenter takes effect because
     * the click handler reads the field directly.
     */
    public void setListener(StrategyPresenter listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StrategyPresenter listener = this.listener;

        // The back forwarder is attached only when bit 0x2 is pending.
        if ((dirtyFlags & 0x2L) != 0) {
            // setter values

            this.backButton.setOnClickListener(this.backClickListener);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
