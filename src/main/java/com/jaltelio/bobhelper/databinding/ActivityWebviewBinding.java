/*
 * Connects the web view screen's layout to a WebViewPresenter. The constructor finds the root
 * LinearLayout, the clickable image and the WebView in the inflated tree, then calls
 * invalidateAll(), which sets bit 2 of mDirtyFlags and requests a rebind. The next
 * executeBindings() pass sees bit 2 and attaches mCallback1 to imageView1. A click on it reaches
 * _internalCallbackOnClick, which calls close() on the presenter stored by setActivity(), or does
 * nothing if none is stored. setActivity(), invalidateAll() and executeBindings() change
 * mDirtyFlags only under synchronized(this).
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
import com.jaltelio.bobhelper.activity.WebViewPresenter;
import com.jaltelio.bobhelper.generated.callback.OnClickListener;

public class ActivityWebviewBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private WebViewPresenter activity;
    private long mDirtyFlags = -1;
    private final LinearLayout llContainer;
    private final ImageView imageView1;
    public final WebView webviewPager;

    static {
        // The WebView has an id but no binding tag, so mapBindings finds it by id and puts it in
        // slot 2.
        sViewsWithIds.put(R.id.wv_webview_pager, 2);
    }

    public ActivityWebviewBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Returns a 3-slot array: slot 0 is the root, slot 1 the tagged image and slot 2 the
        // WebView found through sViewsWithIds.
        Object[] os = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        llContainer = (LinearLayout) os[0];
        imageView1 = (ImageView) os[1];
        // Clears the binding tag that mapBindings used to locate this view.
        imageView1.setTag(null);
        webviewPager = (WebView) os[2];
        setRootTag(view);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }
    
    public static ActivityWebviewBinding bind(View view, DataBindingComponent component) {
        // The root must carry this exact layout tag. Any other tag, including null, throws instead
        // of binding the wrong layout.
        if ("layout/activity_webview_0".equals(view.getTag()))
            return new ActivityWebviewBinding(component, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private final View.OnClickListener mCallback1;
    // Click callback for the bound views
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Reads the field once, so the null check and the call use the same presenter.
        WebViewPresenter webViewPresenter = activity;
        if (webViewPresenter != null) {
            webViewPresenter.close();
        }
    }

    public void setActivity(WebViewPresenter activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebViewPresenter activity = this.activity;
        // Bit 2 is set only by invalidateAll(). After construction the flags are 2, so the
        // listener is attached once. A later setActivity() sets only bit 1 and does not reattach
        // it.
        if ((flags & 2) != 0) {
            this.imageView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings() clears the flags.
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
