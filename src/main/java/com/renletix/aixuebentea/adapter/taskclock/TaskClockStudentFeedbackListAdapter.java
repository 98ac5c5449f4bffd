/*
 * Lists students for a clock-in task with their clock-in status, an evaluate button and a link to
 * any existing evaluation, and supports a multi-select edit mode. Selection is held in a map from
 * user id to flag, which outlives row recycling. getView draws each row's check icon from that
 * map. A toggle, selectAll or clearSelectAll changes it, refreshes the list and reports the
 * selected count to the listener. Evaluate and detail taps go to the hosting
 * TaskClockStudentActivity.
 */
package com.renletix.aixuebentea.adapter.taskclock;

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
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedbackCount;
import com.renletix.aixuebentea.ui.taskclock.TaskClockStudentActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskClockStudentFeedbackListAdapter extends BaseListAdapter<TaskClockFeedbackCount> {
    /**
     * A deselected student stays in the map with false, so the map's size is not the selected
     * count.
     */
    private Map<Long, Boolean> selectStudentMaps = new HashMap<>();
    /**
     * While false, the selection icons are hidden and taps on them are ignored, but the stored
     * selection is kept.
     */
    private boolean isEdit = false;
    /**
     * Called after every selection change with the new count, without a null check.
     */
    private IOnEvaluateStudentItemClickListener mListener;

    public interface IOnEvaluateStudentItemClickListener {
        void onEvaluateStudentEditItemClick(int count);
    }

    public TaskClockStudentFeedbackListAdapter(Context context, List<TaskClockFeedbackCount> listData, IOnEvaluateStudentItemClickListener listener) {
        super(context, listData);
        mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_clock_student_feedback_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskClockFeedbackCount info = mListData.get(position);
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        } else {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        }
        holder.tvName.setText(info.getUserName());
        // A positive count shows 已打卡 in yellow and anything else shows 未打卡 in red. The color is
        // set in both branches because recycled rows keep their last color.
        if (info.getClockCount() > 0) {
            holder.tvClockCount.setText("已打卡");
            holder.tvClockCount.setTextColor(mContext.getResources().getColor(R.color.yellow));
        } else {
            holder.tvClockCount.setText("未打卡");
            holder.tvClockCount.setTextColor(mContext.getResources().getColor(R.color.holo_red_light));
        }

        if (info.hasEvaluate()) {
            holder.tvEvaluateDetail.setVisibility(View.VISIBLE);
        } else {
            holder.tvEvaluateDetail.setVisibility(View.GONE);
        }
        if (isEdit) {
            holder.imgChoose.setVisibility(View.VISIBLE);
            // containsKey is checked first, because unboxing the null that get returns for a
            // never-toggled student would throw.
            if (selectStudentMaps.containsKey(info.getUserId()) && selectStudentMaps.get(info.getUserId())) {
                holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
            } else {
                holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
            }
        } else {
            holder.imgChoose.setVisibility(View.GONE);
        }

        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskClockStudentActivity) mContext).evaluate(info);
            }
        });
        holder.tvEvaluateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskClockStudentActivity) mContext).evaluateDetail(info);
            }
        });

        holder.imgChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // Two taps on the same student take its entry from absent to true to false, so
                    // the reported count rises by one and then falls back.
                    TaskClockFeedbackCount item = mListData.get(position);
                    if (selectStudentMaps.containsKey(item.getUserId())) {
                        selectStudentMaps.put(item.getUserId(), !selectStudentMaps.get(item.getUserId()));
                    } else {
                        selectStudentMaps.put(item.getUserId(), true);
                    }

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
     * This does not refresh the list; callers must call notifyDataSetChanged for the icons to
     * appear or vanish.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Counts only entries whose flag is true, so {1:true, 2:false, 3:true} gives 2.
     */
    private int getSelectCount() {
        int count = 0;
        for (long userId : selectStudentMaps.keySet()) {
            if (selectStudentMaps.get(userId))
                count++;
        }
        return count;
    }

    /**
     * Returns the live map itself, so callers see later changes, and entries with false mean
     * deselected.
     */
    public Map<Long, Boolean> getSelectStudentMaps() {
        return selectStudentMaps;
    }

    /**
     * Duplicate user ids in the list collapse into one entry, so the reported count can be lower
     * than the list size.
     */
    public void selectAll() {
        for (TaskClockFeedbackCount info : mListData) {
            selectStudentMaps.put(info.getUserId(), true);
        }
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }

    public void clearSelectAll() {
        // Removing every entry means the count reported afterwards is 0.
        selectStudentMaps.clear();
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvClockCount)
        TextView tvClockCount;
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
}
