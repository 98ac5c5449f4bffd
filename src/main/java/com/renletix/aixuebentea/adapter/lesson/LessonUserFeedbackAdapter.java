/*
 * Fills one row per student feedback record of a lesson item, choosing which labels, actions and
 * score to show from the item's type and the record's status, and keeps a multi-select state for
 * edit mode. getView rebinds every row from scratch, so each visibility is set on both branches
 * and listeners are replaced on each call for the current record. Row actions call back into the
 * LessonUserFeedbackActivity held as the context. The checkbox, selectAll and clearSelectAll
 * update selectStudentMaps, redraw the list and report the selected count to the
 * IOnEvaluateStudentItemClickListener.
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
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.lesson.LessonUserFeedbackActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonUserFeedbackAdapter extends BaseListAdapter<LessonUserFeedback> {
    /**
     * The lesson item whose type, together with each record's status, decides which labels and
     * actions a row shows; it is fixed at construction.
     */
    private LessonItem lessonItem;
    /**
     * Selection per user id: true means chosen, false means chosen and then unticked, absent means
     * never touched; rows with the same user id share one entry.
     */
    private Map<Long, Boolean> selectStudentMaps = new HashMap<>();
    /**
     * Turns the per-row checkbox on; setIsEdit does not redraw, so rows on screen change only at
     * the next getView.
     */
    private boolean isEdit = false;
    private IOnEvaluateStudentItemClickListener mListener;
    private boolean showEvaluate = false;
    /**
     * Defaults to false, so the image-mark action stays hidden until setShowImageMark(true) and a
     * later redraw.
     */
    private boolean showImageMark;

    public LessonUserFeedbackAdapter(Context context, List<LessonUserFeedback> listData, LessonItem lessonItem, boolean showEvaluate, IOnEvaluateStudentItemClickListener listener) {
        super(context, listData);
        this.lessonItem = lessonItem;
        this.showEvaluate = showEvaluate;
        this.mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_user_feedback_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LessonUserFeedback info = getItem(position);
        // Photos are stored as paths relative to the resource root; a row without one gets the
        // default drawable so a recycled row does not keep another user's picture.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        // Name and code are joined with full-width parentheses, e.g. name A and code 7 give A（7）.
        holder.tvName.setText(info.getUserName() + "（" + info.getUserCode() + "）");
        if (info.getStatus() == 0) {
            holder.tvTime.setVisibility(View.GONE);
            holder.tvNotFinish.setVisibility(View.VISIBLE);
        } else {
            holder.tvTime.setText(info.getTimeStr());
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvNotFinish.setVisibility(View.GONE);
        }
        // The detail action is hidden for these six item types and for any status below 2; the
        // EXAM status 1 check further down can make it visible again.
        if (lessonItem.getItemType() == LessonItemType.TEXT ||
                lessonItem.getItemType() == LessonItemType.VIDEO ||
                lessonItem.getItemType() == LessonItemType.RESOURCE ||
                lessonItem.getItemType() == LessonItemType.MINDMAP ||
                lessonItem.getItemType() == LessonItemType.GAME ||
                lessonItem.getItemType() == LessonItemType.EBOOK ||
                info.getStatus() <2) {
            holder.tvDetail.setVisibility(View.GONE);
        }else {
            holder.tvDetail.setVisibility(View.VISIBLE);
        }
        holder.tvScore.setVisibility(View.GONE);
        // Label and colour of the detail action: status 2 gives the red 批阅 for EXAM or TEST and
        // the red 评分 for HOMEWORK; every other case gets the blue 详细.
        if((lessonItem.getItemType() == LessonItemType.EXAM || lessonItem.getItemType() == LessonItemType.TEST) && info.getStatus() == 2){
            holder.tvDetail.setText("批阅");
            holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.red));
        }else if(lessonItem.getItemType() == LessonItemType.HOMEWORK && info.getStatus() == 2){
            holder.tvDetail.setText("评分");
            holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.red));
        }else{
            holder.tvDetail.setText("详细");
            holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.blue_light));
        }
        // The image-mark action needs the flag, a HOMEWORK item and status 2 all at once.
        if(showImageMark && lessonItem.getItemType() == LessonItemType.HOMEWORK && info.getStatus() == 2){
            holder.tvImageMark.setVisibility(View.VISIBLE);
        }else{
            holder.tvImageMark.setVisibility(View.GONE);
        }
        // Overrides the steps above for an EXAM at status 1: there the status below 2 hid the
        // action and the label was 详细, and this turns it into a visible blue 查看.
        if(lessonItem.getItemType() == LessonItemType.EXAM && info.getStatus() == 1){
            holder.tvDetail.setText("查看");
            holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.blue_light));
            holder.tvDetail.setVisibility(View.VISIBLE);
        }
        // The score, suffixed with 分, appears only for EXAM or HOMEWORK at status 3; e.g. an EXAM
        // at status 3 shows both the 详细 action and the score.
        if ((lessonItem.getItemType() == LessonItemType.EXAM ||
                lessonItem.getItemType() == LessonItemType.HOMEWORK)
                    && info.getStatus() == 3) {
            holder.tvScore.setText(info.getScoreStr() + "分");
            holder.tvScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvScore.setVisibility(View.GONE);
        }

        if(info.isBest()){
            holder.tvBest.setVisibility(View.VISIBLE);
        }else{
            holder.tvBest.setVisibility(View.GONE);
        }
        if(showEvaluate){//显示评分
            holder.tvEvaluate.setVisibility(View.VISIBLE);
        }else{
            holder.tvEvaluate.setVisibility(View.GONE);
        }
        if(info.hasEvaluate()){
            holder.tvEvaluateDetail.setVisibility(View.VISIBLE);
        }else{
            holder.tvEvaluateDetail.setVisibility(View.GONE);
        }

        //显示选择框
        if(isEdit) {
            holder.imgChoose.setVisibility(View.VISIBLE);
            if(selectStudentMaps.containsKey(info.getUserId()) && selectStudentMaps.get(info.getUserId())){
                holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
            }else{
                holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
            }
        }else{
            holder.imgChoose.setVisibility(View.GONE);
        }

        // Listeners are replaced on each call so a recycled row acts on the record it shows now;
        // the cast requires the adapter's context to be a LessonUserFeedbackActivity, or the click
        // throws ClassCastException.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonUserFeedbackActivity)mContext).toDetail(info);
            }
        });
        holder.tvImageMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonUserFeedbackActivity)mContext).toImageMark(info);
            }
        });
        if(info.isTag()){
            holder.imgTag.setVisibility(View.VISIBLE);
        }else{
            holder.imgTag.setVisibility(View.GONE);
        }
        // The marker's name line shows only for EXAM or HOMEWORK items with a non-empty name,
        // prefixed with 批阅人：.
        if(StringUtil.isNotEmpty(info.getMarkUserName()) && (lessonItem.getItemType() == LessonItemType.EXAM || lessonItem.getItemType() == LessonItemType.HOMEWORK)){
            holder.tvMarkUser.setText("批阅人："+info.getMarkUserName());
            holder.tvMarkUser.setVisibility(View.VISIBLE);
        }else{
            holder.tvMarkUser.setVisibility(View.GONE);
        }
        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonUserFeedbackActivity)mContext).evaluate(info);
            }
        });
        holder.tvEvaluateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonUserFeedbackActivity)mContext).evaluateDetail(info);
            }
        });
        holder.imgChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isEdit){
                    LessonUserFeedback info = mListData.get(position);
                    if(selectStudentMaps.containsKey(info.getUserId())){
                        // A known user id flips its value and a new one becomes true, so ticking A
                        // and B and then A again leaves {A:false, B:true} and a count of 1.
                        selectStudentMaps.put(info.getUserId(), !selectStudentMaps.get(info.getUserId()));
                    }else{
                        selectStudentMaps.put(info.getUserId(), true);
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

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Counts only entries whose value is true, since unticked users stay in the map as false.
     */
    private int getSelectCount(){
        int count = 0;
        for(Long key:selectStudentMaps.keySet()){
            if(selectStudentMaps.get(key)){
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the live map, false entries included, so callers must check each value, and any
     * change they make shows in the rows.
     */
    public Map<Long, Boolean> getSelectStudentMaps() {
        return selectStudentMaps;
    }

    /**
     * Marks every user in the current list as chosen; entries for users no longer in the list are
     * kept as they were.
     */
    public void selectAll(){
        for(LessonUserFeedback info:mListData){
            selectStudentMaps.put(info.getUserId(), true);
        }
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }

    public void clearSelectAll() {
        selectStudentMaps.clear();
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }

    public void setShowImageMark(boolean showImageMark) {
        this.showImageMark = showImageMark;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvNotFinish)
        TextView tvNotFinish;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.imgTag)
        ImageView imgTag;
        @Bind(R.id.tvMarkUser)
        TextView tvMarkUser;
        @Bind(R.id.tvBest)
        TextView tvBest;
        @Bind(R.id.tvImageMark)
        TextView tvImageMark;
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

    public interface IOnEvaluateStudentItemClickListener{
        void onEvaluateStudentEditItemClick(int count);
    }
}
