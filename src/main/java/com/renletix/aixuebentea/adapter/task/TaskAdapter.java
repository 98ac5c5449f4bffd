/*
 * Feeds a ListView of tasks with two row layouts, one for published and one for unpublished tasks,
 * and turns row taps into screen launches or server calls. getItemViewType picks the layout from
 * Task.isPublished. getView then dispatches to a handler that inflates or reuses the row, fills it
 * from the Task and attaches click listeners that capture that Task. Server actions (copy, cancel,
 * delete, changing the end time, fetching the timetable and starting a class) post to relative
 * endpoints through AppHttpClient and parse the reply with fastjson. On success they either open
 * another screen or edit mListData and refresh the list.
 */
package com.renletix.aixuebentea.adapter.task;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.HomeUpdateReceiver;
import com.renletix.aixuebentea.boardcastreceiver.TaskListEmptyReceiver;
import com.renletix.aixuebentea.dialog.TeacherTimetableDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.evaluate.GoToClassActivity;
import com.renletix.aixuebentea.ui.task.TaskDetailActivity;
import com.renletix.aixuebentea.ui.task.TaskEditActivity;
import com.renletix.aixuebentea.ui.task.TaskExamActivity;
import com.renletix.aixuebentea.ui.task.TaskFeedbackActivity;
import com.renletix.aixuebentea.ui.task.TaskFinishActivity;
import com.renletix.aixuebentea.ui.task.TaskNoteListActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionCommentActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebentea.ui.task.coursequestion.CourseQuestionActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends BaseListAdapter<Task> {
    /**
     * These values are returned by getItemViewType and must stay within 0 to VIEW_TYPE_COUNT - 1,
     * because ListView uses them as indexes into its per-type recycle pools.
     */
    private static final int PUBLISHED = 0;
    private static final int UN_PUBLISH = 1;
    /**
     * Must equal the number of distinct values getItemViewType can return, since ListView sizes
     * its recycler from it.
     */
    private static final int VIEW_TYPE_COUNT = 2;

    public TaskAdapter(Context context, List<Task> objectList) {
        super(context, objectList);
    }

    @Override
    public int getItemViewType(int position) {
        // A published task maps to 0 and any other to 1. A list mixing both kinds therefore keeps
        // separate recycled rows for each layout.
        Task item = getItem(position);
        if (item.isPublished()) {
            return PUBLISHED;
        } else {
            return UN_PUBLISH;
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because the view type picks the handler, a recycled convertView arriving here was built
        // by that same handler. That is what lets each handler cast the row's tag to its own
        // holder class.
        switch (getItemViewType(position)) {
            case PUBLISHED:
                convertView = handlePublishView(position, convertView, parent);
                break;
            case UN_PUBLISH:
                convertView = handleUnPublishView(position, convertView, parent);
                break;
            default:
                // Not reached with the current getItemViewType, which only yields the two cases
                // above.
                return null;
        }
        return convertView;
    }

    /**
     * On first use, inflates the published layout and stores a PublishViewHolder in the view's
     * tag; on reuse, reads the holder back. Either way it then rewrites every text and listener
     * from the task at position.
     */
    private View handlePublishView(final int position, View convertView, ViewGroup parent) {
        PublishViewHolder publishViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_list_item, null);
            publishViewHolder = new PublishViewHolder(convertView);
            convertView.setTag(publishViewHolder);
        } else {
            publishViewHolder = (PublishViewHolder) convertView.getTag();
        }
        // Final so the listeners below can capture it. Every listener is reassigned on each call,
        // so a reused row acts on its current task, not the one it showed before.
        final Task info = getItem(position);
        publishViewHolder.taskName.setText(info.getName());

        // Only the first character of the subject name is shown. When StringUtil.isNotEmpty
        // rejects the name the badge is hidden, so a recycled row never keeps the previous task's
        // initial.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            publishViewHolder.tvSubjectName.setText(info.getSubjectName().substring(0,1));
            publishViewHolder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            publishViewHolder.tvSubjectName.setVisibility(View.GONE);
        }


        publishViewHolder.groupUser.setText(info.getGroupStuNames());
        // Formatted by StringUtil.dateToString after a fixed label. The same view is also the tap
        // target that opens modifyEndTime below.
        publishViewHolder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
        // Each pair reads replies over total, so 4 replies on 6 feedback entries shows 4/6.
        publishViewHolder.tvFeedbackCount.setText(info.getFeebackReplyCount() + "/" + info.getFeedbackCount());
        publishViewHolder.tvQuestionCount.setText(info.getQuestionReplyCount()+ "/" +info.getQuestionCount());
        // The total is built as finished plus unfinished, so 3 finished and 2 unfinished shows
        // 3/5.
        publishViewHolder.tvFinishCount.setText(info.getFinishCount() + "/" + (info.getUnFinishCount() + info.getFinishCount()));
        publishViewHolder.tvQuestionCommentCount.setText(info.getCommentCount() + "");
        publishViewHolder.tvNoteCount.setText(info.getNoteCount() + "");
        // The exam label, and the exam menu entry further down, depend on non-empty exam content.
        // The label appends the exam count to the localized exam text.
        if (StringUtil.isNotEmpty(info.getExamContent())) {
            publishViewHolder.tvExam.setText(mContext.getString(R.string.exam) + info.getExamCount());
            publishViewHolder.tvExam.setVisibility(View.VISIBLE);
        } else {
            publishViewHolder.tvExam.setVisibility(View.GONE);
        }

        publishViewHolder.llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskFeedbackActivity.actionStart(mContext, info);
            }
        });

        publishViewHolder.llQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskQuestionListActivity.actionStart(mContext, info);
            }
        });

        // The overflow menu is rebuilt on every tap, so the optional exam entry always follows the
        // task's current exam content.
        publishViewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> menus = new ArrayList<>();
                menus.add(mContext.getString(R.string.detail));
                menus.add(mContext.getString(R.string.copy));
                menus.add(mContext.getString(R.string.cancel_public));
                menus.add(mContext.getString(R.string.modify_end_time));
                menus.add(mContext.getString(R.string.lesson_goto_class));
                // Because this entry is optional, the positions of the entries after it shift.
                // That is why the click handler below matches items by title rather than by index.
                if (StringUtil.isNotEmpty(info.getExamContent())) {
                    menus.add(mContext.getString(R.string.exam_info));
                }
                menus.add(mContext.getString(R.string.course_time_question));
                XUISimplePopup popup = new XUISimplePopup<>(mContext,menus.toArray(new String[menus.size()]));
                // Dispatches on the tapped item's title, compared against the same string
                // resources used to build the menu. A title that matches none of them does
                // nothing.
                popup.create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        if (item.getTitle().equals(mContext.getString(R.string.copy))) {
                            copy(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.cancel_public))) {
                            // Cancelling asks for confirmation first. Only the yes button calls
                            // cancel, and each button dismisses the dialog itself.
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.tip_cancel_task),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            cancel(info);
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }
                            );
                        } else if (item.getTitle().equals(mContext.getString(R.string.modify_end_time))) {
                            modifyEndTime(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.detail))) {
                            TaskDetailActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_goto_class))) {
                            // Going to class first needs the teacher's timetable from the server,
                            // so this starts that request rather than opening a screen.
                            getTeacherTimetable(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.exam_info))) {
                            TaskExamActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.course_time_question))) {
                            CourseQuestionActivity.actionStart(mContext, info);
                        }
                    }
                });
                popup.setHasDivider(true);
                popup.show(v);
            }
        });

        publishViewHolder.llFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskFinishActivity.actionStart(mContext, info, true);
            }
        });

        publishViewHolder.llQuestionComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskQuestionCommentActivity.actionStart(mContext, info);
            }
        });

        // Tapping the name opens the same detail screen as the menu's detail entry. Tapping the
        // end time below opens the same pickers as the modify entry.
        publishViewHolder.taskName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskDetailActivity.actionStart(mContext, info);
            }
        });

        publishViewHolder.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyEndTime(info);
            }
        });

        publishViewHolder.tvExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskExamActivity.actionStart(mContext, info);
            }
        });

        publishViewHolder.llNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskNoteListActivity.actionStart(mContext, info);
            }
        });

        return convertView;
    }

    /**
     * Asks the server to duplicate the task by id and takes the returned Long as the new task's
     * id. A bare Task carrying only that id is handed to the edit screen, and the list itself is
     * left unchanged.
     */
    private void copy(final Task info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/Task/Copy", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                // The anonymous TypeReference keeps the generic BaseResult<Long> type at runtime.
                // fastjson needs it to parse the data field as a Long rather than an untyped JSON
                // value.
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>(){});
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                Task newTask = new Task();
                newTask.setId(result);
                TaskEditActivity.actionStart(mContext, newTask);
            }
        });
    }

    /**
     * Withdraws a published task on the server. On success the captured Task is removed from
     * mListData and the list is redrawn.
     */
    private void cancel(final Task info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/Task/Cancel", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Removes by object rather than by row position, since positions may have shifted
                // while the request was in flight.
                mListData.remove(info);
                notifyDataSetChanged();
                // TaskListEmptyReceiver is notified only when this cancel leaves the list empty.
                // HomeUpdateReceiver is notified after every successful cancel.
                if (mListData == null || mListData.size() == 0) {
                    TaskListEmptyReceiver.sendBroadcast(mContext);
                }
                HomeUpdateReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Chains two dialogs: a date picker preset to the current end time, whose choice opens a time
     * picker, whose choice sends the new end time to the server. The task's end time is replaced
     * only after the server accepts it. info.getEndTime() must be set, since both pickers read
     * their presets from it.
     */
    private void modifyEndTime(final Task info) {
        // Date.getYear counts from 1900 and Date.getMonth is zero-based like DatePickerDialog. So
        // the year needs +1900, while the month passes straight through.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                        // The preset hour and minute come from the existing end time. The trailing
                        // true selects 24-hour mode, matching the HH used when the string is
                        // parsed back.
                        TimePickerDialog timePickerDialog = new TimePickerDialog(
                                mContext,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        // The picker's month is zero-based, so month index 2 is
                                        // sent as 3. Fields are not zero-padded, so hour 9 with
                                        // minute 5 becomes 9:5:00, and the seconds are always 00.
                                        final String newEndDate = year + "-" + (monthOfYear+1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00";
                                        RequestParams params = new RequestParams();
                                        params.put("id", info.getId());
                                        params.put("endTime", newEndDate);
                                        AppHttpClient.getHttpClient(mContext).post("/Task/ModifyEndTime", params, new HttpBaseHandler<String>(mContext) {
                                            @Override
                                            public BaseResult<String> getBaseResult(String content) {
                                                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
                                            }

                                            @Override
                                            public void onSuccess(String result, Header[] headers) {
                                                // The local Task takes its new end time from the
                                                // string that was sent. notifyDataSetChanged then
                                                // redraws the end-time label.
                                                info.setEndTime(StringUtil.stringToDate(newEndDate, "yyyy-MM-dd HH:mm:00"));
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }
                                },
                                info.getEndTime().getHours(),
                                info.getEndTime().getMinutes(),
                                true
                        );
                        timePickerDialog.show();
                    }
                },
                info.getEndTime().getYear()+1900,
                info.getEndTime().getMonth(),
                info.getEndTime().getDate()
        );
        datePickerDialog.show();
    }

    /**
     * Posts with no parameters and shows the returned lessons in a TeacherTimetableDialog.
     * Choosing a lesson passes it, together with the task captured here, to sendGoToClassMsg.
     */
    private void getTeacherTimetable(final Task info) {
        RequestParams params = new RequestParams();
        AppHttpClient.getHttpClient(mContext).post("/classscore/GetTeacherTimetable", params, new HttpBaseHandler<List<ClassLesson>>(mContext) {
            @Override
            public BaseResult<List<ClassLesson>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ClassLesson>>>(){});
            }

            @Override
            public void onSuccess(List<ClassLesson> result, Header[] headers) {
                TeacherTimetableDialog teacherTimetableDialog = new TeacherTimetableDialog(mContext, result, new TeacherTimetableDialog.OnSelectClassListener() {
                    @Override
                    public void onSelectClass(ClassLesson lesson) {
                        sendGoToClassMsg(lesson, info);
                    }
                });
                teacherTimetableDialog.show();
            }
        });
    }

    /**
     * Sends the lesson's class id, and the lesson's own id as roomId, to the go-to-class endpoint.
     * Only on success does it open GoToClassActivity, with the lesson id, class id, current user
     * id, the constant 1 and the task id.
     */
    private void sendGoToClassMsg(final ClassLesson info, final Task task) {
        RequestParams params = new RequestParams();
        params.put("classId", info.getClassId());
        params.put("roomId", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/gotoclass/GoClass", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                GoToClassActivity.actionStart(
                        mContext,
                        info.getId(),
                        info.getClassId(),
                        PreferenceUtil.getUserId(),
                        1,
                        task.getId()
                );
            }
        });
    }

    /**
     * Same inflate-or-reuse pattern as the published row, but with the unpublished layout and
     * holder. These rows offer edit, delete, and a name tap that opens the detail screen.
     */
    private View handleUnPublishView(final int position, View convertView, ViewGroup parent) {
        UnPublishViewHolder unPublishViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_unrelease_item, null);
            unPublishViewHolder = new UnPublishViewHolder(convertView);
            convertView.setTag(unPublishViewHolder);
        } else {
            unPublishViewHolder = (UnPublishViewHolder) convertView.getTag();
        }
        final Task info = getItem(position);
        unPublishViewHolder.tvName.setText(info.getName());

        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            unPublishViewHolder.tvSubjectName.setText(info.getSubjectName().substring(0,1));
            unPublishViewHolder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            unPublishViewHolder.tvSubjectName.setVisibility(View.GONE);
        }

        unPublishViewHolder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the task, the row position captured when this row was last bound, and
                // request code 1 to TaskEditActivity.actionStartForResult.
                TaskEditActivity.actionStartForResult(mContext, info, position, 1);
            }
        });

        unPublishViewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion asks for confirmation first, and only the yes button calls delete.
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.tip_delete_task),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                delete(info);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }
                );
            }
        });

        unPublishViewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskDetailActivity.actionStart(mContext, info);
            }
        });

        return convertView;
    }

    /**
     * Removes an unpublished task on the server. On success it drops the same Task from mListData
     * and refreshes, without the empty-list or home-update broadcasts that cancel sends.
     */
    private void delete(final Task info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/Task/Delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the published row's widgets. The fields are package-private because ButterKnife
     * assigns them directly, and the constructor binds them at once, so every field is set from
     * creation.
     */
    static class PublishViewHolder {
        @Bind(R.id.taskName)
        TextView taskName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.groupUser)
        TextView groupUser;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.tvExam)
        TextView tvExam;
        @Bind(R.id.tvQuestionCount)
        TextView tvQuestionCount;
        @Bind(R.id.tvFeedbackCount)
        TextView tvFeedbackCount;
        @Bind(R.id.llQuestionComment)
        LinearLayout llQuestionComment;
        @Bind(R.id.tvQuestionCommentCount)
        TextView tvQuestionCommentCount;
        @Bind(R.id.llNote)
        LinearLayout llNote;
        @Bind(R.id.tvNoteCount)
        TextView tvNoteCount;
        @Bind(R.id.llFinish)
        LinearLayout llFinish;
        @Bind(R.id.tvFinishCount)
        TextView tvFinishCount;
        @Bind(R.id.llFeedback)
        LinearLayout llFeedback;
        @Bind(R.id.llQuestion)
        LinearLayout llQuestion;
        PublishViewHolder(View item) {
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Holds the unpublished row's four widgets and binds them in its constructor, the same way as
     * PublishViewHolder.
     */
    static class UnPublishViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;
        UnPublishViewHolder(View item) {
            ButterKnife.bind(this, item);
        }
    }
}
