/*
 * Fills the rows of a feedback list with each student's photo, name, time, feedback text, a reply
 * link and a checkbox, and allows at most four rows to be checked at once. Check states are kept
 * in checkMap, keyed by the feedback item's id rather than the user, and are restored on every
 * bind. Each change is reported to the hosting TaskFeedbackListShowActivity through setStuNames
 * with that id.
 */
package com.renletix.aixuebentea.adapter.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.task.TaskFeedback;
import com.renletix.aixuebentea.ui.studyshow.task.TaskFeedbackListShowActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 反馈(展示)适配器
 */
public class TaskFeedbackShowAdapter extends BaseListAdapter<TaskFeedback> {
    /**
     * Maps feedback id to a checked flag; unchecking leaves an entry with false, so the presence
     * of a key does not mean the item is checked.
     */
    private Map<Long, Boolean> checkMap = new HashMap<>();

    public TaskFeedbackShowAdapter(Context context, List<TaskFeedback> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if(convertView == null)
        {
            convertView = mInflater.inflate(R.layout.task_feedback_list_show_item,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        else
        {
            vh = (ViewHolder)convertView.getTag();
        }
        final TaskFeedback info = getItem(position);
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            vh.photo.setImageResource(R.drawable.admin_photo);
        } else {
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext,photoUrl, vh.photo);
        }
        vh.stuName.setText(info.getUserName());
        vh.reviewTime.setText(StringUtil.dateToString(info.getCreateTime()));
        vh.txtContent.setText(info.getFeedbackContent());
        // Unanswered items show the reply text in orange and answered ones the repeat-reply text
        // in the main color. Both open toDetail, which requires mContext to be a
        // TaskFeedbackListShowActivity.
        if (!info.isAnswered()) {
            vh.detaile.setText(R.string.question_reply);
            vh.detaile.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            vh.detaile.setText(R.string.question_reply_repeat);
            vh.detaile.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }
        vh.detaile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskFeedbackListShowActivity) mContext).toDetail(info);
            }
        });
        // detach the recycled row's listener so restoring the state does not affect the previous item
        vh.cbStu.setOnCheckedChangeListener(null);
        // No entry means unchecked; the reset is needed because a recycled row may still show
        // another item's state.
        if(checkMap.containsKey(info.getId())){
            vh.cbStu.setChecked(checkMap.get(info.getId()));
        }else{
            vh.cbStu.setChecked(false);
        }
        vh.cbStu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With four items already true, checking a fifth sees a count of 4, shows the
                // four-student limit toast and unchecks the box. That uncheck runs this listener
                // again with isChecked false, which records false.
                if (isChecked && getCheckedCount() >= 4){
                    CommonUtils.showToast("最多可选4位学生");
                    buttonView.setChecked(false);
                    return;
                }
                checkMap.put(info.getId(), isChecked);
                // Passes 0 for a newly checked item and 1 for an unchecked one, with the feedback
                // id rather than the user id.
                if (isChecked){
                    ((TaskFeedbackListShowActivity) mContext).setStuNames(0, info.getId(), info.getUserName(), position);
                }else{
                    ((TaskFeedbackListShowActivity) mContext).setStuNames(1, info.getId(), info.getUserName(), position);
                }
            }
        });
        return convertView;
    }

    /**
     * Counts only true values, so {11: true, 12: false} gives 1.
     */
    private int getCheckedCount() {
        int count = 0;
        for(long key:checkMap.keySet()){
            if(checkMap.get(key)){
                count ++;
            }
        }
        return count;
    }

    /**
     * Clears all checks and rebinds the visible rows; the activity is not told through
     * setStuNames.
     */
    public void cancelAllChecked() {
        checkMap.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView photo;
        @Bind(R.id.txtStuName)
        TextView stuName;
        @Bind(R.id.txtContent)
        TextView txtContent;
        @Bind(R.id.txtReviewTime)
        TextView reviewTime;
        @Bind(R.id.btnDetaile)
        TextView detaile;
        @Bind(R.id.cbStu)
        CheckBox cbStu;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
