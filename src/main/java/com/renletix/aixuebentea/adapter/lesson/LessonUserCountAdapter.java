/*
 * Fills the rows of a lesson's student list with each student's photo, name and code, study time,
 * participation status and progress, plus buttons to evaluate a student or view an existing
 * evaluation. In edit mode each row also shows a choose icon. Tapping the icon, or calling
 * selectAll or clearSelectAll, changes a map from user id to a selected flag, refreshes the list
 * and reports the number of selected students to the listener. Evaluate clicks go to the hosting
 * activity rather than to the listener.
 */
package com.renletix.aixuebentea.adapter.lesson;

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
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.lesson.LessonUserCountActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonUserCountAdapter extends BaseListAdapter<LessonUserFeedback>{
    private IOnEvaluateStudentItemClickListener mListener;
    /**
     * Keyed by user id rather than row position, so a selection survives reordering. A false value
     * means deselected and counts the same as an absent key.
     */
    private Map<Long, Boolean> selectStudentMaps = new HashMap<>();
    private boolean isEdit = false;
    /**
     * Fixed at construction; together with a learn count above zero, it decides whether the
     * evaluate button appears.
     */
    private boolean showEvaluate = false;

    public LessonUserCountAdapter(Context context, List<LessonUserFeedback> data, IOnEvaluateStudentItemClickListener listener, boolean showEvaluate) {
        super(context, data);
        mListener = listener;
        this.showEvaluate = showEvaluate;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in the tag, so only fresh rows are inflated
        // and bound.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.lesson_user_count_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        final LessonUserFeedback info = getItem(position);
        // Relative photo paths are prefixed with the resource root. An empty path falls back to
        // the default drawable, which also replaces any photo left over from a recycled row.
        if(!StringUtil.isEmpty(info.getUserPhoto())){
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        }else{
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        // For example, user A with code 1001 is shown as A（1001）.
        holder.tvName.setText(info.getUserName() + "（" + info.getUserCode() + "）");

        // A total of 0 hides the line entirely instead of showing a zero duration.
        if (info.getTotalStudyTime() != 0) {
            holder.tvStudyTime.setText(mContext.getString(R.string.lesson_study_time) + ":" + com.tencent.qcloud.tim.uikit.utils.DateTimeUtil.formatSeconds(info.getTotalStudyTime()));
            holder.tvStudyTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvStudyTime.setVisibility(View.GONE);
        }

        // Status 0 hides the count and detail views and shows the red label. Status 1 shows the
        // in-progress label and any other value shows the completed label; both show progress as
        // learned/total, for example 3/10.
        if(info.getStatus() == 0){
            holder.tvDetail.setVisibility(View.GONE);
            holder.tvCount.setVisibility(View.GONE);
            holder.tvStatus.setText("未参与");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }else {
            holder.tvDetail.setVisibility(View.VISIBLE);
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(info.getStatus() == 1 ? "学习中" : "已完成");
            holder.tvCount.setText(info.getLearnCount() + "/" + info.getTotalCount());
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.main_color_trans));
        }

        if(info.getLearnCount() > 0 && showEvaluate){
            holder.tvEvaluate.setVisibility(View.VISIBLE);
        }else {
            holder.tvEvaluate.setVisibility(View.GONE);
        }

        if(info.hasEvaluate()){
            holder.tvEvaluateDetail.setVisibility(View.VISIBLE);
        } else {
            holder.tvEvaluateDetail.setVisibility(View.GONE);
        }

        // Each visible branch sets the icon explicitly, because a recycled row may still show
        // another student's choice.
        if(isEdit){
            holder.imgChoose.setVisibility(View.VISIBLE);
            if(selectStudentMaps.containsKey(info.getUserId())){
                if(selectStudentMaps.get(info.getUserId())) {
                    holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                }else {
                    holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }else {
                holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
            }
        }else{
            holder.imgChoose.setVisibility(View.GONE);
        }
        // Both evaluate clicks cast the context, so the adapter must be built with a
        // LessonUserCountActivity as its context.
        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonUserCountActivity)mContext).evaluate(info);
            }
        });
        holder.tvEvaluateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonUserCountActivity)mContext).evaluateDetail(info);
            }
        });
        holder.imgChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // in edit mode, toggle the student's selection and report the new count
                if(isEdit){
                    // Reads the row through the captured position. The flag for that user is then
                    // flipped, or set to true on the first tap.
                    LessonUserFeedback item = mListData.get(position);
                    if(selectStudentMaps.containsKey(item.getUserId())){
                        selectStudentMaps.put(item.getUserId(), !selectStudentMaps.get(item.getUserId()));
                    }else {
                        selectStudentMaps.put(item.getUserId(), true);
                    }
                    // Redraws so the icon reflects the new flag, then reports the count; for
                    // example, two true entries and one false entry report 2.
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
     * Only stores the flag; visible rows change once getView runs again.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    private int getSelectCount(){
        int i = 0;
        for (long id : selectStudentMaps.keySet()){
            if(selectStudentMaps.get(id)){
                i++;
            }
        }

        return i;
    }

    static class ViewHolder{
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvStatus)
        TextView tvStatus;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvEvaluate)
        TextView tvEvaluate;
        @Bind(R.id.tvEvaluateDetail)
        TextView tvEvaluateDetail;
        @Bind(R.id.imgChoose)
        ImageView imgChoose;
        @Bind(R.id.tvStudyTime)
        TextView tvStudyTime;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the live map, so changes made by the caller affect what the adapter shows and
     * counts.
     */
    public Map<Long, Boolean> getSelectStudentMaps() {
        return selectStudentMaps;
    }

    /**
     * Marks every listed student true, leaves entries for users no longer in the list untouched,
     * then refreshes and reports the count.
     */
    public void selectAll(){
        for (LessonUserFeedback item: mListData){
            selectStudentMaps.put(item.getUserId(), true);
        }
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }

    /**
     * Empties the map, so the reported count is always 0.
     */
    public void clearSelectAll(){
        selectStudentMaps.clear();
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }

    public interface IOnEvaluateStudentItemClickListener {
        void onEvaluateStudentEditItemClick(int i);
    }
}
