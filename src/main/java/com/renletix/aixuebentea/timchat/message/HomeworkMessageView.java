/*
 * Renders a custom chat message as a homework card and, for the user who created the homework,
 * offers a popup of management actions. draw fills in the name, subject badge, optional tip and
 * end time, shows the operate button only when isSelf is true, and makes the card open the
 * homework detail. showOperate builds the popup, rebuilds a Homework from the message and
 * dispatches by item title to copy, modifyEndTime or the completion list. A successful end-time
 * change is written back into the message and the visible label, so later popups start from the
 * new value.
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
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.ui.homework.HomeworkDetailActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkEditActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkStudentListActivity;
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

public class HomeworkMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;
    TextView tvName;
    TextView tvSubjectName;
    TextView tvCustomTip;
    TextView tvGroupUser;
    /**
     * Kept as a field so the end-time request callback can rewrite this label after draw has
     * returned.
     */
    TextView tvEndTime;
    LinearLayout llOperate;
    ImageView imgOperate;

    public HomeworkMessageView(Context context, ICustomMessageViewGroup mParentView, CustomMessageExt customMessage, boolean isSelf) {
        this.context = context;
        this.mParentView = mParentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }


    public void draw() {
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_homework,null,false);
        mParentView.addMessageContentView(view);
        tvName = (TextView)view.findViewById(R.id.tvName);
        tvSubjectName = (TextView)view.findViewById(R.id.tvSubjectName);
        tvEndTime = (TextView)view.findViewById(R.id.endTime);
        tvGroupUser = (TextView)view.findViewById(R.id.groupUser);
        imgOperate  = (ImageView)view.findViewById(R.id.imgOperate);
        llOperate = (LinearLayout)view.findViewById(R.id.llOperate);

        tvName.setText(mCustomMessage.getName());

        if(StringUtil.isNotEmpty(mCustomMessage.getSubjectName())) {
            // Only the first character of the subject name is shown as a badge; without a subject
            // the badge is hidden with GONE.
            tvSubjectName.setText(mCustomMessage.getSubjectName().substring(0, 1));
            tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            tvSubjectName.setVisibility(View.GONE);
        }

        tvCustomTip = (TextView)view.findViewById(R.id.tvCustomTip);
        // The tip row appears only when the message carries a custom tip. The tip is also logged
        // at error level under a fixed tag.
        if(StringUtil.isNotEmpty(mCustomMessage.getCustomTip())) {
            Log.e("LessonItemMessageView", mCustomMessage.getCustomTip());
            tvCustomTip.setText(mCustomMessage.getCustomTip());
            tvCustomTip.setVisibility(View.VISIBLE);
        } else {
            tvCustomTip.setVisibility(View.GONE);
        }

        // The end time is shown exactly as the message holds it, after a fixed label, with no
        // reformatting.
        tvEndTime.setText("截止时间：" + mCustomMessage.getEndTime());

        // Only a message marked as self shows the operate button. showOperate then checks
        // ownership a second time.
        if(isSelf) {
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
                if(mCustomMessage.getId() == 0)
                    return;
                Homework homework = new Homework();
                homework.setId(mCustomMessage.getId());
                homework.setName(mCustomMessage.getName());
                HomeworkDetailActivity.actionStart(context, homework);
            }
        });

    }


    /**
     * Does nothing unless the message has a homework id and its user id equals the logged-in user
     * id from PreferenceUtil. Passing the isSelf check in draw is therefore not enough on its own.
     */
    private void showOperate(View view) {
        if(mCustomMessage.getId() == 0 || mCustomMessage.getUserId() != PreferenceUtil.getUserId())
            return;
        // The labels come from string resources, and the click handler compares titles against the
        // same resources, so the labels and the dispatch stay tied together. If two labels were
        // equal, the tap would always go to the first matching branch.
        List<String> item = new ArrayList<>();
        item.add(context.getString(R.string.copy));
        item.add(context.getString(R.string.modify_end_time));
        item.add(context.getString(R.string.finish_info));

        new XUISimplePopup<String>(context, item.toArray(new String[item.size()]))
                .create(new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        Homework homework = new Homework();
                        homework.setId(mCustomMessage.getId());
                        homework.setName(mCustomMessage.getName());
                        // The stored end time is parsed with minute precision. If it is missing or
                        // parsing yields null, the current time is used instead, so the pickers in
                        // modifyEndTime always start from a non-null date.
                        if(StringUtil.isNotEmpty(mCustomMessage.getEndTime())) {
                            homework.setEndTime(StringUtil.stringToDate(mCustomMessage.getEndTime(), "yyyy-MM-dd HH:mm"));
                        }
                        if(homework.getEndTime() == null)
                            homework.setEndTime(new Date());
                        if(item.getTitle().equals(context.getString(R.string.copy))) {
                            copy(homework);
                        } else if(item.getTitle().equals(context.getString(R.string.modify_end_time))) {
                            modifyEndTime(homework);
                        } else if(item.getTitle().equals(context.getString(R.string.finish_info))) {
                            HomeworkStudentListActivity.actionStart(context, homework);
                        }
                    }
                })
                .setHasDivider(true)
                .show(view);
    }

    /**
     * Posts the homework id to the copy endpoint. getBaseResult tells the handler how to parse the
     * JSON reply into a BaseResult of Long, and onSuccess receives that Long as the new homework
     * id. The editor then opens on a Homework that carries only that id.
     */
    private void copy(final Homework homework) {
        RequestParams params = new RequestParams();
        params.put("id", homework.getId());
        AppHttpClient.getHttpClient(context).post("/Homework/Copy", params, new HttpBaseHandler<Long>(context){

            @Override
            public BaseResult<Long> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Long>>(){});
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                Homework newHomework = new Homework();
                newHomework.setId(id);
                HomeworkEditActivity.actionStart(context, newHomework);
            }
        });
    }

    /**
     * Chains two dialogs: the date picker opens at the current end time, and choosing a date opens
     * a 24-hour time picker. The request is sent only after a time is set, so cancelling either
     * dialog leaves everything unchanged.
     */
    private void modifyEndTime(final Homework info) {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        // Picker months are zero-based, hence monthOfYear + 1, and no field is
                        // zero-padded. For example, month index 2, day 5, hour 9 and minute 7 give
                        // the year followed by -3-5 9:7:00.
                        final String newEndDate = year  + "-" + (monthOfYear+ 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00";
                        RequestParams params = new RequestParams();
                        params.put("id", info.getId());
                        params.put("endTime", newEndDate);
                        AppHttpClient.getHttpClient(context).post("/Homework/ModifyEndTime", params, new HttpBaseHandler<String>(context) {

                            @Override
                            public BaseResult<String> getBaseResult(String response) {
                                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                                });
                            }

                            @Override
                            public void onSuccess(String response, Header[] headers) {
                                // The sent string is parsed back with a pattern whose seconds are
                                // a literal 00. It is then reformatted with minute precision into
                                // both the message and the label, matching the form showOperate
                                // parses on its next use.
                                info.setEndTime(StringUtil.stringToDate(newEndDate, "yyyy-MM-dd HH:mm:00"));
                                mCustomMessage.setEndTime(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
                                tvEndTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
                                CommonUtils.showToast("操作成功");
                            }

                        });
                    }
                }, info.getEndTime().getHours(), info.getEndTime().getMinutes(), true).show();
            }
        }, info.getEndTime().getYear() + 1900, info.getEndTime().getMonth(), info.getEndTime().getDate()).show();
    }
}
