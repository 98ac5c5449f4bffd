/*
 * Fills a list of homework rows and wires each row's controls to actions on that homework. getView
 * reuses row views through their holder, writes the homework's fields into the views, and attaches
 * click handlers that open other screens or call copy, cancel, modifyEndTime or changeShowStatus.
 * Those four methods post the homework id to a server endpoint and act once the reply's payload is
 * parsed. Cancel, end-time and visibility changes update the list or the Homework object in place
 * and call notifyDataSetChanged to redraw. Copy instead opens the edit screen for the new copy.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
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
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.homework.HomeworkDetailActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkEditActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkStudentListActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The handlers below remove entries from mListData and change the Homework objects it holds.
 * mInflater, mContext and mListData come from BaseListAdapter.
 */
public class HomeworkListAdapter extends BaseListAdapter<Homework> {
    public HomeworkListAdapter(Context context, List<Homework> listData) {
        super(context, listData);
    }

    /**
     * Row views are recycled, so every text, visibility and listener is set again on each call.
     * Both sides of each branch set a value, so no state is left over from the row that used the
     * view before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HomeworkListAdapter.ViewHolder holder;
        // A row is inflated only when there is no view to reuse. Its holder is stored as the tag,
        // so later calls get the bound views back without looking them up again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.homework_list_item, null);
            holder = new HomeworkListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (HomeworkListAdapter.ViewHolder) convertView.getTag();
        }
        // info is final so the listeners below capture this position's homework. When the view is
        // reused, the next getView call replaces those listeners.
        final Homework info = getItem(position);
        holder.tvName.setText(info.getName());
        if(StringUtil.isNotEmpty(info.getSubjectName())) {
            // Only the first character of the subject name is shown; for example, "Math" shows
            // "M". The non-empty check ahead of this keeps substring(0, 1) from running on an
            // empty name.
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        }else{
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.groupUser.setText(info.getGroupStuNames());
        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
        // Shown as done over total; for example, 12 finished out of 30 reads "12/30". The question
        // count below shows replies over questions in the same way.
        holder.tvFinishCount.setText(info.getFinishCount() + "/" + info.getTotalCount());
        holder.tvQuestionCount.setText(info.getQuestionReplyCount() + "/" + info.getQuestionCount());
        // The label shows the current visibility state; the popup menu offers the opposite state
        // as its action.
        if(info.isShow()){
            holder.tvShow.setText(mContext.getString(R.string.homework_show));
        }else{
            holder.tvShow.setText(mContext.getString(R.string.homework_not_show));
        }
        holder.llOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is rebuilt on every tap, so its show/hide entry reflects info.isShow()
                // at that moment, which changeShowStatus may have changed since the row was drawn.
                List<String> operateList = new ArrayList<>();
                operateList.add(mContext.getString(R.string.detail));
                operateList.add(mContext.getString(R.string.copy));
                operateList.add(mContext.getString(R.string.cancel_public));
                // Only the opposite of the current state is offered, so picking it acts as a
                // toggle.
                if(info.isShow()){
                    operateList.add(mContext.getString(R.string.homework_not_show));
                }else{
                    operateList.add(mContext.getString(R.string.homework_show));
                }
                operateList.add(mContext.getString(R.string.modify_end_time));

                // The titles are passed in list order, and the popup is shown anchored to the
                // tapped view v.
                new XUISimplePopup<>(mContext, operateList.toArray(new String[operateList.size()])).create(new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // Entries are matched by comparing their titles with the same string
                        // resources used to build the menu, not by position, so reordering the
                        // list above does not affect these branches.
                        if(item.getTitle().equals(mContext.getString(R.string.copy))){
                            copy(info);
                        }else if(item.getTitle().equals(mContext.getString(R.string.cancel_public))){
                            // Cancelling needs confirmation: only the positive button calls
                            // cancel, while the negative button just closes the dialog.
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.tip_cancel_homework),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            cancel(info);
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }else if(item.getTitle().equals(mContext.getString(R.string.modify_end_time))){
                            modifyEndTime(info);
                        }else if(item.getTitle().equals(mContext.getString(R.string.homework_show)) || item.getTitle().equals(mContext.getString(R.string.homework_not_show))){
                            changeShowStatus(info);
                        }else if(item.getTitle().equals(mContext.getString(R.string.detail))){
                            HomeworkDetailActivity.actionStart(mContext, info);
                        }
                    }
                }).setHasDivider(true).show(v);
            }
        });
        // Unlike llFinish below, this opens the student list even when nobody has finished.
        holder.llStudyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkStudentListActivity.actionStart(mContext , info);
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkDetailActivity.actionStart(mContext , info);
            }
        });
        // Opens the question list without checking the count, while llQuestion checks it first.
        // The Task carries only the homework's id and name.
        holder.llQuestionComment .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Task task = new Task();
                task.setId(info.getId());
                task.setName(info.getName());
                TaskQuestionListActivity.actionStart(mContext, task, true);
            }
        });
        holder.llFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no finished students, a toast is shown instead of opening an empty list.
                if(info.getFinishCount() == 0) {
                    CommonUtils.showToast(R.string.tip_no_finish);
                }else{
                    HomeworkStudentListActivity.actionStart(mContext , info);
                }
            }
        });
        holder.llQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(info.getQuestionCount() == 0) {
                    CommonUtils.showToast(R.string.tip_no_question);
                }else {
                    Task task = new Task();
                    task.setId(info.getId());
                    task.setName(info.getName());
                    TaskQuestionListActivity.actionStart(mContext, task, true);
                }
            }
        });
        // Tapping the end-time text opens the same date-then-time picker as the menu entry.
        holder.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyEndTime(info);
            }
        });
        return convertView;
    }

    /**
     * Asks the server to duplicate the homework. On success it opens the edit screen with a new
     * Homework that holds only the returned id; this list is not changed.
     */
    private void copy(final Homework info) {
        RequestParams params = new RequestParams();
        params.put("id",  info.getId());
        AppHttpClient.getHttpClient(mContext).post( "/Homework/Copy", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,
                        new TypeReference<BaseResult<Long>>() {
                        });
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                Homework homework = new Homework();
                homework.setId(id);
                HomeworkEditActivity.actionStart(mContext, homework);
            }
        });
    }

    /**
     * Asks the server to cancel the homework. Only when the server succeeds is the row removed and
     * other screens notified.
     */
    private void cancel(final Homework info) {
        RequestParams params = new RequestParams();
        params.put("id",  info.getId());
        AppHttpClient.getHttpClient(mContext).post( "/Homework/Cancel", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,
                        new TypeReference<BaseResult<String>>() {
                        });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                // Removes the same instance the row displayed, then redraws. When the list ends up
                // empty, an extra broadcast is sent.
                mListData.remove(info);
                HomeworkListAdapter.this.notifyDataSetChanged();
                if(mListData==null || mListData.size()==0){
                    HomeworkListEmptyReceiver.sendBroadcast(mContext);
                }
                // Sent after every successful cancel, whether or not the list is empty.
                HomeUpdateReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Opens a date picker, and after a date is chosen, a time picker, both starting at the
     * homework's current end time. The new value is posted only after both are picked, and the
     * local Homework changes only once the server replies with success. getEndTime() must not be
     * null here.
     */
    private void modifyEndTime(final Homework info) {
        // The deprecated Date getters count the year from 1900, so 1900 is added back. getMonth()
        // is zero-based, which DatePickerDialog also uses, so a stored month of 5 opens the picker
        // on June unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
                // The time picker opens in 24-hour mode at the current end time's hour and minute.
                TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, final int hourOfDay, final int minute) {
                        // The month is made one-based again, and nothing is zero-padded; seconds
                        // are fixed at 00. For example, year Y, monthOfYear 0, dayOfMonth 5,
                        // hourOfDay 9 and minute 7 give "Y-1-5 9:7:00".
                        final String newEndDate = year+"-"+(monthOfYear+1)+"-"+dayOfMonth+" "+hourOfDay+":"+minute+":00";
                        RequestParams params = new RequestParams();
                        params.put("id", info.getId());
                        params.put("endTime", newEndDate);
                        AppHttpClient.getHttpClient(mContext).post("/Homework/ModifyEndTime", params, new HttpBaseHandler<String>(mContext) {
                            @Override
                            public BaseResult<String> getBaseResult(String responseString) {
                                return JSON.parseObject(responseString,
                                        new TypeReference<BaseResult<String>>() {
                                        });
                            }

                            @Override
                            public void onSuccess(String s, Header[] headers) {
                                // The posted string is parsed back into the Homework, so the row
                                // shows the new end time without reloading the list.
                                info.setEndTime(StringUtil.stringToDate(newEndDate, "yyyy-MM-dd HH:mm:00"));
                                HomeworkListAdapter.this.notifyDataSetChanged();
                            }
                        });
                    }
                }, info.getEndTime().getHours(), info.getEndTime().getMinutes(), true);
                timePickerDialog.show();
            }
        }, info.getEndTime().getYear() + 1900, info.getEndTime().getMonth(), info.getEndTime().getDate());
        datePickerDialog.show();
    }

    /**
     * Asks the server to toggle visibility. The new state is taken from the Boolean in the reply
     * rather than flipped locally, so the row label and the next menu match what the server
     * stored.
     */
    private void changeShowStatus(final Homework info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/Homework/ChangeShowStatus", params, new HttpBaseHandler<Boolean>(mContext) {
            @Override
            public BaseResult<Boolean> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,
                        new TypeReference<BaseResult<Boolean>>() {
                        });
            }

            @Override
            public void onSuccess(Boolean show, Header[] headers) {
                info.setIsShow(show);
                HomeworkListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.groupUser)
        TextView groupUser;
        @Bind(R.id.tvFinishCount)
        TextView tvFinishCount;
        @Bind(R.id.llOperate)
        LinearLayout llOperate;
        @Bind(R.id.llStudyInfo)
        LinearLayout llStudyInfo;
        @Bind(R.id.tvQuestionCount)
        TextView tvQuestionCount;
        @Bind(R.id.llQuestion)
        LinearLayout llQuestion;
        @Bind(R.id.llFinish)
        LinearLayout llFinish;
        @Bind(R.id.llQuestionComment)
        LinearLayout llQuestionComment;
        @Bind(R.id.tvShow)
        TextView tvShow;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds only a name view for a category row, bound in the same way as ViewHolder.
     */
    static class CategoryViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        CategoryViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
