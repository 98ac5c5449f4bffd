/*
 * Fills list rows for papers that have a report, showing the paper name, the first character of
 * the subject, the deadline and the group student names. Tapping the name opens the paper detail
 * screen. Tapping the report label opens a web page for that paper's report overview. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class ReportPaperAdapter extends BaseListAdapter<Paper> {
    public ReportPaperAdapter(Context context, List<Paper> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when there is no view to recycle; the holder is stored in the
        // tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.report_paper_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // final so both click listeners below capture this row's Paper.
        final Paper info = getItem(position);
        holder.paperName.setText(info.getName());
        // Only the first character is shown, for example a subject of "数学" displays "数". The
        // emptiness check keeps substring from running on an empty name.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName().substring(0,1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly so a recycled row does not keep the previous item's subject badge.
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
        holder.tvQuestionMsg.setText(info.getGroupStuNames());
        // Listeners are set again on every call, replacing the ones a recycled row held for its
        // previous item.
        holder.paperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperDetailActivity.actionStart(mContext, info);
            }
        });
        holder.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is the resource root followed by /Tea/PaperReport/Overview/ and the
                // paper id, so id 42 gives root/Tea/PaperReport/Overview/42. The title is the
                // paper name plus " - 学业报告".
                WebViewActivity.actionStart(mContext, AppHttpClient.getResourceRootUrl() + "/Tea/PaperReport/Overview/" + info.getId(), info.getName() + " - 学业报告", true);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.paperName)
        TextView paperName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvQuestionMsg)
        TextView tvQuestionMsg;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.tvReport)
        TextView tvReport;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
