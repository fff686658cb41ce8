/*
 * Data-binding class for the screen where a bob id is entered, with a back image, an id field and
 * a submit button. It forwards clicks to a BobPresenter. The constructor maps the layout's views
 * into fields and creates two click forwarders with source ids 1 and 2. invalidateAll then marks
 * bit 0x2, so the first executeBindings attaches those forwarders to the views. At click time,
 * _internalCallbackOnClick reads whichever presenter is currently set and calls close or submit on
 * it. A presenter set later through setListener therefore takes effect without reattaching
 * anything.
 */
package com.jaltelio.bobhelper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.activity.BobPresenter;
import com.jaltelio.bobhelper.generated.callback.OnClickListener;

/**
 * 输入bobId界面
 */
public class ActivityBobBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so null is passed to mapBindings.
     */
    private static final IncludedLayouts includes = null;

    /**
     * Maps view ids to binding array slots. Views without an id here, such as the back and submit
     * views, are still found through their binding tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The edit field lands in slot 3 of the array returned by mapBindings.
        viewsWithIds.put(R.id.et_bob_id, 3);
    }

    public final Button submitButton;
    public final EditText bobIdEdit;
    private final LinearLayout rootLayout;
    private final ImageView backButton;
    private BobPresenter listener;
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener backClickListener;
    /**
     * dirtyFlags starts at -1, with every bit set, and is replaced by 0x2 when the constructor
     * calls invalidateAll. Bit 0x1 means the listener changed, and bit 0x2 means the click
     * forwarders must be attached.
     */
    private long dirtyFlags = -1L;

    public ActivityBobBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots are needed: the root at 0, the back image at 1, the submit button at 2 and
        // the edit field at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes,
                viewsWithIds);
        this.submitButton = (Button) bindings[2];
        // Clearing the tag removes the binding marker left on the view after mapping.
        this.submitButton.setTag(null);
        this.bobIdEdit = (EditText) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        setRootTag(root);
        // The numbers given here are the source ids that _internalCallbackOnClick switches on: 2
        // means submit and 1 means back.
        this.submitClickListener = new OnClickListener(this, 2);
        this.backClickListener = new OnClickListener(this, 1);
        // Must run after the forwarders are created, because it requests the binding pass that
        // attaches them.
        invalidateAll();
    }

    public static ActivityBobBinding bind(View view,
                                          DataBindingComponent bindingComponent) {
        // Only a view carrying this exact layout tag is accepted. Any other tag, including null,
        // throws a RuntimeException.
        if ("layout/activity_bob_0".equals(view.getTag())) {
            return new ActivityBobBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:"
                + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source 1 comes from the back image and calls close. Source 2 comes from the submit
        // button and calls submit. With no presenter set, either click does nothing.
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

    /**
     * Only bit 0x1 is set here, and executeBindings does no work for that bit. The new presenter
     * is picked up at the next click, because the click handler reads the field at that time.
     */
    public void setListener(BobPresenter listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The local copy shadows the field. The field is read and zeroed under the lock so that
        // flags set during the pass are kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BobPresenter listener = this.listener;

        // Runs only when bit 0x2 was set, which happens through invalidateAll. A listener change
        // alone does not reattach the forwarders.
        if ((dirtyFlags & 0x2L) != 0) {
            // setter values

            this.submitButton.setOnClickListener(this.submitClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including a bit 0x1 left only by setListener, counts as pending.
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
