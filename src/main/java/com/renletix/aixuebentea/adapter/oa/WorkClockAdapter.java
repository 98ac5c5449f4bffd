/*
 * Shows OAWorkClock clock records from mListData, one work_clock_item row each, with a
 * type-dependent heading plus time, the address and an optional remark. Rows are recycled: the
 * ViewHolder is created once per inflated view and kept in its tag. Every text and visibility
 * written here therefore overwrites what the row showed for an earlier record.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.oa.OAWorkClock;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class WorkClockAdapter extends BaseListAdapter<OAWorkClock> {
    public WorkClockAdapter(Context context, List<OAWorkClock> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated without a parent and gets its holder stored as the tag; a recycled
        // row hands back that same holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.work_clock_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OAWorkClock info = mListData.get(position);
        // Type 1 prefixes the time with the arrival label, type 0 with the field-work label, and
        // type 2 with a departure label qualified by isOut. For example, type 2 with isOut true
        // shows "校外离岗 " followed by the time string.
        if (info.getType() == 1) {
            holder.tvStartTime.setText("到岗 " + info.getClockTimeStr());
        } else if (info.getType() == 2) {
            String type = info.isOut() ? "校外" : "校内";
            holder.tvStartTime.setText(type + "离岗 " + info.getClockTimeStr());
        } else if (info.getType() == 0) {
            holder.tvStartTime.setText("外勤 " + info.getClockTimeStr());
        }
        // An empty remark hides the remark view with GONE so it takes no space; the visible branch
        // resets visibility because a recycled row may have been hidden.
        if (StringUtil.isNotEmpty(info.getRemark())) {
            holder.tvRemark.setVisibility(View.VISIBLE);
            holder.tvRemark.setText(info.getRemark());
        } else {
            holder.tvRemark.setVisibility(View.GONE);
        }
        holder.tvStartAddr.setText(info.getAddress());
        return convertView;
    }

    /**
     * Holds the row's views, looked up once in the constructor; getView writes only tvStartTime,
     * tvRemark and tvStartAddr.
     */
    static class ViewHolder {
        @Bind(R.id.tvStartTime)
        TextView tvStartTime;
        @Bind(R.id.tvStartPass)
        TextView tvStartPass;
        @Bind(R.id.tvStartOut)
        TextView tvStartOut;
        @Bind(R.id.tvStartNot)
        TextView tvStartNot;
        @Bind(R.id.tvStartAddr)
        TextView tvStartAddr;
        @Bind(R.id.tvRemark)
        TextView tvRemark;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
