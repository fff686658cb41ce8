/*
 * Connects the home screen's layout to a HomeClickHandler. The constructor finds twelve views and
 * creates five callbacks, each with its own id. invalidateAll() sets bit 2 and requests a rebind,
 * and the next executeBindings() attaches those callbacks to the icon and the four buttons. A
 * click reaches _internalCallbackOnClick with the callback's id, and the switch there picks the
 * handler method. setFragment() stores the handler, and each click reads it again, so a handler
 * set or replaced later takes effect without reattaching listeners. The flag word is read and
 * changed under synchronized(this).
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
import android.widget.TextView;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.fragment.HomeClickHandler;
import com.jaltelio.bobhelper.generated.callback.OnClickListener;

public class FragmentHomeBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private HomeClickHandler mFragment;
    private long mDirtyFlags = -1;

    private final Button btn1;
    private final Button btn2;
    private final Button btn3;
    private final Button btn4;
    public final ImageView ivHomeHint;
    private final ImageView ivHomeIcon;
    public final LinearLayout llHomeMarket;
    public final LinearLayout llHomeNormal;
    public final LinearLayout llHomeNormalContent;
    private final LinearLayout llRoot;
    public final EditText etHomeLink;
    public final TextView tvHomePoint;

    static {
        // These views have ids but no binding tags, so they are found by id and get slots 6 to 11.
        // Slots 1 to 5 hold the tagged icon and buttons.
        sViewsWithIds.put(R.id.tv_home_point, 6);
        sViewsWithIds.put(R.id.ll_home_normal_content, 7);
        sViewsWithIds.put(R.id.tv_home_link, 8);
        sViewsWithIds.put(R.id.ll_home_normal, 9);
        sViewsWithIds.put(R.id.ll_home_market, 10);
        sViewsWithIds.put(R.id.iv_home_hint, 11);
    }

    public FragmentHomeBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Returns 12 slots: 0 is the root, 1 to 5 are the clickable views, and 6 to 11 come from
        // sViewsWithIds.
        Object[] os = mapBindings(component, view, 12, sIncludes, sViewsWithIds);
        ivHomeHint = (ImageView) os[11];
        llHomeMarket = (LinearLayout) os[10];
        llHomeNormal = (LinearLayout) os[9];
        llHomeNormalContent = (LinearLayout) os[7];
        llRoot = (LinearLayout) os[0];
        ivHomeIcon = (ImageView) os[1];
        // Clears the binding tag that let mapBindings find the icon. The same is done for each
        // button below.
        ivHomeIcon.setTag(null);
        btn1 = (Button) os[2];
        btn1.setTag(null);
        btn2 = (Button) os[3];
        btn2.setTag(null);
        btn3 = (Button) os[4];
        btn3.setTag(null);
        btn4 = (Button) os[5];
        btn4.setTag(null);
        etHomeLink = (EditText) os[8];
        tvHomePoint = (TextView) os[6];
        setRootTag(view);
        // Each number must match a case in _internalCallbackOnClick. executeBindings() decides
        // which view gets which number, for example btn1 gets callback 2.
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    public static FragmentHomeBinding bind(View view, DataBindingComponent component) {
        // Binds only if the root carries this layout's tag. Any other value, null included, throws
        // a RuntimeException.
        if ("layout/fragment_home_0".equals(view.getTag()))
            return new FragmentHomeBinding(component, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    // Dispatches clicks by callback id
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Ids outside 1 to 5 do nothing. Each case reads mFragment at click time, so a click
        // before setFragment() is ignored. Callbacks 4 and 5, from btn3 and btn4, both call
        // invite().
        switch (i) {
            case 1:
                HomeClickHandler homeClickHandler = mFragment;
                if (homeClickHandler != null) {
                    homeClickHandler.showQuestion();
                }
                break;
            case 2:
                homeClickHandler = mFragment;
                if (homeClickHandler != null) {
                    homeClickHandler.order();
                }
                break;
            case 3:
                homeClickHandler = mFragment;
                if (homeClickHandler != null) {
                    homeClickHandler.showOffers();
                }
                break;
            case 4:
                homeClickHandler = mFragment;
                if (homeClickHandler != null) {
                    homeClickHandler.invite();
                }
                break;
            case 5:
                homeClickHandler = mFragment;
                if (homeClickHandler != null) {
                    homeClickHandler.invite();
                }
                break;
        }
    }

    public void setFragment(HomeClickHandler fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // Sets bit 1 only. Listeners are not reattached because each callback looks up
            // mFragment on every click. Example: flags are 2 after construction, 3 after this
            // call, and 0 once executeBindings() runs.
            mDirtyFlags |= 1;
        }
        // Tells property-change observers about property id 1.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and zeroed in one locked step. A setter that runs during this
            // pass sets bits for the next pass, and those bits are not lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeClickHandler fragment = mFragment;
        // Bit 2 is set by invalidateAll(). With flags 2 or 3 the five listeners are attached. With
        // flags 1, from setFragment() alone, nothing is reattached.
        if ((flags & 2) != 0) {
            this.ivHomeIcon.setOnClickListener(mCallback1);
            this.btn1.setOnClickListener(mCallback2);
            this.btn2.setOnClickListener(mCallback3);
            this.btn3.setOnClickListener(mCallback4);
            this.btn4.setOnClickListener(mCallback5);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from invalidateAll() or a setter, counts as pending until
            // executeBindings() zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2 instead of ORing, so the next pass reattaches every
            // listener.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
