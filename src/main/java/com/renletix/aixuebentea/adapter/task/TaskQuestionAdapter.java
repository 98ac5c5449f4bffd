/*
 * Shows TaskQuestion items as rows with the asker's photo, question text, name, time, a source
 * label, a comment count and a reply button, and turns taps on them into screen launches. getView
 * reuses a row's ViewHolder through the view tag, refills every widget from the item at that
 * position, then installs new click listeners that capture that item and position. The source
 * label and its tap target follow the same split: daily questions use sourceType 1 to 4 and
 * sourceId, others use category and taskId. showReply is fixed at construction and only decides
 * whether the reply button is visible.
 */
package com.renletix.aixuebentea.adapter.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.renletix.aixuebentea.ui.homework.HomeworkDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonDetailActivity;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.ui.task.TaskDetailActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionCommentDetailActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionDetailActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class TaskQuestionAdapter extends BaseListAdapter<TaskQuestion> {
    /**
     * Set once by the constructor. The two-argument constructor passes false, which hides the
     * reply button on every row.
     */
    private boolean showReply;

    public TaskQuestionAdapter(Context context, List<TaskQuestion> mListData) {
        this(context, mListData, false);
    }

    public TaskQuestionAdapter(Context context, List<TaskQuestion> mListData, boolean showReply) {
        super(context, mListData);
        this.showReply = showReply;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.task_question_list_item,null);
            holder = new ViewHolder(convertView);
            // Tagging the holder on a new row lets a recycled convertView skip inflation and
            // binding; the else branch relies on every row from this adapter carrying that tag.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskQuestion info = getItem(position);
        // Both branches set the image, so a recycled row never keeps the previous asker's photo.
        // An empty path uses a bundled drawable; otherwise the stored relative path is appended to
        // the resource root URL.
        if(StringUtil.isEmpty(info.getUserPhoto())){
            holder.rivPhoto.setImageResource(R.drawable.admin_photo);
        }else{
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.rivPhoto);
        }
        holder.tvContent.setText(info.getAskContent());
        holder.tvUsername.setText(info.getUserName());
        holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime()));

        // For daily questions the prefix follows sourceType, matching the screens opened on tap: 1
        // task, 2 paper, 3 homework, 4 lesson. Any other type clears the label so a recycled row
        // does not show an old one.
        if(info.isDailyQuestion()){
            if(info.getSourceType() == 1){
                holder.tvTaskName.setText("任务："+info.getSourceName());
            }else if(info.getSourceType() == 2){
                holder.tvTaskName.setText("卷子："+info.getSourceName());
            }else if(info.getSourceType() == 3){
                holder.tvTaskName.setText("作业："+info.getSourceName());
            }else if(info.getSourceType() == 4){
                holder.tvTaskName.setText("学程："+info.getSourceName());
            }else{
                holder.tvTaskName.setText("");
            }
        }else{
            // Non-daily questions take their name from taskName. Category 0 gets the same prefix
            // as sourceType 1, and every other category gets the prefix of sourceType 3.
            if(info.getCategory() == 0){
                holder.tvTaskName.setText("任务："+info.getTaskName());
            }else{
                holder.tvTaskName.setText("作业："+info.getTaskName());
            }
        }
        // The count and the comment button are shown or hidden together. With zero comments both
        // are gone, so the comment detail screen opens only for questions with at least one
        // comment.
        if(info.getCommentCount()>0){
            holder.tvCommentCount.setText(""+info.getCommentCount());
            holder.tvCommentCount.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.VISIBLE);
        }else{
            holder.tvCommentCount.setText("");
            holder.tvCommentCount.setVisibility(View.GONE);
            holder.tvComment.setVisibility(View.GONE);
        }
        if(showReply){
            holder.tvReply.setVisibility(View.VISIBLE);
        }else{
            holder.tvReply.setVisibility(View.GONE);
        }
        // The text follows isAnswered whatever showReply is; it is only seen when the button is
        // visible.
        if(!info.isAnswered()){ // 未回复
            holder.tvReply.setText("回复");
        }else{
            holder.tvReply.setText("重新回复");
        }
        // Listeners are replaced on every bind, so a recycled row acts on its current item and not
        // on the one it showed before.
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskQuestionCommentDetailActivity.actionStart(mContext, info);
            }
        });
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row position along with request code 1 when opening the reply screen.
                TaskQuestionDetailActivity.actionStartForResult(mContext, info, position, 1);
            }
        });
        holder.tvTaskName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a minimal Task, Paper, Homework or Lesson carrying only id and name. A
                // daily question whose sourceType is outside 1 to 4 does nothing on tap, which
                // matches its empty label.
                if(info.isDailyQuestion()){
                    if(info.getSourceType() == 1){
                        Task task = new Task();
                        task.setId(info.getSourceId());
                        task.setName(info.getSourceName());
                        TaskDetailActivity.actionStart(mContext, task);
                    }else if(info.getSourceType() == 2){
                        Paper paper = new Paper();
                        paper.setId(info.getSourceId());
                        paper.setName(info.getSourceName());
                        PaperDetailActivity.actionStart(mContext, paper);
                    }else if(info.getSourceType() == 3){
                        Homework homework = new Homework();
                        homework.setId(info.getSourceId());
                        homework.setName(info.getSourceName());
                        HomeworkDetailActivity.actionStart(mContext, homework);
                    }else if(info.getSourceType() == 4){
                        Lesson lesson = new Lesson();
                        lesson.setId(info.getSourceId());
                        lesson.setName(info.getSourceName());
                        LessonDetailActivity.actionStart(mContext, lesson);
                    }
                }else{
                    // Uses taskId rather than sourceId. Category 0 opens the task detail and every
                    // other category opens the homework detail.
                    if(info.getCategory() == 0){
                        Task task = new Task();
                        task.setId(info.getTaskId());
                        task.setName(info.getTaskName());
                        TaskDetailActivity.actionStart(mContext, task);
                    }else{
                        Homework homework = new Homework();
                        homework.setId(info.getTaskId());
                        homework.setName(info.getTaskName());
                        HomeworkDetailActivity.actionStart(mContext, homework);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's eight widgets, filled by ButterKnife.bind in the constructor. One holder is
     * created per inflated row and read back later from the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.rivPhoto)
        RadiusImageView rivPhoto;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvUsername)
        TextView tvUsername;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvTaskName)
        TextView tvTaskName;
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.tvComment)
        TextView tvComment;
        @Bind(R.id.tvReply)
        TextView tvReply;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
