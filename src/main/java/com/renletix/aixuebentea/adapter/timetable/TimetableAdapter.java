/*
 * Renders each Timetable in a list as a row with its name, an optional class name and a time line.
 * getView recycles rows: a new row is inflated from timetable_item and its ViewHolder is kept as
 * the view tag, while a reused row gets its holder back from that tag before the item's values are
 * written.
 */
package com.renletix.aixuebentea.adapter.timetable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.model.timetable.Timetable;

import java.util.List;

public class TimetableAdapter extends BaseListAdapter<Timetable> {

    public TimetableAdapter(Context context, List<Timetable> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.timetable_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Timetable timetable = getItem(position);
        viewHolder.tvLesson.setText(timetable.getName());
        // The class name line is hidden when the timetable list is empty or starts with null;
        // otherwise its first element is cast to ClassLesson and only that element's class name is
        // shown.
        if (timetable.getTimeTableList().size() > 0 && timetable.getTimeTableList().get(0) != null) {
            viewHolder.tvClassName.setVisibility(View.VISIBLE);
            viewHolder.tvClassName.setText(((ClassLesson) timetable.getTimeTableList().get(0)).getClassName());
        } else {
            viewHolder.tvClassName.setVisibility(View.GONE);
        }
        viewHolder.tvDate.setText("时间：" + timetable.getStartEndTime());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvLesson)
        TextView tvLesson;
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvDate)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
