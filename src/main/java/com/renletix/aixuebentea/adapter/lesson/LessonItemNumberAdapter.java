/*
 * Fills a grid with the question numbers of a lesson section, one labelled cell per number.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;

import java.util.List;

/**
 * 学程小节题号网格：每格显示一个题号。
 */
public class LessonItemNumberAdapter extends BaseListAdapter<Integer> {

    public LessonItemNumberAdapter(Context context, List<Integer> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_item_number_grid_item, null);
        }
        // The view is looked up on each bind, since no holder is kept.
        TextView tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
        // Reads mListData directly instead of getItem; a value of 5 gives "第5题", and a null entry
        // gives "第null题".
        tvNumber.setText("第" + mListData.get(position) + "题");
        return convertView;
    }
}
