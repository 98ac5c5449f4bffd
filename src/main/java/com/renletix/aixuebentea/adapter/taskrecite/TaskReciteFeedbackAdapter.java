/*
 * Shows recitation feedback entries, each with a preview image, uploader name, upload date and
 * marking state. A teacher can open the uploaded file or open the marking screen for an entry. The
 * marking state depends on markTimeStr: when it is empty the entry reads as unmarked in red with a
 * 批阅 action; otherwise it shows the mark date with a 查看 action.
 */
package com.renletix.aixuebentea.adapter.taskrecite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.taskrecite.TaskReciteFeedback;
import com.renletix.aixuebentea.ui.taskrecite.TaskReciteFeedbackMarkActivity;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class TaskReciteFeedbackAdapter extends BaseListAdapter<TaskReciteFeedback> {
    public TaskReciteFeedbackAdapter(Context context, List<TaskReciteFeedback> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.taskrecite_feedback_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskReciteFeedback info = getItem(position);
        // The resource root URL is prefixed to the stored file path. The row click below uses the
        // same full URL for download.
        ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getFeedbackFile1(), holder.ivQuestionFile);
        holder.tvUserName.setText(info.getUserName());
        holder.tvDate.setText("上传日期：" + info.getCreateTimeStr());
        // Both branches set the text and the colour, so a recycled row does not keep the red
        // colour or the label from its previous item.
        if (StringUtil.isEmpty(info.getMarkTimeStr())) {
            holder.tvMarkDate.setText("未批阅");
            holder.tvMarkDate.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tvMark.setText("批阅");
        } else {
            holder.tvMarkDate.setText("批阅日期：" + info.getMarkTimeStr());
            holder.tvMarkDate.setTextColor(mContext.getResources().getColor(R.color.color_b3));
            holder.tvMark.setText("查看");
        }
        // The badge needs both the show flag and a mark time. For example, an entry with show true
        // but no mark time keeps the badge hidden.
        if (info.isShow() && StringUtil.isNotEmpty(info.getMarkTimeStr())) {
            holder.ivShow.setVisibility(View.VISIBLE);
        } else {
            holder.ivShow.setVisibility(View.GONE);
        }

        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getFeedbackFile1());
            }
        });

        holder.tvMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The marking screen is started for a result and is given the entry together with
                // its row position.
                TaskReciteFeedbackMarkActivity.actionStartForResult(mContext, info, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.rlVideo)
        RelativeLayout rlVideo;
        @Bind(R.id.ivQuestionFile)
        ImageView ivQuestionFile;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvMarkDate)
        TextView tvMarkDate;
        @Bind(R.id.tvMark)
        TextView tvMark;
        @Bind(R.id.ivShow)
        ImageView ivShow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
