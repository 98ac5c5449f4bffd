/*
 * Renders a chat message for a task and, for the sender, offers a popup of task actions. draw
 * fills name, subject badge, optional tip and end time, shows the operate area only when isSelf is
 * true, and opens the task detail on tap. The popup builds a Task from the message and dispatches
 * by item title to copy, end-time editing or one of several task screens. copy and modifyEndTime
 * call the server; modifyEndTime also writes the new end time back into the shared mCustomMessage
 * and the end time label, so later popups start from the updated value.
 */
package com.renletix.aixuebentea.timchat.message;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.task.TaskDetailActivity;
import com.renletix.aixuebentea.ui.task.TaskEditActivity;
import com.renletix.aixuebentea.ui.task.TaskExamActivity;
import com.renletix.aixuebentea.ui.task.TaskFeedbackActivity;
import com.renletix.aixuebentea.ui.task.TaskFinishActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionCommentActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskMessageView {

    TextView tvTaskName;
    TextView tvSubjectName;
    TextView tvEndTime;
    TextView tvGroupUser;
    ImageView imgOperate;
    LinearLayout llOperate;
    TextView tvCustomTip;

    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;

    public TaskMessageView(Context context, ICustomMessageViewGroup mParentView, CustomMessageExt mCustomMessage, boolean isSelf) {
        this.context = context;
        this.mParentView = mParentView;
        this.mCustomMessage = mCustomMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_task, null, false);
        mParentView.addMessageContentView(view);
        tvTaskName = view.findViewById(R.id.taskName);
        tvSubjectName = view.findViewById(R.id.tvSubjectName);
        tvEndTime = view.findViewById(R.id.endTime);
        tvGroupUser = view.findViewById(R.id.groupUser);
        imgOperate = view.findViewById(R.id.imgOperate);
        llOperate = view.findViewById(R.id.llOperate);
        tvTaskName.setText(mCustomMessage.getName());
        // Like the task clock view, only the first character of the subject name is shown.
        if (StringUtil.isNotEmpty(mCustomMessage.getSubjectName())) {
            tvSubjectName.setText(mCustomMessage.getSubjectName().substring(0, 1));
            tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            tvSubjectName.setVisibility(View.GONE);
        }
        tvCustomTip = view.findViewById(R.id.tvCustomTip);
        // The tip row is hidden when the tip is empty, so no blank line appears.
        if (StringUtil.isNotEmpty(mCustomMessage.getCustomTip())) {
            Log.e("LessonItemMessageView", mCustomMessage.getCustomTip());
            tvCustomTip.setText(mCustomMessage.getCustomTip());
            tvCustomTip.setVisibility(View.VISIBLE);
        } else {
            tvCustomTip.setVisibility(View.GONE);
        }
        // The end time string is shown as received, after the "deadline" (截止时间：) prefix.
        tvEndTime.setText("截止时间：" + mCustomMessage.getEndTime());
        // isSelf only controls visibility here; showOperate repeats an ownership check against the
        // stored user id.
        if (isSelf) {
            llOperate.setVisibility(View.VISIBLE);
        } else {
            llOperate.setVisibility(View.GONE);
        }
        llOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOperate(imgOperate);
            }
        });
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An id of 0 means there is no task to open, so the tap is ignored.
                if (mCustomMessage.getId() == 0) {
                    return;
                }
                Task info = new Task();
                info.setId(mCustomMessage.getId());
                info.setName(mCustomMessage.getName());
                TaskDetailActivity.actionStart(context, info);
            }
        });
    }

    private void showOperate(View view) {
        // The menu opens only for a real task (id not 0) whose message user id matches the
        // logged-in user; otherwise tapping the operate area does nothing.
        if (mCustomMessage.getId() == 0 || mCustomMessage.getUserId() != PreferenceUtil.getUserId()) {
            return;
        }
        // The exam entry is added only when the message has an exam; since selections are matched
        // by title below, not by position, the optional entry does not shift the others.
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.copy));
        list.add(context.getString(R.string.modify_end_time));
        list.add(context.getString(R.string.finish_info));
        list.add(context.getString(R.string.feedback_info));
        if (mCustomMessage.hasExam()) {
            list.add(context.getString(R.string.exam_info));
        }
        list.add(context.getString(R.string.group_question_comment));
        XUISimplePopup popup = new XUISimplePopup(context, (String[]) list.toArray(new String[list.size()]));
        popup.create(new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                // A fresh Task is built on every selection from the message's current values, so
                // an end time changed earlier by modifyEndTime is picked up.
                Task info = new Task();
                info.setId(mCustomMessage.getId());
                info.setName(mCustomMessage.getName());
                // The stored end time is parsed with the "yyyy-MM-dd HH:mm" pattern used when it
                // is written back after an edit.
                if (StringUtil.isNotEmpty(mCustomMessage.getEndTime())) {
                    info.setEndTime(StringUtil.stringToDate(mCustomMessage.getEndTime(), "yyyy-MM-dd HH:mm"));
                }
                // Falls back to the current time when the end time is empty or parsing yields
                // null, so modifyEndTime always has a Date to seed the pickers.
                if (info.getEndTime() == null) {
                    info.setEndTime(new Date());
                }
                // Each branch compares the clicked title with the same string resources used to
                // build the list.
                if (item.getTitle().equals(context.getString(R.string.copy))) {
                    copy(info);
                } else if (item.getTitle().equals(context.getString(R.string.modify_end_time))) {
                    modifyEndTime(info);
                } else if (item.getTitle().equals(context.getString(R.string.finish_info))) {
                    TaskFinishActivity.actionStart(context, info);
                } else if (item.getTitle().equals(context.getString(R.string.feedback_info))) {
                    TaskFeedbackActivity.actionStart(context, info);
                } else if (item.getTitle().equals(context.getString(R.string.exam_info))) {
                    TaskExamActivity.actionStart(context, info);
                } else if (item.getTitle().equals(context.getString(R.string.group_question_comment))) {
                    TaskQuestionCommentActivity.actionStart(context, info);
                }
            }
        }).setHasDivider(true).show(view);
    }

    /**
     * Posts the task id to the copy endpoint; the response body is parsed as a BaseResult holding
     * a Long, and on success that id opens the edit screen for the new copy with only its id set.
     */
    private void copy(Task info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(context).post("/Task/Copy", params, new HttpBaseHandler<Long>(context) {
            @Override
            public BaseResult<Long> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                Task resultInfo = new Task();
                resultInfo.setId(id);
                TaskEditActivity.actionStart(context, resultInfo);
            }
        });
    }

    /**
     * Shows a date picker, then a time picker, both seeded from info's end time, and posts the
     * chosen moment to the server; the label and message update only after the server reports
     * success.
     */
    private void modifyEndTime(Task info) {
        // Date.getYear counts from 1900, so adding 1900 gives the calendar year; getMonth is
        // zero-based, which matches the month index DatePickerDialog expects, so March is passed
        // as 2.
        int year = info.getEndTime().getYear() + 1900;
        final int monthOfYear = info.getEndTime().getMonth();
        final int dayOfMonth = info.getEndTime().getDate();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // The listener parameters year, monthOfYear and dayOfMonth shadow the outer
                // values, so the picked date, not the original one, is used below.
                TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        // The string is not zero-padded: picked month index 2, day 5, time 9:07
                        // gives "<year>-3-5 9:7:00"; the + 1 turns the picker's zero-based month
                        // into the calendar month.
                        final String newEndDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00";
                        RequestParams params = new RequestParams();
                        params.put("id", info.getId());
                        params.put("endTime", newEndDate);
                        AppHttpClient.getHttpClient(context).post("/Task/ModifyEndTime", params, new HttpBaseHandler<String>(context) {
                            @Override
                            public BaseResult<String> getBaseResult(String response) {
                                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                                });
                            }

                            @Override
                            public void onSuccess(String result, Header[] headers) {
                                // The sent string is parsed back into a Date and reformatted as
                                // "yyyy-MM-dd HH:mm" for both the message and the label, so the
                                // display uses the padded form.
                                info.setEndTime(StringUtil.stringToDate(newEndDate, "yyyy-MM-dd HH:mm:00"));
                                mCustomMessage.setEndTime(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
                                tvEndTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
                                CommonUtils.showToast("操作成功");
                            }
                        });
                    }
                }, info.getEndTime().getHours(), info.getEndTime().getMinutes(), true);
                timePickerDialog.show();
            }
        }, year, monthOfYear, dayOfMonth);
        datePickerDialog.show();
    }
}
