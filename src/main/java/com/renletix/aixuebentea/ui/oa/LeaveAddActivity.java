/*
 * A form for creating or editing a leave request. The caller passes an optional existing leave and
 * the list of leave types, and the screen then asks the server for the leave to show. The response
 * replaces oaLeave and fills the type, time and description rows through setData. Picker dialogs
 * update the selected type and the time strings. save checks that every field is set before
 * posting, then broadcasts a refresh and closes the screen on success.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.oa.OALeave;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.oa.broadcast.OALeaveRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeaveAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvType)
    SuperTextView stvType;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;

    /**
     * Null for a new leave until getLeave's response replaces it. save sends an Id whenever this
     * field is set at that moment.
     */
    OALeave oaLeave;
    /**
     * Replaced in initView by the list from the intent. Its item values must parse as integers for
     * the type match in setData.
     */
    List<SelectListItem> typeList = new ArrayList<>();
    private SelectListItem selectType;

    /**
     * These hold the time values that save actually sends. save only checks the displayed row text
     * to see whether a time is set.
     */
    private String startTimeStr;
    private String endTimeStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_add;
    }

    @Override
    protected String getPageTitle() {
        // A leave passed in by the caller selects the edit title.
        if (oaLeave == null) {
            return getString(R.string.oa_leave_add);
        } else {
            return getString(R.string.oa_leave_edit);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        oaLeave = (OALeave) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Both extras are read before the request, so getLeave can send the Id and setData can
        // match the type.
        typeList = (List<SelectListItem>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TAG_TYPE);
        getLeave();
    }

    private void setData() {
        // The rows show the leave's own formatted strings, while the values to send are
        // reformatted through StringUtil.dateToString. Saving without touching the pickers
        // therefore resends the loaded times.
        stvStartTime.setRightString(oaLeave.getStartTimeStr());
        stvEndTime.setRightString(oaLeave.getEndTimeStr());
        startTimeStr = StringUtil.dateToString(oaLeave.getStartTime());
        endTimeStr = StringUtil.dateToString(oaLeave.getEndTime());
        mletDescription.setContentText(oaLeave.getContent());
        // Type 0 is skipped, which leaves selectType unset so that save asks for a type. The loop
        // keeps the last item whose value equals the leave's type.
        if (oaLeave.getType() != 0) {
            for (SelectListItem listItem : typeList) {
                if (Integer.parseInt(listItem.getValue()) == oaLeave.getType()) {
                    selectType = listItem;
                }
            }
            // When no item matches, the type row keeps whatever text it had.
            if (selectType != null) {
                stvType.setRightString(selectType.getText());
            }
        }
    }

    @OnClick({R.id.llSave, R.id.stvStartTime, R.id.stvEndTime, R.id.stvType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvType:
                // The dialog lists the type texts in typeList order and preselects the current
                // type, or index 0 when none is set.
                String[] typeArr = new String[typeList.size()];
                int checkedItem = 0;
                for (int i = 0; i < typeList.size(); i++) {
                    typeArr[i] = typeList.get(i).getText();
                    if (selectType != null && selectType.getValue() == typeList.get(i).getValue()) {
                        checkedItem = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择请假类型", typeArr, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An out-of-range choice, or picking the current type again, changes
                        // nothing.
                        if (which >= typeList.size()) {
                            return;
                        }
                        if (selectType != null && selectType.getValue().equals(typeList.get(which).getValue())) {
                            return;
                        }
                        selectType = typeList.get(which);
                        stvType.setRightString(selectType.getText());
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvStartTime:
                // The dialog opens at the leave's stored start time when there is one, and
                // otherwise at the current time. Picking a time updates both the row text and the
                // value save sends. oaLeave's own time is not changed.
                Date startTime = new Date();
                if (oaLeave != null && oaLeave.getStartTime() != null) {
                    startTime = oaLeave.getStartTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, startTime, new Date().getTime(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvStartTime.setRightString(StringUtil.dateToString(date));
                        startTimeStr = StringUtil.dateToString(date);
                    }
                });
                break;
            case R.id.stvEndTime:
                // Works like the start picker, but for the end row and endTimeStr.
                Date endTime = new Date();
                if (oaLeave != null && oaLeave.getEndTime() != null) {
                    endTime = oaLeave.getEndTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, endTime, new Date().getTime(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvEndTime.setRightString(StringUtil.dateToString(date));
                        endTimeStr = StringUtil.dateToString(date);
                    }
                });
                break;
        }
    }

    private void getLeave() {
        RequestParams requestParams = new RequestParams();
        // Without a leave, the request goes out with no Id.
        if (oaLeave != null) {
            requestParams.put("Id", oaLeave.getId());
        }
        httpClient.post("/oa/GetAddLeave", requestParams, new HttpBaseHandler<OALeave>(this) {
            @Override
            public BaseResult<OALeave> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<OALeave>>(){});
            }

            @Override
            public void onSuccess(OALeave content, Header[] headers) {
                super.onSuccess(content, headers);
                // The server's leave replaces the one from the intent before the form is filled.
                oaLeave = content;
                setData();
            }
        });
    }

    private void save() {
        // The checks run in form order and stop at the first gap with a toast. A time row counts
        // as unset when it is empty or still shows its placeholder text.
        if (selectType == null) {
            CommonUtils.showToast("请选择请假类型");
            return;
        }
        if (StringUtil.isEmpty(stvStartTime.getRightString()) || stvStartTime.getRightString().equals("暂未设置")) {
            CommonUtils.showToast("请选择请假开始时间");
            return;
        }
        if (StringUtil.isEmpty(stvEndTime.getRightString()) || stvEndTime.getRightString().equals("暂未设置")) {
            CommonUtils.showToast("请选择请假结束时间");
            return;
        }
        if (StringUtil.isEmpty(mletDescription.getContentText())) {
            CommonUtils.showToast("请填写请假说明");
            return;
        }
        RequestParams requestParams = new RequestParams();
        // The Id is included whenever oaLeave is set, so a leave loaded by getLeave is saved under
        // that Id.
        if (oaLeave != null) {
            requestParams.put("Id", oaLeave.getId());
        }
        requestParams.put("type", selectType.getValue());
        requestParams.put("starttime", startTimeStr);
        requestParams.put("endtime", endTimeStr);
        requestParams.put("content", mletDescription.getContentText());
        httpClient.post("/oa/SaveLeave", requestParams, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>(){});
            }

            @Override
            public void onSuccess(Long content, Header[] headers) {
                super.onSuccess(content, headers);
                CommonUtils.showToast("保存成功");
                // The broadcast makes a registered list screen reload from page 1, and then this
                // screen closes.
                OALeaveRefreshReceiver.sendBroadcast(LeaveAddActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added to the base class's tracking on every resume and removed again in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * oaLeave may be null for a new leave. typeList is cast to Serializable, so the list passed in
     * must really be serializable.
     */
    public static void actionStart(Context context, OALeave oaLeave, List<SelectListItem> typeList) {
        Intent intent = new Intent(context, LeaveAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, oaLeave);
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, (Serializable)typeList);
        context.startActivity(intent);
    }
}
