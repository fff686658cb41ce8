/*
 * Connects the personal page's layout to a PersonClickHandler. The constructor finds the root, six
 * clickable RelativeLayout rows and the id text view, and creates six callbacks. invalidateAll()
 * then sets bit 2 and requests a rebind. The next executeBindings() attaches each callback to its
 * row. A click arrives in _internalCallbackOnClick with the row's callback id, which selects one
 * handler method on the handler that setFragment() last stored. The flag word is changed only
 * inside synchronized blocks.
 */
package com.jaltelio.bobhelper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.fragment.PersonClickHandler;
import com.jaltelio.bobhelper.generated.callback.OnClickListener;

public class FragmentPersonBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private PersonClickHandler mFragment;
    private long mDirtyFlags = -1;

    private final LinearLayout llRoot;
    public final TextView tvPersonId;

    private final RelativeLayout rlItem1;
    private final RelativeLayout rlItem2;
    private final RelativeLayout rlItem3;
    private final RelativeLayout rlItem4;
    private final RelativeLayout rlItem5;
    private final RelativeLayout rlItem6;

    static {
        // Only the id text view is found by id, in slot 7. Slots 1 to 6 come from the rows'
        // binding tags.
        sViewsWithIds.put(R.id.tv_person_id, 7);
    }

    public FragmentPersonBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Returns 8 slots: 0 is the root, 1 to 6 are the rows, and 7 is tvPersonId.
        Object[] os = mapBindings(component, view, 8, sIncludes, sViewsWithIds);
        llRoot = (LinearLayout) os[0];
        rlItem1 = (RelativeLayout) os[1];
        // Clears the binding tag that located the row. Each row below is handled the same way.
        rlItem1.setTag(null);
        rlItem2 = (RelativeLayout) os[2];
        rlItem2.setTag(null);
        rlItem3 = (RelativeLayout) os[3];
        rlItem3.setTag(null);
        rlItem4 = (RelativeLayout) os[4];
        rlItem4.setTag(null);
        rlItem5 = (RelativeLayout) os[5];
        rlItem5.setTag(null);
        rlItem6 = (RelativeLayout) os[6];
        rlItem6.setTag(null);
        tvPersonId = (TextView) os[7];
        setRootTag(view);
        // Numbers 1 to 6 match the switch cases in _internalCallbackOnClick. executeBindings()
        // pairs rlItemN with callback N.
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 6);
        mCallback5 = new OnClickListener(this, 5);
        invalidateAll();
    }
    
    public static FragmentPersonBinding bind(View view, DataBindingComponent component) {
        // Binds only when the root tag equals this layout's tag, and throws otherwise, including
        // when the tag is null.
        if ("layout/fragment_person_0".equals(view.getTag()))
            return new FragmentPersonBinding(component, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    // Dispatches clicks by callback id
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Row N sends id N. Row 1 shares, 2 opens Bob, 3 opens the strategy, 4 joins the QQ group,
        // 5 shows the version and 6 shows the about page. Other ids, or a missing handler, do
        // nothing.
        switch (i) {
            case 1:
                PersonClickHandler personClickHandler = mFragment;
                if (personClickHandler != null) {
                    personClickHandler.share();
                }
                break;
            case 2:
                personClickHandler = mFragment;
                if (personClickHandler != null) {
                    personClickHandler.openBob();
                }
                break;
            case 3:
                personClickHandler = mFragment;
                if (personClickHandler != null) {
                    personClickHandler.openStrategy();
                }
                break;
            case 4:
                personClickHandler = mFragment;
                if (personClickHandler != null) {
                    personClickHandler.joinQqGroup();
                }
                break;
            case 5:
                personClickHandler = mFragment;
                if (personClickHandler != null) {
                    personClickHandler.showVersion();
                }
                break;
            case 6:
                personClickHandler = mFragment;
                if (personClickHandler != null) {
                    personClickHandler.showAbout();
                }
                break;
        }
    }

    public void setFragment(PersonClickHandler fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // Sets bit 1 only. executeBindings() does not react to it, and it doesn't need to,
            // since the callbacks read mFragment on each click. Example: flags are 2 after
            // construction, 3 after this call, and 0 after executeBindings().
            mDirtyFlags |= 1;
        }
        // Notifies property-change observers about property id 1 before asking for a rebind.
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so a setter called meanwhile leaves
            // its bit for the next pass.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PersonClickHandler fragment = this.mFragment;
        // With bit 2 set, as it is after construction or invalidateAll(), all six rows get their
        // listeners. With bit 1 alone they are left as they are.
        if ((flags & 2) != 0) {
            this.rlItem1.setOnClickListener(mCallback1);
            this.rlItem2.setOnClickListener(mCallback2);
            this.rlItem3.setOnClickListener(mCallback3);
            this.rlItem4.setOnClickListener(mCallback4);
            this.rlItem5.setOnClickListener(mCallback5);
            this.rlItem6.setOnClickListener(mCallback6);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flags mean a rebind is still due. Only executeBindings() returns them to
            // 0.
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 and drops any other pending bit. executeBindings() tests only bit 2, so
            // nothing is lost.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }
}
