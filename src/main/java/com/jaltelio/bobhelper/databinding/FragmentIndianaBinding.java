/*
 * Connects the draw screen's layout to an IndianaClickHandler. The constructor finds 21 views,
 * among them a scrolling notice, twelve icons and four buttons, and creates four callbacks with
 * ids 1 to 4. invalidateAll() then sets bit 2 and requests a rebind. When executeBindings() runs,
 * it attaches the callbacks to the buttons. Clicks come back through _internalCallbackOnClick,
 * which reads mFragment at that moment and calls the handler method for that callback id.
 * setFragment() only stores the handler and sets bit 1.
 */
package com.jaltelio.bobhelper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.fragment.IndianaClickHandler;
import com.jaltelio.bobhelper.view.AutoVerticalScrollTextView;
import com.jaltelio.bobhelper.generated.callback.OnClickListener;

public class FragmentIndianaBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private IndianaClickHandler mFragment;
    private long mDirtyFlags = -1;
    public final AutoVerticalScrollTextView avstvIndianaNotice;
    public final ImageView ivIndianaIcon01;
    public final ImageView ivIndianaIcon02;
    public final ImageView ivIndianaIcon03;
    public final ImageView ivIndianaIcon04;
    public final ImageView ivIndianaIcon05;
    public final ImageView ivIndianaIcon06;
    public final ImageView ivIndianaIcon07;
    public final ImageView ivIndianaIcon08;
    public final ImageView ivIndianaIcon09;
    public final ImageView ivIndianaIcon10;
    public final ImageView ivIndianaIcon11;
    public final ImageView ivIndianaIcon12;
    public final LinearLayout llIndianaMarket;
    public final LinearLayout llIndianaNormal;
    private final LinearLayout llRoot;

    private final Button btn1;
    private final Button btn2;
    private final Button btn3;
    private final Button btn4;
    public final TextView tvIndianaPoint;

    static {
        // The ids are listed out of order, so the slot numbers here decide where each icon lands.
        // For example, icon 12 is slot 10, icon 11 is slot 11, and icon 07 is slot 18.
        sViewsWithIds.put(R.id.avstv_indiana_notice, 5);
        sViewsWithIds.put(R.id.iv_indiana_icon_01, 6);
        sViewsWithIds.put(R.id.iv_indiana_icon_02, 7);
        sViewsWithIds.put(R.id.iv_indiana_icon_03, 8);
        sViewsWithIds.put(R.id.iv_indiana_icon_04, 9);
        sViewsWithIds.put(R.id.iv_indiana_icon_12, 10);
        sViewsWithIds.put(R.id.iv_indiana_icon_11, 11);
        sViewsWithIds.put(R.id.tv_indiana_point, 12);
        sViewsWithIds.put(R.id.iv_indiana_icon_05, 13);
        sViewsWithIds.put(R.id.iv_indiana_icon_06, 14);
        sViewsWithIds.put(R.id.iv_indiana_icon_10, 15);
        sViewsWithIds.put(R.id.iv_indiana_icon_09, 16);
        sViewsWithIds.put(R.id.iv_indiana_icon_08, 17);
        sViewsWithIds.put(R.id.iv_indiana_icon_07, 18);
        sViewsWithIds.put(R.id.ll_indiana_normal, 19);
        sViewsWithIds.put(R.id.ll_indiana_market, 20);
    }

    public FragmentIndianaBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Returns 21 slots: 0 is the root, 1 to 4 are the tagged buttons, and 5 to 20 are the
        // views found by id.
        Object[] os = mapBindings(component, view, 21, sIncludes, sViewsWithIds);
        avstvIndianaNotice = (AutoVerticalScrollTextView) os[5];
        ivIndianaIcon01 = (ImageView) os[6];
        ivIndianaIcon02 = (ImageView) os[7];
        ivIndianaIcon03 = (ImageView) os[8];
        ivIndianaIcon04 = (ImageView) os[9];
        ivIndianaIcon05 = (ImageView) os[13];
        ivIndianaIcon06 = (ImageView) os[14];
        // Icons 07 to 10 take slots 18, 17, 16 and 15, in reverse order. Each index must match its
        // id's entry in the static block, or the cast gives the wrong view.
        ivIndianaIcon07 = (ImageView) os[18];
        ivIndianaIcon08 = (ImageView) os[17];
        ivIndianaIcon09 = (ImageView) os[16];
        ivIndianaIcon10 = (ImageView) os[15];
        ivIndianaIcon11 = (ImageView) os[11];
        // Icons 11 and 12 also sit in reverse order, at slots 11 and 10.
        ivIndianaIcon12 = (ImageView) os[10];
        llIndianaMarket = (LinearLayout) os[20];
        llIndianaNormal = (LinearLayout) os[19];
        llRoot = (LinearLayout) os[0];
        btn1 = (Button) os[1];
        // Clears the binding tag that mapBindings used to find the button. Each button below is
        // handled the same way.
        btn1.setTag(null);
        btn2 = (Button) os[2];
        btn2.setTag(null);
        btn3 = (Button) os[3];
        btn3.setTag(null);
        btn4 = (Button) os[4];
        btn4.setTag(null);
        tvIndianaPoint = (TextView) os[12];
        setRootTag(view);
        // Callback numbers equal the switch cases in _internalCallbackOnClick. executeBindings()
        // gives btn1 callback 1 through btn4 callback 4.
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    public static FragmentIndianaBinding bind(View view,DataBindingComponent component) {
        // The root tag must match this layout exactly. A mismatch or a null tag throws.
        if ("layout/fragment_indiana_0".equals(view.getTag()))
            return new FragmentIndianaBinding(component, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    // Dispatches clicks by callback id
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Any id other than 1 to 4 is ignored. btn1 calls draw(), btn2 showOffers(), and btn3 and
        // btn4 both call showRecord(). A click made while no handler is set does nothing.
        switch (i) {
            case 1:
                IndianaClickHandler clickHandler = mFragment;
                if (clickHandler != null) {
                    clickHandler.draw();
                }
                break;
            case 2:
                clickHandler = mFragment;
                if (clickHandler != null) {
                    clickHandler.showOffers();
                }
                break;
            case 3:
                clickHandler = mFragment;
                if (clickHandler != null) {
                    clickHandler.showRecord();
                }
                break;
            case 4:
                clickHandler = mFragment;
                if (clickHandler != null) {
                    clickHandler.showRecord();
                }
                break;
        }
    }

    public void setFragment(IndianaClickHandler fragment) {
        // Only bit 1 is set here, and executeBindings() does not test it. The listeners stay as
        // they were and pick up the new handler at click time.
        mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies observers that property id 1 changed.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copies and zeroes the flags under the lock, so bits set while this pass runs are
            // kept for the next one.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IndianaClickHandler clickHandler = mFragment;
        // Bit 2 comes from invalidateAll(), which the constructor calls. Only executeBindings()
        // clears it, so the first pass after construction always attaches the four listeners.
        if ((flags & 2) != 0) {
            this.btn1.setOnClickListener(mCallback1);
            this.btn2.setOnClickListener(mCallback2);
            this.btn3.setOnClickListener(mCallback3);
            this.btn4.setOnClickListener(mCallback4);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings(), and again after any
            // setter or invalidateAll().
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 2, so the next pass reattaches all four listeners.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
