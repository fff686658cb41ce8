package com.jaltelio.bobhelper.databinding;

import android.databinding.ai;
import android.databinding.z;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.activity.StrategyPresenter;

/**
 * 攻略界面
 */
public class ActivityStrategyBinding extends z implements android.databinding.a.a.b {

    private static final ai includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.wv_strategy_pager, 2);
    }

    public final WebView strategyWebView;
    private final LinearLayout rootLayout;
    private final ImageView backButton;
    private StrategyPresenter listener;
    private final View.OnClickListener backClickListener;
    private long dirtyFlags = -1L;

    public ActivityStrategyBinding(android.databinding.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 3, includes,
                viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.strategyWebView = (WebView) bindings[2];
        a(root);
        this.backClickListener = new android.databinding.a.a.a(this, 1);
        h();
    }

    public static ActivityStrategyBinding bindView(View view,
                                                   android.databinding.e bindingComponent) {
        if ("layout/activity_strategy_0".equals(view.getTag())) {
            return new ActivityStrategyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:"
                + view.getTag());
    }

    @Override
    public final void a(int sourceId, View callbackArg_0) {
        // listener
        StrategyPresenter listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.close();
        }
    }

    public void setListener(StrategyPresenter listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        a(1);
        super.f();
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StrategyPresenter listener = this.listener;

        if ((dirtyFlags & 0x2L) != 0) {
            // setter values

            this.backButton.setOnClickListener(this.backClickListener);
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
            dirtyFlags = 0x2L;
        }
        f();
    }

}
