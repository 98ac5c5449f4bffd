/*
 * Lists TimetableResource rows and reuses row views through a holder kept in the view tag. Each
 * row shows the name and the creation time, a publish marker only when the resource is published,
 * and a relate toggle whose label and colour follow isTimetable. Tapping the toggle hands the
 * resource to the hosting MyTimetableResourceActivity's relateTimetable. In detail mode the toggle
 * is hidden.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.evaluate.TimetableResource;
import com.renletix.aixuebentea.ui.evaluate.MyTimetableResourceActivity;

import java.util.List;

public class TimetableResourceAdapter extends BaseListAdapter<TimetableResource> {
    /**
     * showDetail is fixed at construction; true hides the relate toggle on every row.
     */
    public TimetableResourceAdapter(Context context, List<TimetableResource> listData, boolean showDetail) {
        super(context, listData);
        this.showDetail = showDetail;
    }

    private boolean showDetail = false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.timetable_resource_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final TimetableResource info = getItem(position);
        if(info.isPub()) {
            holder.tvPublish.setVisibility(View.VISIBLE);
        } else {
            holder.tvPublish.setVisibility(View.GONE);
        }
        holder.tvName.setText(info.getName());
        holder.tvDate.setText("创建时间："+info.getCreateTimeStr());
        // When isTimetable is true the offered action is to cancel the link, in red; otherwise it
        // is to link, in yellow.
        if(info.isTimetable()) {
            holder.tvRelative.setTextColor(mContext.getResources().getColor(R.color.holo_red_light));
            holder.tvRelative.setText("取消关联");
        } else {
            holder.tvRelative.setTextColor(mContext.getResources().getColor(R.color.yellow));
            holder.tvRelative.setText("关联");
        }
        if(showDetail) {
            holder.tvRelative.setVisibility(View.GONE);
        } else {
            holder.tvRelative.setVisibility(View.VISIBLE);
        }
        // The listener is rebound on each call so a recycled row targets the resource now shown.
        // The adapter's context must be a MyTimetableResourceActivity, or the cast inside throws
        // ClassCastException on tap.
        holder.tvRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyTimetableResourceActivity) mContext).relativeTimetable(info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvPublish)
        TextView tvPublish;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvRelative)
        TextView tvRelative;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
