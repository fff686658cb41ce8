/*
 * Connects the VIP screen's layout to a VIPClickHandler. The constructor finds fifteen views,
 * including the back image, four buttons, a radio group with three options and the link and point
 * fields, and creates five callbacks. invalidateAll() sets bit 2 and requests a rebind, and
 * executeBindings() then attaches the callbacks to the back image and the buttons. Each click runs
 * _internalCallbackOnClick with its callback id, which looks up mFragment at that moment and calls
 * the matching handler method. setFragment() only stores the handler and marks bit 1.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.fragment.VIPClickHandler;
import com.jaltelio.bobhelper.generated.callback.OnClickListener;

public class FragmentVipBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private VIPClickHandler mFragment;
    private long mDirtyFlags = -1;

    public final LinearLayout llVipMarket;
    public final LinearLayout llVipNormal;
    private final LinearLayout llRoot;
    private final Button btn1;
    private final Button btn2;
    private final Button btn3;
    private final Button btn4;
    private final ImageView ivVipBack;
    public final RadioButton rbVip12;
    public final RadioButton rbVip3;
    public final RadioButton rbVip6;
    public final RadioGroup rgVipType;
    public final EditText etVipLink;
    public final TextView tvVipMayPoint;
    public final TextView tvVipNeedPoint;

    static {
        // These nine views have ids but no binding tags and get slots 6 to 14. The radio buttons
        // are not in field order: rb_vip_3 is slot 8, rb_vip_6 is 9 and rb_vip_12 is 10.
        sViewsWithIds.put(R.id.tv_vip_link, 6);
        sViewsWithIds.put(R.id.rg_vip_type, 7);
        sViewsWithIds.put(R.id.rb_vip_3, 8);
        sViewsWithIds.put(R.id.rb_vip_6, 9);
        sViewsWithIds.put(R.id.rb_vip_12, 10);
        sViewsWithIds.put(R.id.tv_vip_need_point, 11);
        sViewsWithIds.put(R.id.tv_vip_may_point, 12);
        sViewsWithIds.put(R.id.ll_vip_normal, 13);
        sViewsWithIds.put(R.id.ll_vip_market, 14);
    }

    public FragmentVipBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Returns 15 slots: 0 is the root, 1 is the back image, 2 to 5 are the buttons, and 6 to
        // 14 are the views found by id.
        Object[] os = mapBindings(component, view, 15, sIncludes, sViewsWithIds);
        llVipMarket = (LinearLayout) os[14];
        llVipNormal = (LinearLayout) os[13];
        llRoot = (LinearLayout) os[0];
        ivVipBack = (ImageView) os[1];
        // Clears the binding tag that mapBindings relied on. Each button below is handled the same
        // way.
        ivVipBack.setTag(null);
        btn1 = (Button) os[2];
        btn1.setTag(null);
        btn2 = (Button) os[3];
        btn2.setTag(null);
        btn3 = (Button) os[4];
        btn3.setTag(null);
        btn4 = (Button) os[5];
        btn4.setTag(null);
        rbVip12 = (RadioButton) os[10];
        rbVip3 = (RadioButton) os[8];
        rbVip6 = (RadioButton) os[9];
        rgVipType = (RadioGroup) os[7];
        etVipLink = (EditText) os[6];
        tvVipMayPoint = (TextView) os[12];
        tvVipNeedPoint = (TextView) os[11];
        setRootTag(view);
        // Numbers must match the cases in _internalCallbackOnClick. Callback 1 goes to ivVipBack,
        // and 2 to 5 go to btn1 to btn4.
        mCallback3 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static FragmentVipBinding bind(View view,DataBindingComponent component) {
        // Accepts only a root tagged with this layout's tag. Anything else, null included, throws.
        if ("layout/fragment_vip_0".equals(view.getTag()))
            return new FragmentVipBinding(component, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    // Dispatches clicks by callback id
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Ids 1 to 5 come from the back image and btn1 to btn4. btn3 and btn4, ids 4 and 5, both
        // call invite(). Unknown ids, or a null handler, do nothing.
        switch (i) {
            case 1:
                VIPClickHandler vIPClickHandler = mFragment;
                if (vIPClickHandler != null) {
                    vIPClickHandler.showQuestion();
                }
                break;
            case 2:
                vIPClickHandler = mFragment;
                if (vIPClickHandler != null) {
                    vIPClickHandler.order();
                }
                break;
            case 3:
                vIPClickHandler = mFragment;
                if (vIPClickHandler != null) {
                    vIPClickHandler.showOffers();
                }
                break;
            case 4:
                vIPClickHandler = mFragment;
                if (vIPClickHandler != null) {
                    vIPClickHandler.invite();
                }
                break;
            case 5:
                vIPClickHandler = mFragment;
                if (vIPClickHandler != null) {
                    vIPClickHandler.invite();
                }
                break;
        }
    }

    public void setFragment(VIPClickHandler fragment) {
        mFragment = fragment;
        synchronized (this) {
            // Sets bit 1 under the lock. After construction the flags go from 2 to 3, and
            // executeBindings() resets them to 0.
            mDirtyFlags |= 1;
        }
        // Notifies observers of property id 1, then schedules a rebind.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reads and clears the flags together, so bits set by a setter during this pass
            // survive for the next one.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VIPClickHandler vIPClickHandler = mFragment;
        // Bit 2 comes only from invalidateAll(). It attaches all five listeners on the first pass
        // after construction.
        if ((flags & 2) != 0) {
            this.ivVipBack.setOnClickListener(mCallback1);
            this.btn1.setOnClickListener(mCallback2);
            this.btn2.setOnClickListener(mCallback3);
            this.btn3.setOnClickListener(mCallback4);
            this.btn4.setOnClickListener(mCallback5);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings() has consumed every set bit.
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them, so a pending bit 1 is dropped.
            // That has no effect because executeBindings() only tests bit 2.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
