/*
 * Fills a list of per-student task results, one row per TaskFinish, and tracks which students are
 * picked while edit mode is on. getView reuses rows through a tagged ViewHolder and shows the
 * photo, name, time spent, viewing counts, completion state and the note, question and evaluation
 * links. It also wires their clicks to other screens or to the hosting TaskFinishActivity. Choices
 * live in a map keyed by user id. Tapping the chooser, selectAll and clearSelectAll each change
 * that map, redraw the list and then report the chosen count to the listener.
 */
package com.renletix.aixuebentea.adapter.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskFinish;
import com.renletix.aixuebentea.model.task.TaskWatchDetail;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.studyinfo.StuTaskNoteActivity;
import com.renletix.aixuebentea.ui.task.TaskFinishActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskFinishListAdapter extends BaseListAdapter<TaskFinish> {
    /**
     * Maps a user id to whether that student is chosen. An id can stay present with false after
     * being toggled off, so only true values count as chosen. Entries survive leaving and
     * re-entering edit mode.
     */
    private Map<Long, Boolean> selectStudentMaps=new HashMap<>();
    /**
     * When false, the chooser icon is hidden in every row and its click handler ignores taps.
     */
    private boolean isEdit=false;
    private Task task;
    /**
     * Receives the new chosen count after every change to the selection.
     */
    private IOnEvaluateStudentItemClickListener mListener;
    public TaskFinishListAdapter(Context context, List<TaskFinish> list,Task task, IOnEvaluateStudentItemClickListener mListener) {
        super(context, list);
        this.task=task;
        this.mListener=mListener;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list has none to recycle. The holder is stored as the
        // tag so a reused row skips the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_finish_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        final TaskFinish info = getItem(position);
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.photo.setImageResource(R.drawable.admin_photo);
        } else {
            // The stored photo is a path that is appended to the resource root URL.
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.photo);
        }
        holder.stuName.setText(info.getUserName());
        // Every view is set both visible and gone across its branches, because a recycled row
        // still carries the previous student's state.
        if (!TextUtils.isEmpty(info.getCostTime())) {
            holder.txtFinish.setText("任务耗时:"+info.getCostTime());
            holder.txtFinish.setVisibility(View.VISIBLE);
        }else{
            holder.txtFinish.setVisibility(View.GONE);
        }

        // There are three cases. No watching at all shows a zero count, per-course details replace
        // the count line when present, and otherwise only the total is shown. For example, a watch
        // count of 3 with an empty detail list takes the last branch.
        if(info.getWatchCount() == 0 && info.getWatchTime() == 0){
            holder.playCount.setText("观看次数：0 次");
            holder.playCount.setVisibility(View.VISIBLE);
            holder.llWatchDetail.setVisibility(View.GONE);
        }else if (info.getWatchDetailList() != null && info.getWatchDetailList().size() > 0) {
            // Clearing first matters because a recycled row still holds the course rows added for
            // an earlier student. Without it those rows would pile up.
            holder.llWatchDetail.removeAllViews();
            for (TaskWatchDetail detail : info.getWatchDetailList()) {
                View itemView = mInflater.inflate(R.layout.stu_watch_list_item, null);
                TextView tvCourseName = (TextView) itemView.findViewById(R.id.tvCourseName);
                TextView tvWatchCount = (TextView) itemView.findViewById(R.id.tvWatchCount);
                tvCourseName.setText(detail.getCourseName());
                // Each course row combines that course's own watch count with its formatted total
                // time.
                tvWatchCount.setText(detail.getWatchCount() + "次(共" + detail.getWatchTimeStr() + ")");
                holder.llWatchDetail.addView(itemView);
            }
            holder.llWatchDetail.setVisibility(View.VISIBLE);
            holder.playCount.setVisibility(View.GONE);
        } else {
            holder.playCount.setText("观看次数：" + info.getWatchCount() + " 次");
            holder.playCount.setVisibility(View.VISIBLE);
            holder.llWatchDetail.setVisibility(View.GONE);
        }

        if (info.isFinish()) {
            holder.state.setText("已完成");
            holder.state.setTextColor(mContext.getResources().getColor(R.color.blue_light));
        } else {
            holder.state.setText("未完成");
            holder.state.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        // Each link is shown only when the student has a note or a question respectively.
        if(info.hasNote()||info.hasQuestion()){
            if(info.hasNote()){
                holder.tvShowNote.setVisibility(View.VISIBLE);
            }else{
                holder.tvShowNote.setVisibility(View.GONE);
            }
            if(info.hasQuestion()){
                holder.tvShowQuestion.setVisibility(View.VISIBLE);
            }else{
                holder.tvShowQuestion.setVisibility(View.GONE);
            }
        }else{
            holder.tvShowNote.setVisibility(View.GONE);
            holder.tvShowQuestion.setVisibility(View.GONE);
        }

        // The evaluation-detail link appears only once the student has been evaluated. The
        // evaluate link's visibility is never changed here.
        if(info.hasEvaluate()){//已评价
            holder.tvEvaluateDetail.setVisibility(View.VISIBLE);
        }else{
            holder.tvEvaluateDetail.setVisibility(View.GONE);
        }
        if(isEdit){
            holder.imgChoose.setVisibility(View.VISIBLE);
            // Checking containsKey first avoids unboxing a null for a student never toggled. A key
            // stored as false shows the not-chosen icon.
            if(selectStudentMaps.containsKey(info.getUserId())&&selectStudentMaps.get(info.getUserId())){
                holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
            }else{
                holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
            }
        }else{
            holder.imgChoose.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind so that they capture this row's info rather than
        // the item a recycled row showed before.
        holder.tvShowNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = new User();
                user.setId(info.getUserId());
                user.setName(info.getUserName());
                // The student is passed as a new User carrying only id and name, together with the
                // adapter's task.
                StuTaskNoteActivity.actionStart(mContext, task, user, false);
            }
        });

        holder.tvShowQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = new User();
                user.setId(info.getUserId());
                user.setName(info.getUserName());
                TaskQuestionListActivity.actionStart(mContext, task, user, false);
            }
        });

        // This cast and the one below need the adapter's context to be a TaskFinishActivity. Any
        // other context throws ClassCastException on click.
        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskFinishActivity)mContext).evaluate(info);
            }
        });

        holder.tvEvaluateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskFinishActivity)mContext).evaluateDetail(info);
            }
        });

        holder.imgChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this row's student: an absent id becomes true, and a present one flips.
                // For example, a first tap stores true and raises the count by one, and a second
                // tap stores false and lowers it again.
                if(isEdit){
                    TaskFinish finish = mListData.get(position);
                    if(selectStudentMaps.containsKey(finish.getUserId())){
                        selectStudentMaps.put(finish.getUserId(),!selectStudentMaps.get(finish.getUserId()));
                    }else{
                        selectStudentMaps.put(finish.getUserId(),true);
                    }
                    // The whole list is redrawn so that every row with this user id shows the new
                    // icon. The listener then gets the fresh count.
                    notifyDataSetChanged();
                    mListener.onEvaluateStudentEditItemClick(getSelectCount());
                }
            }
        });
        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView photo;
        @Bind(R.id.txtStuName)
        TextView stuName;
        @Bind(R.id.txtState)
        TextView state;
        @Bind(R.id.txtFinish)
        TextView txtFinish;
        @Bind(R.id.txtPlayCount)
        TextView playCount;
        @Bind(R.id.llWatchDetail)
        LinearLayout llWatchDetail;
        @Bind(R.id.llNoteAndQuestion)
        LinearLayout llNoteAndQuestion;
        @Bind(R.id.tvShowQuestion)
        TextView tvShowQuestion;
        @Bind(R.id.tvShowNote)
        TextView tvShowNote;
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

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Does not redraw, so rows already on screen keep their old chooser visibility until the list
     * is refreshed. Existing choices are kept across mode changes.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
    /**
     * Counts the entries whose value is true, so the map {1: true, 2: false, 3: true} gives 2.
     * Rows that share a user id count only once.
     */
    private int getSelectCount(){
        int count=0;
        for(long id:selectStudentMaps.keySet()){
            if(selectStudentMaps.get(id)){
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the live map, not a copy. Changes made through it alter what rows show and what
     * getSelectCount reports.
     */
    public Map<Long, Boolean> getSelectStudentMaps() {
        return selectStudentMaps;
    }
    /**
     * Marks every listed student true without removing other keys, so ids that are chosen but no
     * longer listed still count.
     */
    public void selectAll(){
        for(TaskFinish finish:mListData){
            selectStudentMaps.put(finish.getUserId(),true);
        }
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }
    /**
     * Empties the map rather than setting values to false, so the listener always receives 0.
     */
    public void clearSelectAll(){
        selectStudentMaps.clear();
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }

    /**
     * Gets the number of chosen students after each selection change made through this adapter.
     */
    public interface IOnEvaluateStudentItemClickListener {
        void onEvaluateStudentEditItemClick(int selectCount);
    }

}
