/*
 * Fills the rows of a student list with each student's photo, name, time, a view link and a
 * checkbox, and allows at most four students to be checked at once. Check states live in checkMap,
 * keyed by user id, rather than in the recycled row views, and getView restores each box from the
 * map on every bind. Each check or uncheck is reported to the hosting TaskExamListShowActivity
 * through setStuNames, and cancelAllChecked resets all boxes.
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
import com.renletix.aixuebentea.model.task.TaskExamUser;
import com.renletix.aixuebentea.ui.studyshow.task.TaskExamListShowActivity;
import com.renletix.aixuebentea.ui.task.TaskExamDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学生列表(展示)适配器
 */
public class TaskExamUserListShowAdapter extends BaseListAdapter<TaskExamUser>{
    /**
     * Maps user id to a checked flag; an unchecked student keeps an entry with false, so the
     * presence of a key does not mean the student is checked.
     */
    private Map<Long, Boolean> checkMap = new HashMap<>();

    public TaskExamUserListShowAdapter(Context context, List<TaskExamUser> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if(convertView == null)
        {
            convertView = mInflater.inflate(R.layout.task_exam_user_show_item,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        else
        {
            vh = (ViewHolder)convertView.getTag();
        }
        final TaskExamUser info = getItem(position);
        // An empty photo path falls back to the default avatar; otherwise the path is appended to
        // the resource root URL before loading.
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            vh.photo.setImageResource(R.drawable.admin_photo);
        } else {
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext,photoUrl, vh.photo);
        }
        vh.stuName.setText(info.getUserName());

        vh.txtTime.setText(StringUtil.dateToString(info.getCreateTime()));
        vh.txtDetail.setText(mContext.getText(R.string.view));
        vh.txtDetail.setTextColor(mContext.getResources().getColor(R.color.blue_light));
        vh.txtDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskExamDetailActivity.actionStartForResult(mContext, info, position, 1, false);
            }
        });
        // detach the recycled row's listener so restoring the state does not affect the previous item
        vh.cbStu.setOnCheckedChangeListener(null);
        // A student with no entry is shown unchecked; this explicit reset matters because a
        // recycled row may still show the previous student's state.
        if(checkMap.containsKey(info.getUserId())){
            vh.cbStu.setChecked(checkMap.get(info.getUserId()));
        }else{
            vh.cbStu.setChecked(false);
        }
        vh.cbStu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The limit is checked before anything is recorded. With four students already
                // true, checking a fifth sees a count of 4, shows the toast and unchecks the box,
                // and that uncheck runs this listener again with isChecked false.
                if (isChecked && getCheckedCount() >= 4){
                    CommonUtils.showToast("最多可选4位学生");
                    buttonView.setChecked(false);
                    return;
                }
                checkMap.put(info.getUserId(), isChecked);
                // Reports 0 for a newly checked student and 1 for an unchecked one; mContext must
                // be a TaskExamListShowActivity or the cast fails.
                if (isChecked){
                    ((TaskExamListShowActivity) mContext).setStuNames(0, info.getUserId(), info.getUserName(), position);
                }else{
                    ((TaskExamListShowActivity) mContext).setStuNames(1, info.getUserId(), info.getUserName(), position);
                }
            }
        });
        return convertView;
    }

    /**
     * Counts only true values, so {7: true, 8: false, 9: true} gives 2.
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
     * Empties the map and rebinds the visible rows, which then show unchecked; the activity
     * receives no setStuNames calls for this.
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
        @Bind(R.id.txtTime)
        TextView txtTime;
        @Bind(R.id.txtDetail)
        TextView txtDetail;
        @Bind(R.id.cbStu)
        CheckBox cbStu;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
