/*
 * Screen for creating a new online form or editing an existing one; an existing form arrives in
 * the launch intent, and a null form means creating. initView sets up a multi-select class tag
 * layout and then requests the teacher's classes. Only when that request succeeds does setData
 * fill the fields, collect the pre-selected classes and draw the tags, so the class lists stay
 * empty until then. Tag taps keep selectClassList in sync, and the time dialogs update both the
 * shown text and the time strings that are sent. save validates the input, posts it, broadcasts a
 * refresh and closes the screen.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.oa.OnlineForm;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.oa.broadcast.OnlineFormRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 在线表单发起
 */

public class OnlineFormAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    @Bind(R.id.ftlClass)
    FlowTagLayout ftlClass;
    
    /**
     * Null when creating. When editing, it supplies the title choice, the initial field values,
     * the dialog start dates, the classId for the class request and the Id sent on save.
     */
    OnlineForm onlineForm;
    /**
     * Every class offered as a tag, in server order; a tag's position in the layout is its index
     * here.
     */
    List<SelectListItem> classList = new ArrayList<>();
    /**
     * Classes currently chosen, matched to classList entries by getValue, in the order they were
     * chosen; save joins their values in this order.
     */
    List<SelectListItem> selectClassList = new ArrayList<>();
    FlowTagAdapter classAdapter;
    /**
     * These strings, not the shown text, are what save sends as the start and end times.
     */
    private String startTimeStr;
    private String endTimeStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_form_add;
    }

    /**
     * Pass null to open the screen for a new form.
     */
    public static void actionStart(Context context, OnlineForm onlineForm) {
        Intent intent = new Intent(context, OnlineFormAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, onlineForm);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        if (onlineForm == null) {
            return getString(R.string.online_form_add);
        }
        return getString(R.string.online_form_edit);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        onlineForm = (OnlineForm) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        classAdapter = new FlowTagAdapter(this);
        ftlClass.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlClass.setAdapter(classAdapter);
        // The callback gets every checked position, so the tapped position counts as selected only
        // if it is in that list. For example, with classList [A, B], tapping B with selectedList
        // [1] adds B, and tapping B again with selectedList [] removes it. The getPosition check
        // keeps an item from being added twice.
        ftlClass.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                SelectListItem tag = classList.get(position);
                int stuPosition = getPosition(tag);
                if (isSelectedPosition(position, selectedList)) {
                    if (stuPosition == -1) {
                        selectClassList.add(tag);
                    }
                } else {
                    if (stuPosition != -1) {
                        selectClassList.remove(stuPosition);
                    }
                }
            }
        });
        getTeacherClass();
    }

    private void setData() {
        if (onlineForm != null) {
            stvName.setCenterEditString(onlineForm.getFormName());
            stvStartTime.setRightString(onlineForm.getStartTimeStr());
            stvEndTime.setRightString(onlineForm.getEndTimeStr());
            startTimeStr = onlineForm.getStartTimeStr();
            endTimeStr = onlineForm.getEndTimeStr();
            mletDescription.setContentText(onlineForm.getDescribe());
        }
        // Classes that the server flags as selected are added to the picked set before the tags
        // are drawn, so they show as checked.
        for (SelectListItem item : classList) {
            if (item.isSelected()) {
                selectClassList.add(item);
            }
        }
        setGroup();
    }

    /**
     * Rebuilds every tag from classList and checks those whose value is in selectClassList. For
     * example, with values [10, 20, 30] and 30 selected, the selected positions are [2].
     */
    private void setGroup() {
        classAdapter.clearData();
        List<Integer> selectList = new ArrayList<>();
        if (classList != null) {
            List<String> tags = new ArrayList<>();
            for (int i = 0; i < classList.size(); i++) {
                SelectListItem childItem = classList.get(i);
                int stuPosition = getPosition(childItem);
                if (stuPosition != -1) {
                    selectList.add(i);
                }
                tags.add(childItem.getText());
            }
            classAdapter.addTags(tags);
            int[] selectedPosition = new int[selectList.size()];
            for (int i = 0; i < selectList.size(); i++) {
                selectedPosition[i] = selectList.get(i);
            }
            classAdapter.setSelectedPositions(selectedPosition);
        }
    }

    /**
     * Linear search by value; it returns the index in selectClassList, or -1 when the list is
     * empty or has no match. Each stored item needs a non-null value, because equals is called on
     * it.
     */
    private int getPosition(SelectListItem tag) {
        if (selectClassList == null || selectClassList.size() == 0) {
            return -1;
        } else {
            for (int i = 0; i < selectClassList.size(); i++) {
                if (selectClassList.get(i).getValue().equals(tag.getValue())) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * A null list counts as nothing selected.
     */
    private boolean isSelectedPosition(int position, List<Integer> list) {
        if (list == null) {
            return false;
        }
        for (int p : list) {
            if (position == p) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.llSave, R.id.stvStartTime, R.id.stvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvStartTime:
                // The picker opens on the edited form's stored time when there is one, and on the
                // current time otherwise.
                Date startDate = new Date();
                if (onlineForm != null && onlineForm.getStartTime() != null) {
                    startDate = onlineForm.getStartTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, startDate, new Date().getTime(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        // The picked date is formatted once for display and once for the value
                        // that gets sent, so the two always match.
                        stvStartTime.setRightString(StringUtil.dateToString(date));
                        startTimeStr = StringUtil.dateToString(date);
                    }
                });
                break;
            case R.id.stvEndTime:
                Date endDate = new Date();
                if (onlineForm != null && onlineForm.getEndTime() != null) {
                    endDate = onlineForm.getEndTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, endDate, new Date().getTime(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvEndTime.setRightString(StringUtil.dateToString(date));
                        endTimeStr = StringUtil.dateToString(date);
                    }
                });
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    private void getTeacherClass() {
        RequestParams params = new RequestParams();
        // A new form sends an empty classId; an edited form sends its own.
        params.put("classId", onlineForm == null ? "" : onlineForm.getClassId());
        httpClient.post("/oa/GetTeacherClass", params, new HttpBaseHandler<List<SelectListItem>>(this) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                // The TypeReference keeps the generic list type so fastjson builds SelectListItem
                // elements.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> list, Header[] headers) {
                // The list is replaced rather than appended to before setData runs.
                classList.clear();
                classList.addAll(list);
                setData();
            }
        });
    }

    private void save() {
        // Checks run in order, and the first failure shows its toast and stops the save. A time
        // row that is empty or still shows the unset placeholder text counts as not chosen.
        if (StringUtil.isEmpty(stvName.getCenterEditValue())) {
            CommonUtils.showToast("请填写表格名称");
            return;
        }
        if (StringUtil.isEmpty(stvStartTime.getRightString()) || stvStartTime.getRightString().equals("暂未设置")) {
            CommonUtils.showToast("请选择开始时间");
            return;
        }
        if (StringUtil.isEmpty(stvEndTime.getRightString()) || stvEndTime.getRightString().equals("暂未设置")) {
            CommonUtils.showToast("请选择结束时间");
            return;
        }
        if (selectClassList.size() == 0) {
            CommonUtils.showToast("请选择填写班级");
            return;
        }
        // Joins the chosen values with commas and no trailing comma; for example, values 3 and 7
        // give "3,7".
        String classIds = "";
        for (int i = 0; i < selectClassList.size(); i++) {
            if (i == 0) {
                classIds = classIds + selectClassList.get(i).getValue();
            } else {
                classIds = classIds + "," + selectClassList.get(i).getValue();
            }
        }
        RequestParams params = new RequestParams();
        // Id is sent only when editing, so a request without Id creates a new form.
        if (onlineForm != null) {
            params.put("Id", onlineForm.getId());
        }
        params.put("formName", stvName.getCenterEditValue());
        params.put("starttime", startTimeStr);
        params.put("endtime", endTimeStr);
        params.put("classId", classIds);
        params.put("describe", mletDescription.getContentText());
        httpClient.post("/oa/SaveOnlineForm", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                // After the base handling, the screen shows a toast, broadcasts so that other form
                // lists can refresh, and closes.
                super.onSuccess(result, headers);
                CommonUtils.showToast("保存成功");
                OnlineFormRefreshReceiver.sendBroadcast(OnlineFormAddActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the base class's activity tracking on every resume; onDestroy removes it.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
