/*
 * Fills the rows of a feedback list, each with the student's photo, name, time, feedback text, a
 * reply or detail link, evaluate links and a choose icon. Reply, detail and evaluate taps are
 * forwarded to the hosting TaskFeedbackActivity, so the adapter must be built with that activity
 * as its context. In edit mode each row shows a choose icon. Selections are kept in
 * selectStudentMaps, keyed by user id, and after every change the listener receives the current
 * selected count.
 */
package com.renletix.aixuebentea.adapter.task;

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
import com.renletix.aixuebentea.model.task.TaskFeedback;
import com.renletix.aixuebentea.ui.task.TaskFeedbackActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskFeedbackAdapter extends BaseListAdapter<TaskFeedback> {
    /**
     * Dereferenced after every tap, select-all and clear, so it must be non-null.
     */
    private IOnEvaluateStudentItemClickListener mListener;
    /**
     * Maps user id to a selected flag; deselected users keep an entry with false, and two feedback
     * items from the same user share one entry.
     */
    private Map<Long, Boolean> selectStudentMaps = new HashMap<>();
    /**
     * Controls both the choose icon's visibility and whether tapping it changes the selection.
     */
    private boolean isEdit = false;

    public TaskFeedbackAdapter(Context context, List<TaskFeedback> listData, IOnEvaluateStudentItemClickListener l) {
        super(context, listData);
        mListener = l;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_feedback_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final TaskFeedback info = getItem(position);
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            vh.photo.setImageResource(R.drawable.admin_photo);
        } else {
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, vh.photo);
        }
        vh.stuName.setText(info.getUserName());
        vh.reviewTime.setText(StringUtil.dateToString(info.getCreateTime()));
        vh.txtContent.setText(info.getFeedbackContent());
        // Unanswered feedback shows an orange reply link and answered feedback a detail link in
        // the main color; both go to toDetail.
        if (!info.isAnswered()) {
            vh.detaile.setText("回复");
            vh.detaile.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            vh.detaile.setText("查看详细");
            vh.detaile.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }
        if (isEdit) {
            vh.imgChoose.setVisibility(View.VISIBLE);
            if (selectStudentMaps.containsKey(info.getUserId()) && selectStudentMaps.get(info.getUserId())) {
                vh.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
            } else {
                vh.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
            }
        } else {
            vh.imgChoose.setVisibility(View.GONE);
        }
        vh.detaile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskFeedbackActivity) mContext).toDetail(info, position);
            }
        });
        // The evaluation detail link appears only for items that already have an evaluation.
        if (info.hasEvaluate()) {
            vh.tvEvaluateDetail.setVisibility(View.VISIBLE);
        } else {
            vh.tvEvaluateDetail.setVisibility(View.GONE);
        }
        vh.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskFeedbackActivity) mContext).evaluate(info);
            }
        });
        vh.tvEvaluateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskFeedbackActivity) mContext).evaluateDetail(info);
            }
        });
        vh.imgChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps outside edit mode do nothing.
                if (isEdit) {
                    TaskFeedback item = mListData.get(position);
                    // Toggles the entry: absent becomes true, true becomes false and false becomes
                    // true, so a first tap selects and a second deselects.
                    if (selectStudentMaps.containsKey(item.getUserId())) {
                        selectStudentMaps.put(item.getUserId(), !selectStudentMaps.get(item.getUserId()));
                    } else {
                        selectStudentMaps.put(item.getUserId(), true);
                    }
                    // Rebinds the visible rows so their icon images match the map, then reports
                    // the new count.
                    notifyDataSetChanged();
                    mListener.onEvaluateStudentEditItemClick(getSelectCount());
                }
            }
        });
        return convertView;
    }


    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Only stores the flag; the caller must call notifyDataSetChanged for rows to show or hide the
     * choose icon.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Counts only true values. After selecting users 5 and 6 and tapping 6 again, the map is {5:
     * true, 6: false} and this returns 1.
     */
    private int getSelectCount() {
        int count = 0;
        for (long key : selectStudentMaps.keySet()) {
            if (selectStudentMaps.get(key)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the adapter's own map, so changes made by the caller affect what the rows show.
     */
    public Map<Long, Boolean> getSelectStudentMaps() {
        return selectStudentMaps;
    }

    /**
     * Marks every user in the list as selected and keeps any other entries, then refreshes and
     * reports the count.
     */
    public void selectAll() {
        for (TaskFeedback item : mListData) {
            selectStudentMaps.put(item.getUserId(), true);
        }
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }

    /**
     * Removes all entries, so the reported count is 0.
     */
    public void clearSelectAll() {
        selectStudentMaps.clear();
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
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
        @Bind(R.id.tvEvaluate)
        TextView tvEvaluate;
        @Bind(R.id.tvEvaluateDetail)
        TextView tvEvaluateDetail;
        @Bind(R.id.imgChoose)
        ImageView imgChoose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the number of selected students after each selection change.
     */
    public interface IOnEvaluateStudentItemClickListener {
        void onEvaluateStudentEditItemClick(int count);
    }
}
