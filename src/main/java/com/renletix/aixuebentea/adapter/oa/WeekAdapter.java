/*
 * Supplies the seven weekday header cells of the check-in calendar grid, Sunday first, each
 * inflated from item_week with its label set; the position also serves as the item id.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renletix.aixuebentea.R;

/**
 * 打卡日历的星期表头，从周日开始，与 DateAdapter 的日期格子对齐。
 */
public class WeekAdapter extends BaseAdapter {
    /**
     * The order must stay Sunday to Saturday, because position 0 has to line up with the
     * calendar's Sunday column.
     */
    private String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
    private Context context;

    public WeekAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return weeks.length;
    }

    @Override
    public Object getItem(int position) {
        return weeks[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled cell is reused when one is given; otherwise a new one is inflated without a
        // parent. The label is set on every call so a reused cell shows the right day.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_week, null);
        }
        TextView tvWeek = (TextView) view.findViewById(R.id.tvWeek);
        tvWeek.setText(weeks[position]);
        return view;
    }
}
