/*
 * A ListView measured with an effectively unlimited AT_MOST height, so it reports the height of
 * all rows.
 */
package com.jaltelio.bobhelper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/*
 * 描述：适用于ScrollView的ListView，即在ScrollView中避免出现只显示一条item的情况。
 */
public class ListViewForScrollView extends ListView {
    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 fits the size into MeasureSpec's size bits and leaves the top two
        // bits for the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
