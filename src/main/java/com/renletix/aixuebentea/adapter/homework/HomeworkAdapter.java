/*
 * Shows a list of homework items in two row styles, published and unpublished, and runs the
 * teacher's actions on each item through server calls. getView picks the style from isPublished,
 * reuses a recycled row and its holder, fills the texts and attaches click handlers that capture
 * that row's Homework. Each action posts to a server path, parses the JSON reply into a typed
 * BaseResult and, only in onSuccess, changes mListData or the captured Homework and calls
 * notifyDataSetChanged. Going to class chains two calls: a timetable fetch, then a dialog whose
 * choice sends the go-to-class request.
 */
package com.renletix.aixuebentea.adapter.homework;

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
import com.renletix.aixuebentea.boardcastreceiver.HomeworkListEmptyReceiver;
import com.renletix.aixuebentea.dialog.TeacherTimetableDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.evaluate.GoToClassActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkCourseQuestionActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkDetailActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkEditActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkStudentListActivity;
import com.renletix.aixuebentea.ui.task.TaskNoteListActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAdapter extends BaseListAdapter<Homework> {
    /**
     * These are view type codes returned by getItemViewType. ListView needs them to lie from 0 to
     * getViewTypeCount() - 1, so with VIEW_TYPE_COUNT at 2 the only valid codes are 0 and 1.
     */
    private static final int PUBLISHED = 0;
    private static final int UN_PUBLISH = 1;
    private static final int VIEW_TYPE_COUNT  = 2;

    public HomeworkAdapter(Context context, List<Homework> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item whose isPublished is false falls into UN_PUBLISH, so every position yields one
        // of the two codes.
        Homework item = getItem(position);
        int viewType = UN_PUBLISH;
        if (item.isPublished()) {
            viewType = PUBLISHED;
        }
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = null;
        // ListView hands back only a recycled row of the same view type. So the convertView each
        // handler receives was built by that same handler, which is why the holder cast inside it
        // holds.
        switch (type) {
            case PUBLISHED:
                view = handlePublishView(position, convertView, parent);
                break;
            case UN_PUBLISH:
                view = handleUnPublishView(position, convertView, parent);
                break;
        }
        return view;
    }

    private View handlePublishView(final int position, View convertView, ViewGroup parent) {
        PublishViewHolder holder;
        // A new row is inflated without a parent and its holder is stored as the tag. Later calls
        // with a recycled row read the holder back instead of looking up the views again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.homework_list_item, null);
            holder = new PublishViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PublishViewHolder) convertView.getTag();
        }
        // Every listener below is set again on each call and captures this position's Homework.
        // This keeps a recycled row from acting on the item it showed before.
        final Homework info = getItem(position);
        holder.tvName.setText(info.getName());
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            // Only the first character of the subject name is shown, as a badge. When isNotEmpty
            // rejects the name, the badge is hidden instead, which also hides a badge left visible
            // by a recycled row.
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.groupUser.setText(info.getGroupStuNames());
        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
        // Shows progress as finished over total: 3 finished of 40 gives "3/40". The question count
        // below uses the same replied-over-total form.
        holder.tvFinishCount.setText(info.getFinishCount() + "/" + info.getTotalCount());
        holder.tvQuestionCount.setText(info.getQuestionReplyCount() + "/" + info.getQuestionCount());
        holder.tvNoteCount.setText(info.getNoteCount() + "");
        if (info.isShow()) {
            holder.tvShow.setText(mContext.getString(R.string.homework_show));
        } else {
            holder.tvShow.setText(mContext.getString(R.string.homework_not_show));
        }
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu's show item is labelled with the state the homework would switch to, so
                // a homework that is shown offers homework_not_show.
                List<String> items = new ArrayList<>();
                items.add(mContext.getString(R.string.detail));
                items.add(mContext.getString(R.string.copy));
                items.add(mContext.getString(R.string.cancel_public));
                if (info.isShow()) {
                    items.add(mContext.getString(R.string.homework_not_show));
                } else {
                    items.add(mContext.getString(R.string.homework_show));
                }
                items.add(mContext.getString(R.string.modify_end_time));
                items.add(mContext.getString(R.string.lesson_goto_class));
                new XUISimplePopup<>(mContext, items.toArray(new String[items.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter xuiSimpleAdapter, AdapterItem item, int i) {
                        // A picked item is matched by comparing its title with the same string
                        // resources, not by its index. So the menu order can change freely, but no
                        // two titles may share a text. Both show labels lead to changeShowStatus,
                        // and the server flips the state.
                        if (item.getTitle().equals(mContext.getString(R.string.copy))) {
                            copy(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.cancel_public))) {
                            // Canceling publication asks for confirmation first. Only the yes
                            // button calls cancel, and each button dismisses the dialog itself.
                            DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_cancel_homework),
                                    mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            cancel(info);
                                        }
                                    }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                        } else if (item.getTitle().equals(mContext.getString(R.string.modify_end_time))) {
                            modifyEndTime(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.homework_show)) || item.getTitle().equals(mContext.getString(R.string.homework_not_show))) {
                            changeShowStatus(info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.detail))) {
                            HomeworkDetailActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_goto_class))) {
                            getTeacherTimetable(info);
                        }
                    }
                }).setHasDivider(true).show(v);
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkDetailActivity.actionStart(mContext, info);
            }
        });
        holder.llFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeworkStudentListActivity.actionStart(mContext, info);
            }
        });
        holder.llQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The question and note screens take a Task, so a Task carrying only this
                // homework's id and name is built to open them, with true as the third argument.
                Task task = new Task();
                task.setId(info.getId());
                task.setName(info.getName());
                TaskQuestionListActivity.actionStart(mContext, task, true);
            }
        });
        holder.llNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Task task = new Task();
                task.setId(info.getId());
                task.setName(info.getName());
                TaskNoteListActivity.actionStart(mContext, task, true);
            }
        });
        // Tapping the end time opens the same date and time pickers as the menu's modify_end_time
        // item.
        holder.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyEndTime(info);
            }
        });
        // The course-question row shows only for course homework. Its listener is set either way,
        // but a GONE view cannot be tapped.
        if (info.isCourse()) {
            holder.llCourseQuestion.setVisibility(View.VISIBLE);
        } else {
            holder.llCourseQuestion.setVisibility(View.GONE);
        }
        holder.llCourseQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeworkCourseQuestionActivity.actionStart(mContext, info);
            }
        });
        return convertView;
    }

    /**
     * Asks the server to copy the homework by id. The reply's payload is the new copy's id, and
     * the editor opens on a Homework that holds only that id. The list itself is not changed.
     */
    private void copy(final Homework homework) {
        RequestParams params = new RequestParams();
        params.put("id", homework.getId());
        AppHttpClient.getHttpClient(mContext).post("/Homework/Copy", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String response) {
                // The anonymous TypeReference subclass keeps the full generic type
                // BaseResult<Long> at run time, so fastjson can build the payload as a Long. The
                // other handlers repeat this with their own payload types.
                return JSON.parseObject(response, new TypeReference<BaseResult<Long>>(){});
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                Homework homework = new Homework();
                homework.setId(id);
                HomeworkEditActivity.actionStart(mContext, homework);
            }
        });
    }

    private void cancel(final Homework info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/Homework/Cancel", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                // The item leaves the list only after the server confirms.
                // HomeworkListEmptyReceiver is broadcast only when the list is left empty, while
                // HomeUpdateReceiver is broadcast after every successful cancel.
                mListData.remove(info);
                notifyDataSetChanged();
                if (mListData == null || mListData.size() == 0) {
                    HomeworkListEmptyReceiver.sendBroadcast(mContext);
                }
                HomeUpdateReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Lets the teacher pick a new end date, then a time, and sends both as one string. It needs
     * info.getEndTime() to be non-null, since both pickers start from it.
     */
    private void modifyEndTime(final Homework info) {
        // The date picker starts at the current end date. Date.getYear counts from 1900, so 1900
        // is added. Date.getMonth already counts from 0, which is what DatePickerDialog expects,
        // so the month passes unchanged.
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
                // The time picker starts at the current end hour and minute and runs in 24-hour
                // mode because the last argument is true.
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        // DatePicker months count from 0, so monthOfYear + 1 gives the calendar
                        // month. The parts are not zero-padded: month index 2, day 7, hour 9 and
                        // minute 5 give "-3-7 9:5:00" after the year. Seconds are always 0.
                        final String newEndDate = year + "-" + (monthOfYear+1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00";
                        RequestParams params = new RequestParams();
                        params.put("id", info.getId());
                        params.put("endTime", newEndDate);
                        AppHttpClient.getHttpClient(mContext).post("/Homework/ModifyEndTime", params, new HttpBaseHandler<String>(mContext) {
                            @Override
                            public BaseResult<String> getBaseResult(String response) {
                                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
                            }

                            @Override
                            public void onSuccess(String response, Header[] headers) {
                                // The local end time changes only after the server accepts, by
                                // parsing the same string that was sent. The redraw then updates
                                // the row's end-time label.
                                info.setEndTime(StringUtil.stringToDate(newEndDate, "yyyy-MM-dd HH:mm:00"));
                                notifyDataSetChanged();
                            }
                        });
                    }
                }, info.getEndTime().getHours(), info.getEndTime().getMinutes(),true).show();
            }
        }, info.getEndTime().getYear() + 1900, info.getEndTime().getMonth(), info.getEndTime().getDate()).show();
    }

    /**
     * Sends only the id; the server toggles the state and returns the new flag. The flag is stored
     * on the item, so both the row label and the next menu label follow it.
     */
    private void changeShowStatus(final Homework info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/Homework/ChangeShowStatus", params, new HttpBaseHandler<Boolean>(mContext) {
            @Override
            public BaseResult<Boolean> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Boolean>>(){});
            }

            @Override
            public void onSuccess(Boolean isShow, Header[] headers) {
                info.setIsShow(isShow);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches the teacher's timetable with no parameters and shows it in a TeacherTimetableDialog.
     * Picking a lesson passes it, with the homework captured here, to sendGoToClassMsg.
     */
    private void getTeacherTimetable(final Homework homework) {
        RequestParams params = new RequestParams();
        AppHttpClient.getHttpClient(mContext).post("/classscore/GetTeacherTimetable", params, new HttpBaseHandler<List<ClassLesson>>(mContext) {
            @Override
            public BaseResult<List<ClassLesson>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<ClassLesson>>>(){});
            }

            @Override
            public void onSuccess(List<ClassLesson> list, Header[] headers) {
                new TeacherTimetableDialog(mContext, list, new TeacherTimetableDialog.OnSelectClassListener() {
                    @Override
                    public void onSelectClass(ClassLesson classLesson) {
                        sendGoToClassMsg(classLesson, homework);
                    }
                }).show();
            }
        });
    }

    /**
     * Posts the lesson's class id, and its own id as roomId. After success it opens
     * GoToClassActivity with that lesson id, the class id, the stored user id, the constant 3 and
     * the homework id.
     */
    private void sendGoToClassMsg(final ClassLesson info, final Homework homework) {
        RequestParams params = new RequestParams();
        params.put("classId", info.getClassId());
        params.put("roomId", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/gotoclass/GoClass", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                GoToClassActivity.actionStart(mContext, info.getId(), info.getClassId(), PreferenceUtil.getUserId(), 3, homework.getId());
            }
        });
    }

    /**
     * Follows the same recycle-and-fill steps as the published path, using the unreleased row
     * layout, but offers only editing and deleting.
     */
    private View handleUnPublishView(final int position, View convertView, ViewGroup parent) {
        UnPublishViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.homework_unrelease_item, null);
            holder = new UnPublishViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UnPublishViewHolder) convertView.getTag();
        }
        final Homework info = getItem(position);
        holder.tvName.setText(info.getName());
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing starts for a result, passing the homework, this row's position and 1.
                HomeworkEditActivity.actionStartForResult(mContext, info, position, 1);
            }
        });
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion asks for confirmation; only the yes button calls delete.
                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_delete_homework),
                        mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                delete(info);
                            }
                        }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
            }
        });
        return convertView;
    }

    /**
     * Removes the item locally only after the server deletes it. Unlike cancel, it sends no
     * broadcasts, even when the list becomes empty.
     */
    private void delete(final Homework info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/Homework/Delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Must stay equal to the number of distinct codes getItemViewType can return, so ListView
     * keeps a separate recycle pool for each row style.
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    static class PublishViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.groupUser)
        TextView groupUser;
        @Bind(R.id.tvFinishCount)
        TextView tvFinishCount;
        @Bind(R.id.tvQuestionCount)
        TextView tvQuestionCount;
        @Bind(R.id.llQuestion)
        LinearLayout llQuestion;
        @Bind(R.id.llFinish)
        LinearLayout llFinish;
        @Bind(R.id.llCourseQuestion)
        LinearLayout llCourseQuestion;
        @Bind(R.id.llNote)
        LinearLayout llNote;
        @Bind(R.id.tvNoteCount)
        TextView tvNoteCount;
        @Bind(R.id.tvShow)
        TextView tvShow;

        PublishViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the four views of an unpublished row and is bound the same way as PublishViewHolder.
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

        UnPublishViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
