package com.jaltelio.bobhelper.databinding;

import android.databinding.ai;
import android.databinding.z;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.activity.BobPresenter;

/**
 * 输入bobId界面
 */
public class ActivityBobBinding extends z implements android.databinding.a.a.b {

    private static final ai includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.et_bob_id, 3);
    }

    public final Button submitButton;
    public final EditText bobIdEdit;
    private final LinearLayout rootLayout;
    private final ImageView backButton;
    private BobPresenter listener;
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener backClickListener;
    private long dirtyFlags = -1L;

    public ActivityBobBinding(android.databinding.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 4, includes,
                viewsWithIds);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.bobIdEdit = (EditText) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        a(root);
        this.submitClickListener = new android.databinding.a.a.a(this, 2);
        this.backClickListener = new android.databinding.a.a.a(this, 1);
        h();
    }

    public static ActivityBobBinding bindView(View view,
                                              android.databinding.e bindingComponent) {
        if ("layout/activity_bob_0".equals(view.getTag())) {
            return new ActivityBobBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:"
                + view.getTag());
    }

    @Override
    public final void a(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // listener
                BobPresenter listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.close();
                }
                break;
            }
            case 2: {
                // listener
                BobPresenter listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.submit();
                }
                break;
            }
        }
    }

    public void setListener(BobPresenter listener) {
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
        BobPresenter listener = this.listener;

        if ((dirtyFlags & 0x2L) != 0) {
            // setter values

            this.submitButton.setOnClickListener(this.submitClickListener);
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
