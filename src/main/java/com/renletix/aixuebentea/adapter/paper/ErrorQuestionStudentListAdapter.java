/*
 * Feeds a list view with one row per student from the error-question data, showing the student's
 * photo, name and an error-count line. Each row is inflated once and then reused through the
 * holder kept in the view's tag. ButterKnife fills the holder's fields when the holder is built. A
 * flag chosen at construction picks between two wordings of the count line.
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
import com.renletix.aixuebentea.model.paper.ErrorQuestionUser;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class ErrorQuestionStudentListAdapter extends BaseListAdapter<ErrorQuestionUser> {
    /**
     * Chooses the count wording for every row; the two-argument constructor leaves it true.
     */
    private boolean showAllQuestionCount = true;

    public ErrorQuestionStudentListAdapter(Context mContext, List<ErrorQuestionUser> mListData, boolean showAllQuestionCount) {
        super(mContext, mListData);
        this.showAllQuestionCount = showAllQuestionCount;
    }

    public ErrorQuestionStudentListAdapter(Context mContext, List<ErrorQuestionUser> mListData) {
        this(mContext, mListData, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.error_question_student_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ErrorQuestionUser errorQuestionUser = mListData.get(position);
        // The photo path is relative, so it is joined to the resource root. With no photo a fixed
        // drawable is set, which also replaces any image left on a recycled row.
        if (!StringUtil.isEmpty(errorQuestionUser.getPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + errorQuestionUser.getPhoto(), holder.imgUser);
        } else {
            holder.imgUser.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(errorQuestionUser.getName());
        // For a count of 3, true gives "3道错题" and false gives "答错次数：3次".
        if (showAllQuestionCount){
            holder.tvDetail.setText(errorQuestionUser.getErrorCount() + "道错题");
        } else {
            holder.tvDetail.setText("答错次数：" + errorQuestionUser.getErrorCount() + "次");
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgUser;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvDetail)
        TextView tvDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
