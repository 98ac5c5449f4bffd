/*
 * Fills the rows of one student's homework list and wires each row's taps to other screens.
 * getView reuses a recycled row and its ViewHolder when one is passed in. It then writes the name,
 * subject initial and end time from the StudentHomework at that position, and attaches fresh click
 * listeners that capture that item. The name opens the homework detail screen. The more icon opens
 * a popup whose entries depend on whether the item has questions, notes or a positive status. The
 * user field, set in the constructor or by setUser, is read only when a popup entry is chosen.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.model.homework.StudentHomework;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.homework.HomeworkDetailActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkStudentDetailActivity;
import com.renletix.aixuebentea.ui.studyinfo.StuTaskNoteActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import java.util.ArrayList;
import java.util.List;

public class StudentHomeworkAdapter extends BaseListAdapter<StudentHomework> {
    /**
     * Student passed to every screen opened from the popup; its name, id and group id feed the
     * HomeworkUser for the homework view.
     */
    private User user;

    public StudentHomeworkAdapter(Context context, List<StudentHomework> mData, User user) {
        super(context, mData);
        this.user = user;
    }

    /**
     * Rows are not rebuilt here; listeners already attached read the field at click time, so they
     * pick up the new user.
     */
    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder is kept as the tag. Otherwise the tag stored here earlier is reused, which works
        // only because every row of this adapter is built this way.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_homework_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StudentHomework info = getItem(position);
        holder.homeworkName.setText(info.getName());
        if(StringUtil.isNotEmpty(info.getSubjectName())){
            // Only the first character is shown, e.g. a subject name "Math" gives "M". The
            // substring runs only when isNotEmpty accepts the name; otherwise the badge is hidden
            // so a recycled row does not keep the previous item's initial.
            holder.tvSubjectName.setText(info.getSubjectName().substring(0,1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        }else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        // StringUtil.dateToString formats the end time, which follows a fixed label prefix.
        holder.endTime.setText("截止时间："+ StringUtil.dateToString(info.getEndTime()));
        // The icon is hidden exactly when the popup would be empty: each of the three tests in the
        // click handler adds one entry, and none passes with no questions, no notes and a status
        // of zero or less.
        if(!info.hasQuestion() && !info.hasNote() && info.getStatus() <= 0){
            holder.ivMore.setVisibility(View.GONE);
        }else {
            holder.ivMore.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every call, replacing those left by a recycled row, so each click
        // acts on the item of the current position.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Entries are added in a fixed order (questions, notes, then viewing the
                // homework), so the popup shows at most three items.
                List<String> operationList = new ArrayList<>();
                if(info.hasQuestion()){
                    operationList.add(mContext.getString(R.string.show_question));
                }
                if(info.hasNote()){
                    operationList.add(mContext.getString(R.string.show_note));
                }
                if(info.getStatus() > 0){
                    // This literal must stay identical to the one compared in the click handler,
                    // or choosing it does nothing.
                    operationList.add("查看作业");
                }

                new XUISimplePopup<>(mContext, operationList.toArray(new String[operationList.size()]))
                        .create(0, new XUISimplePopup.OnPopupItemClickListener() {
                            @Override
                            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                                // Choices are matched by title text, so each comparison must use
                                // the same string that was added to operationList; a title
                                // matching none of the three branches does nothing.
                                if(item.getTitle().equals(mContext.getString(R.string.show_question))){
                                    // The homework id and name are copied into a new Task, the
                                    // type the question list screen takes.
                                    Task task = new Task();
                                    task.setId(info.getId());
                                    task.setName(info.getName());
                                    TaskQuestionListActivity.actionStart(mContext, task, user, true);
                                }else if(item.getTitle().equals(mContext.getString(R.string.show_note))){
                                    Task task = new Task();
                                    task.setId(info.getId());
                                    task.setName(info.getName());
                                    StuTaskNoteActivity.actionStart(mContext, task, user, true);
                                }else if(item.getTitle().equals("查看作业")){
                                    // The student detail screen takes both a Homework and a
                                    // HomeworkUser. user must be set by now because its name, id
                                    // and group id are read here.
                                    Homework homework = new Homework();
                                    homework.setName(info.getName());
                                    homework.setId(info.getId());
                                    HomeworkUser homeworkUser = new HomeworkUser();
                                    homeworkUser.setUserName(user.getName());
                                    homeworkUser.setUserId(user.getId());
                                    homeworkUser.setGroupId(user.getGroupId());
                                    HomeworkStudentDetailActivity.actionStart(mContext, homework, homeworkUser);
                                }
                            }
                        }).setHasDivider(true).show(v);
            }
        });

        holder.homeworkName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name and id are copied into a new Homework, because the item is a
                // StudentHomework rather than a Homework.
                Homework homework = new Homework();
                homework.setName(info.getName());
                homework.setId(info.getId());
                HomeworkDetailActivity.actionStart(mContext, homework);
            }
        });
        return convertView;
    }

    /**
     * Holds the four row views, looked up once per inflated row, so getView calls on a recycled
     * row skip the lookups.
     */
    static class ViewHolder {
        @Bind(R.id.homeworkName)
        TextView homeworkName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.endTime)
        TextView endTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
