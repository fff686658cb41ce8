/*
 * Adapts a list of spin records to built-in two-line rows: the first line names the cell and the
 * reward, the second the record's time. The adapter holds the caller's own list, so changes to
 * that list appear once the adapter is notified.
 */
package com.jaltelio.bobhelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltelio.bobhelper.bean.IndianaInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 夺宝记录列表：每行显示转到的格子、获得的棒棒糖和时间
 */
public class IndianaListAdapter extends BaseAdapter {

    private final Context context;
    private final List<IndianaInfo> infos;

    public IndianaListAdapter(Context context, List<IndianaInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay with a record when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // Cells are stored 0-based and shown 1-based, so position 0 reads 第1格. Position and
        // createTime are unboxed, so a null in either throws.
        IndianaInfo info = infos.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(
                "第" + (info.getPosition() + 1) + "格，获得" + info.getPoint() + "个棒棒糖");
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(info.getCreateTime())));
        return view;
    }
}
