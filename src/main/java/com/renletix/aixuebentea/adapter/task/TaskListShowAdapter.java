/*
 * Fills a recycled list row for each task with its name, subject initial, student names, end time,
 * and replied/total counts for feedback and questions. getView wires click handlers that open task
 * screens for the bound task. A tap on the name opens the detail screen. A tap on either count
 * block opens that list, or shows a toast when the total is zero. The more icon pops up a menu
 * whose entries depend on whether the task has exam content. Holders are bound once per inflated
 * view and stored in its tag for reuse.
 */
package com.renletix.aixuebentea.adapter.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.studyshow.task.TaskExamListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskFeedbackListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskQuestionListShowActivity;
import com.renletix.aixuebentea.ui.task.TaskDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import java.util.ArrayList;
import java.util.List;

public class TaskListShowAdapter extends BaseListAdapter<Task> {

    public TaskListShowAdapter(Context context, List<Task> list) {
        super(context, list);
    }

    /**
     * A new row is inflated and bound only when the list offers no recycled view. Otherwise the
     * holder saved in the tag is reused, so every field below must be set on each call, or a row
     * would keep the previous task's values.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_list_show_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The task is final so the click listeners created below capture the task for this
        // position, not whatever the recycled row later shows.
        final Task info = getItem(position);
        holder.taskName.setText(info.getName());

        // Only the first character of the subject name is shown, for example "Math" gives "M". The
        // view is hidden when the name is empty so a recycled row does not keep an old initial.
        if(StringUtil.isNotEmpty(info.getSubjectName())){
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        }else{
            holder.tvSubjectName.setVisibility(View.GONE);
        }

        holder.groupUser.setText(info.getGroupStuNames());
        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
        // Shows replied over total, so 3 replies to 5 feedback items reads "3/5"; the question
        // counter below uses the same form.
        holder.tvFeedbackCount.setText(info.getFeebackReplyCount() + "/" + info.getFeedbackCount());
        holder.tvQuestionCount.setText(info.getQuestionReplyCount() + "/" + info.getQuestionCount());

        // Setting a fresh listener on each call replaces the one from the row's previous task.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exam entry is added only when exam content exists, so menu positions shift
                // between tasks. That is why the click handler matches entries by title rather
                // than by index.
                List<String> menuList = new ArrayList<String>();
                if(StringUtil.isNotEmpty(info.getExamContent())){
                    menuList.add(mContext.getString(R.string.exam));
                }
                menuList.add(mContext.getString(R.string.reply_question));
                menuList.add(mContext.getString(R.string.feedback));
                new XUISimplePopup<>(mContext, menuList.toArray(new String[menuList.size()]))
                        .create(0, new XUISimplePopup.OnPopupItemClickListener() {
                            @Override
                            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                                // Titles are compared with the same string resources used to build
                                // the menu, so a renamed resource stays consistent on both sides.
                                if (item.getTitle().equals(mContext.getString(R.string.exam))) {
                                    TaskExamListShowActivity.actionStart(mContext, info);
                                } else if (item.getTitle().equals(mContext.getString(R.string.reply_question))) {
                                    TaskQuestionListShowActivity.actionStart(mContext, info);
                                } else if (item.getTitle().equals(mContext.getString(R.string.feedback))) {
                                    TaskFeedbackListShowActivity.actionStart(mContext, info);
                                }
                            }
                        }).setHasDivider(true).show(v);
            }
        });

        holder.taskName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskDetailActivity.actionStart(mContext, info);
            }
        });

        holder.llFeedbackCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero total stops here with a toast instead of opening an empty feedback list.
                if(info.getFeedbackCount() == 0){
                    CommonUtils.showToast(R.string.tip_no_feedback);
                    return;
                }
                TaskFeedbackListShowActivity.actionStart(mContext, info);
            }
        });

        holder.llQuestionCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard for questions: a zero total shows a toast and the question list is
                // not opened.
                if(info.getQuestionCount() == 0){
                    CommonUtils.showToast(R.string.tip_no_question);
                    return;
                }
                TaskQuestionListShowActivity.actionStart(mContext, info);
            }
        });
        return convertView;
    }

    /**
     * Holds the task row's views; the constructor binds every annotated field against the inflated
     * row.
     */
    static class ViewHolder {
        @Bind(R.id.taskName)
        TextView taskName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.groupUser)
        TextView groupUser;
        @Bind(R.id.tvQuestionCount)
        TextView tvQuestionCount;
        @Bind(R.id.tvFeedbackCount)
        TextView tvFeedbackCount;
        @Bind(R.id.llQuestionCount)
        LinearLayout llQuestionCount;
        @Bind(R.id.llFeedbackCount)
        LinearLayout llFeedbackCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a row with a single name text view, bound the same way from its root view.
     */
    static class CategoryViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;

        CategoryViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
