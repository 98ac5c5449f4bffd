/*
 * Lists uploaded offline-paper questions, one row per upload. Each row shows an image from the
 * first file, the uploader's name, the upload date, the marking state, and a badge when several
 * images exist. Rows are recycled through a tag-stored ViewHolder. The mark button starts the
 * marking screen for a result, passing the item and its position.
 */
package com.renletix.aixuebentea.adapter.paperoffline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paperoffline.PaperOfflineQuestion;
import com.renletix.aixuebentea.ui.paperoffline.PaperOfflineQuestionMarkActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class PaperOfflineQuestionAdapter extends BaseListAdapter<PaperOfflineQuestion> {
    public PaperOfflineQuestionAdapter(Context context, List<PaperOfflineQuestion> listData) {
        super(context, listData);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.paperoffline_question_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PaperOfflineQuestion info = getItem(position);
        // The path from getQuestionFile1 is appended to getResourceRootUrl by plain concatenation,
        // which adds no separator, so the two parts must already join into a full URL.
        ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getQuestionFile1(), holder.ivQuestionFile);
        holder.tvUserName.setText(info.getUserName());
        holder.tvDate.setText("上传日期：" + info.getCreateTimeStr());
        // An empty mark time means the row shows "not marked" in red and the button reads "mark".
        // Otherwise the row shows the marking date in color_b3 and the button reads "view". Both
        // branches set text and color because recycled rows keep the previous item's state.
        if (StringUtil.isEmpty(info.getMarkTimeStr())) {
            holder.tvMarkDate.setText("未批改");
            holder.tvMarkDate.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tvMark.setText("批改");
        } else {
            holder.tvMarkDate.setText("批改日期：" + info.getMarkTimeStr());
            holder.tvMarkDate.setTextColor(mContext.getResources().getColor(R.color.color_b3));
            holder.tvMark.setText("查看");
        }
        // The badge appears only for more than one file: three files show "3图", while one file
        // shows nothing. getQuestionFileList must not be null, since size is called on it.
        if (info.getQuestionFileList().size() > 1) {
            holder.tvImgCount.setVisibility(View.VISIBLE);
            holder.tvImgCount.setText(info.getQuestionFileList().size() + "图");
        } else {
            holder.tvImgCount.setVisibility(View.GONE);
        }
        holder.tvMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final, so this listener passes the index of the row it was set up
                // for, together with the item.
                PaperOfflineQuestionMarkActivity.actionStartForResult(mContext, info, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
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
        @Bind(R.id.tvImgCount)
        TextView tvImgCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
