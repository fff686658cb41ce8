package com.jaltelio.bobhelper.databinding;

import android.databinding.ai;
import android.databinding.z;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.activity.RecordPresenter;

/**
 * 夺宝记录界面
 */
public class ActivityRecordBinding extends z implements android.databinding.a.a.b {

    private static final ai includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_record_nothing, 2);
        viewsWithIds.put(R.id.lv_record_list, 3);
    }

    public final ListView recordList;
    public final TextView emptyView;
    private final LinearLayout rootLayout;
    private final ImageView backButton;
    private RecordPresenter listener;
    private final View.OnClickListener backClickListener;
    private long dirtyFlags = -1L;

    public ActivityRecordBinding(android.databinding.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 4, includes,
                viewsWithIds);
        this.recordList = (ListView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.emptyView = (TextView) bindings[2];
        a(root);
        this.backClickListener = new android.databinding.a.a.a(this, 1);
        h();
    }

    public static ActivityRecordBinding bindView(View view,
                                                 android.databinding.e bindingComponent) {
        if ("layout/activity_record_0".equals(view.getTag())) {
            return new ActivityRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:"
                + view.getTag());
    }

    @Override
    public final void a(int sourceId, View callbackArg_0) {
        // listener
        RecordPresenter listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.close();
        }
    }

    public void setListener(RecordPresenter listener) {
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
        RecordPresenter listener = this.listener;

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
