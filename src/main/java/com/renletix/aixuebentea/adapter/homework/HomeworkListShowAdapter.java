/*
 * Shows a teacher's homework list, one recycled row per Homework. It displays the name, subject
 * initial, group students, deadline and two progress ratios. getView reuses the holder kept in the
 * row view's tag, so every call rewrites all the text and visibility. Each call also attaches
 * fresh click listeners that capture that row's Homework. Taps open detail, student-list,
 * question-list or finish-list screens. The question screens receive a Task built from the
 * homework's id and name.
 */
package com.renletix.aixuebentea.adapter.homework;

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
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.homework.HomeworkDetailActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkStudentListActivity;
import com.renletix.aixuebentea.ui.studyshow.homework.HomeworkFinishListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskQuestionListShowActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListShowAdapter extends BaseListAdapter<Homework> {
    public HomeworkListShowAdapter(Context context, List<Homework> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no row can be recycled, so this inflates a new row and stores
        // its holder in the tag. A non-null one already carries a holder from an earlier call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.homework_list_show_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // info is final so the listeners below can capture it. Because listeners are replaced on
        // every call, a recycled row never acts on the homework it showed before.
        final Homework info = getItem(position);
        holder.taskName.setText(info.getName());
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            // Only the first character of the subject name is shown; a two-character name becomes
            // its first character alone. An empty or missing name hides the badge instead, so a
            // recycled row does not keep an old value.
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.groupUser.setText(info.getGroupStuNames());
        // The deadline is formatted by StringUtil.dateToString and placed after a fixed label
        // prefix.
        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
        // Each counter is shown as done over total: 3 finished out of 10 gives "3/10". The next
        // line uses the same form for replied over total questions.
        holder.tvFinishCount.setText(info.getFinishCount() + "/" + info.getTotalCount());
        holder.tvQuestionCount.setText(info.getQuestionReplyCount() + "/" + info.getQuestionCount());
        holder.taskName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkDetailActivity.actionStart(mContext, info);
            }
        });
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of the two entries sets their order in the popup menu.
                List<String> items = new ArrayList<>();
                items.add(mContext.getString(R.string.reply_question));
                items.add(mContext.getString(R.string.task_finish));
                new XUISimplePopup(mContext, items.toArray(new String[items.size()]))
                    .create(0, new XUISimplePopup.OnPopupItemClickListener() {
                        @Override
                        public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                            // A choice is matched by comparing its title with the same string
                            // resources used to build the list, so the labels and these checks
                            // must stay the same. A title that matches neither does nothing.
                            if (item.getTitle().equals(mContext.getString(R.string.reply_question))) {
                                // The question screen takes a Task, so a new one is filled with
                                // only the homework's id and name.
                                Task task = new Task();
                                task.setId(info.getId());
                                task.setName(info.getName());
                                TaskQuestionListShowActivity.actionStart(mContext, task,true);
                            } else if (item.getTitle().equals(mContext.getString(R.string.task_finish))) {
                                HomeworkFinishListShowActivity.actionStart(mContext, info);
                            }
                        }
                    }).setHasDivider(true).show(v);
            }
        });
        holder.llFinishCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no finished students the student list would be empty, so a toast is shown
                // and nothing opens.
                if (info.getFinishCount() == 0) {
                    CommonUtils.showToast(R.string.tip_no_finish);
                    return;
                }
                HomeworkStudentListActivity.actionStart(mContext, info);
            }
        });
        holder.llQuestionCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero questions only a toast appears. Otherwise the question list opens for
                // a Task copied from this homework's id and name.
                if (info.getQuestionCount() == 0) {
                    CommonUtils.showToast(R.string.tip_no_question);
                    return;
                }
                Task task = new Task();
                task.setId(info.getId());
                task.setName(info.getName());
                TaskQuestionListActivity.actionStart(mContext, task,true);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views so they are looked up once, when the row is first inflated, and not on
     * every scroll.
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
        @Bind(R.id.tvFinishCount)
        TextView tvFinishCount;
        @Bind(R.id.llFinishCount)
        LinearLayout llFinishCount;
        @Bind(R.id.llQuestionCount)
        LinearLayout llQuestionCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the single name view of a category row, filled by ButterKnife in the same way as
     * ViewHolder.
     */
    static class CategoryViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;

        CategoryViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
