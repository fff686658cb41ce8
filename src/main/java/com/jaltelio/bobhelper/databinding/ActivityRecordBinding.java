/*
 * Data-binding class for the record-list screen: a back image, an empty-state text and a list
 * view, with back clicks forwarded to a RecordPresenter. The constructor maps the views, creates a
 * single click forwarder with source id 1 and marks bit 0x2. The first executeBindings then
 * attaches that forwarder to the back image. The presenter is read at click time, so setting it
 * later needs no rewiring.
 */
package com.jaltelio.bobhelper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.activity.RecordPresenter;
import com.jaltelio.bobhelper.generated.callback.OnClickListener;

/**
 * 夺宝记录界面
 */
public class ActivityRecordBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The empty-state text goes to slot 2 and the list to slot 3. The back image has no id
        // entry and reaches slot 1 through its binding tag.
        viewsWithIds.put(R.id.tv_record_nothing, 2);
        viewsWithIds.put(R.id.lv_record_list, 3);
    }

    public final ListView recordList;
    public final TextView emptyView;
    private final LinearLayout rootLayout;
    private final ImageView backButton;
    private RecordPresenter listener;
    private final View.OnClickListener backClickListener;
    /**
     * Bit 0x1 marks a listener change and bit 0x2 marks that the back forwarder must be attached.
     * The initial -1 is overwritten by invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ActivityRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root 0, back image 1, empty text 2, list 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes,
                viewsWithIds);
        this.recordList = (ListView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.emptyView = (TextView) bindings[2];
        setRootTag(root);
        // Only one click source exists, so _internalCallbackOnClick ignores the source id.
        this.backClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static ActivityRecordBinding bind(View view,
                                             DataBindingComponent bindingComponent) {
        // A view without this exact tag makes bind throw, so a mismatched layout fails
        // immediately.
        if ("layout/activity_record_0".equals(view.getTag())) {
            return new ActivityRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:"
                + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // listener
        RecordPresenter listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.close();
        }
    }

    /**
     * Sets bit 0x1 and requests a rebind, but executeBindings acts only on 0x2. The presenter is
     * used through the click handler's field read instead.
     */
    public void setListener(RecordPresenter listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the lock, so bits set during this pass survive for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecordPresenter listener = this.listener;

        // The forwarder is attached only when bit 0x2 is set, normally once after construction or
        // after invalidateAll.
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
            // Replaces the flags rather than OR-ing into them, which also drops a pending 0x1.
            // That bit needs no work here.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
