/*
 * Lists students' feedback on one lesson item, with a check box per student that allows at most
 * four to be selected at once. Each check state is kept in a map keyed by user id, not in the row
 * views. getView restores the box from that map, then attaches a listener that enforces the limit,
 * records the new state and reports it to the caller's callback. The lesson item's type, together
 * with each feedback's status, decides the answer label and whether a score is shown.
 * cancelAllChecked empties the map and redraws.
 */
package com.renletix.aixuebentea.adapter.lesson;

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
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonItemStudentListAdapter extends BaseListAdapter<LessonUserFeedback> {
    /**
     * Told of every accepted change, and also of the reverting uncheck when the limit is hit.
     */
    private IOnCheckedChangeListener listener;
    /**
     * Outlives recycled rows, so a student's check state stays correct when the row is reused for
     * another student. Entries set to false stay in the map.
     */
    private Map<Long, Boolean> checkMap = new HashMap<>();
    LessonItem lessonItem;

    public LessonItemStudentListAdapter(Context context, List<LessonUserFeedback> data, LessonItem lessonItem, IOnCheckedChangeListener listener) {
        super(context, data);
        this.listener = listener;
        this.lessonItem = lessonItem;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.lessonitem_student_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final LessonUserFeedback info = mListData.get(position);
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgUser);
        } else {
            holder.imgUser.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(info.getUserName());
        // Detach the recycled row's listener so restoring the state does not update the previous student
        holder.cbStu.setOnCheckedChangeListener(null);
        if (checkMap.containsKey(info.getUserId())) {
            holder.cbStu.setChecked(checkMap.get(info.getUserId()));
        } else {
            holder.cbStu.setChecked(false);
        }
        // Status 2 shows a red prompt: "未批阅" for EXAM and TEST items, "未评分" for HOMEWORK. Any
        // other combination shows "详细" in light blue.
        if ((lessonItem.getItemType() == LessonItemType.EXAM || lessonItem.getItemType() == LessonItemType.TEST) && info.getStatus() == 2) {
            holder.tvAnswerMsg.setText("未批阅");
            holder.tvAnswerMsg.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if (lessonItem.getItemType() == LessonItemType.HOMEWORK && info.getStatus() == 2) {
            holder.tvAnswerMsg.setText("未评分");
            holder.tvAnswerMsg.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.tvAnswerMsg.setText("详细");
            holder.tvAnswerMsg.setTextColor(mContext.getResources().getColor(R.color.blue_light));
        }
        // The score appears only for EXAM or HOMEWORK items with status 3; otherwise it is hidden.
        if ((lessonItem.getItemType() == LessonItemType.EXAM || lessonItem.getItemType() == LessonItemType.HOMEWORK) && info.getStatus() == 3) {
            holder.tvScore.setText(info.getScoreStr() + "分");
            holder.tvScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvScore.setVisibility(View.GONE);
        }
        if (info.isBest()) {
            holder.tvBest.setVisibility(View.VISIBLE);
        } else {
            holder.tvBest.setVisibility(View.GONE);
        }
        // The listener is attached only after the box state has been restored, so restoring does
        // not record or report a change.
        holder.cbStu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // With four students already checked, checking a fifth shows a toast and
                    // unchecks the box. That uncheck fires this listener again with false, so the
                    // fifth student is stored as false and the callback receives false for them.
                    if (getCheckedCount() >= 4) {
                        CommonUtils.showToast("最多可选4位学生");
                        buttonView.setChecked(false);
                        return;
                    }
                }
                checkMap.put(info.getUserId(), isChecked);
                listener.onCheckedChange(isChecked, info);
            }
        });
        return view;
    }

    /**
     * Counts only the entries set to true, so students who were unchecked do not count toward the
     * limit of four.
     */
    private int getCheckedCount() {
        int count = 0;
        for (long key : checkMap.keySet()) {
            if (checkMap.get(key)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The redraw unchecks every box, and because the map is empty, no listener fires while the
     * state is restored. The callback is therefore not told of these unchecks.
     */
    public void cancelAllChecked() {
        checkMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Receives the new check state and the feedback of the student whose box changed.
     */
    public interface IOnCheckedChangeListener {
        void onCheckedChange(boolean isChecked, LessonUserFeedback userFeedback);
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgUser;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvMsg)
        TextView tvMsg;
        @Bind(R.id.tvAnswerMsg)
        TextView tvAnswerMsg;
        @Bind(R.id.tvBest)
        TextView tvBest;
        @Bind(R.id.cbStu)
        CheckBox cbStu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
