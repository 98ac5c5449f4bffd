/*
 * Lets the user pick classes and returns them to the screen that started it. Grades are read from
 * preferences and shown as tags. Tapping a grade fetches its classes from "/dytask/GetClass" and
 * opens SelectClassDialog, which passes the user's choice back through onSelectClass. The chosen
 * classes appear as a second set of tags, and tapping one removes it. Save returns selectClassList
 * with RESULT_OK under ConstantsUtil.BUNDLE. selectClassList is changed in place by tag removal
 * and by onSelectClass, and the same list is handed to the dialog.
 */
package com.renletix.aixuebentea.ui.dytask;

import android.app.Activity;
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
import com.renletix.aixuebentea.dialog.dytask.SelectClassDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择班级(年级)
 */
public class SelectClassActivity extends BaseTitleBarActivity implements SelectClassDialog.OnSelectClassListener {
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;//已选班级
    @Bind(R.id.ftlAllGroup)
    FlowTagLayout ftlAllGroup;//全部年级
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;

    FlowTagAdapter allGroupTagAdapter;
    FlowTagAdapter selectUserTagAdapter;
    /**
     * Item i here is the tag at position i in ftlAllGroup, because setGrade builds the tags in
     * list order.
     */
    private List<Grade> gradeList = new ArrayList<>();
    /**
     * Item i here is the tag at position i in ftlUser, because setSelectClass rebuilds the tags
     * from this list in the same order after every change.
     */
    private List<SelectListItem> selectClassList = new ArrayList<>();
    private SelectClassDialog selectClassDialog;

    /**
     * 启动当前Activity
     */
    public static void actionStartForResult(Context context, List<SelectListItem> selectClassList, int requestCode) {
        Intent intent = new Intent(context, SelectClassActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectClassList);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_class;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.dytask_class);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // May be null if the caller passed null; the selection then starts empty, since the
        // class dialog copies it.
        selectClassList = (List<SelectListItem>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        if (selectClassList == null) {
            selectClassList = new ArrayList<>();
        }
        // initAdapter must run before getData, because setGrade fills allGroupTagAdapter, which is
        // created in initAdapter.
        initAdapter();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        //全部年级适配器
        allGroupTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlAllGroup.setAdapter(allGroupTagAdapter);
        ftlAllGroup.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The tag position indexes gradeList directly, and that grade's code is sent to
                // fetch its classes.
                getGradeClass(gradeList.get(position).getCode());
            }
        });

        //已选班级适配器
        selectUserTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlUser.setAdapter(selectUserTagAdapter);
        ftlUser.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Removing by position works because the tags always mirror the current list
                // order. setSelectClass then redraws the tags and the empty state.
                selectClassList.remove(position);
                setSelectClass();
            }
        });
        setSelectClass();
    }

    /**
     * 加载年级
     */
    private void getData() {
        // The same list instance is kept and its contents replaced with the grades stored in
        // preferences.
        gradeList.clear();
        gradeList.addAll(PreferenceUtil.getGrade());
        setGrade();
    }

    /**
     * 显示已选班级
     */
    private void setSelectClass() {
        // The adapter is cleared before new tags are added, so tags are rebuilt each time rather
        // than added after the old ones.
        selectUserTagAdapter.clearData();
        if (selectClassList != null) {
            List<String> userNameList = new ArrayList<>();
            for (SelectListItem selectClass : selectClassList) {
                userNameList.add(selectClass.getText());
            }
            selectUserTagAdapter.addTags(userNameList);
        }

        if (selectClassList == null || selectClassList.size() == 0) {
            // With no classes selected, the area shows the empty_data custom state instead of a
            // blank tag layout.
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelected.showContent();
        }
    }

    /**
     * 设置年级
     */
    private void setGrade() {
        allGroupTagAdapter.clearData();
        if (gradeList != null) {
            List<String> groupNameList = new ArrayList<>();
            for (int i = 0; i < gradeList.size(); i++) {
                groupNameList.add(gradeList.get(i).getName());
            }
            allGroupTagAdapter.addTags(groupNameList);
        }

        if (gradeList == null || gradeList.size() == 0) {
            // With no grades in preferences, the grade area shows the empty_data custom state.
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflAll.showContent();
        }
    }

    @OnClick({R.id.tvSave})
    public void onClick(View v) {
        if (v.getId() == R.id.tvSave) {
            if (selectClassList == null) {
                selectClassList = new ArrayList<>();
            }
            Intent intent = new Intent();
            // The caller reads the selection from the result intent under ConstantsUtil.BUNDLE; an
            // empty list is sent rather than null.
            intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectClassList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 获取年级班级
     */
    private void getGradeClass(String gradeCode) {
        RequestParams params = new RequestParams();
        params.put("gradeCode", gradeCode);

        // Each tap on a grade sends a new GET request with that grade's code, and the dialog opens
        // only when the request succeeds.
        httpClient.get("/dytask/GetClass", params, new HttpBaseHandler<List<SelectListItem>>(this) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> result, Header[] headers) {
                super.onSuccess(result, headers);
                // One dialog is created and then reused. Later taps call setData with the newly
                // fetched classes and the current selection before showing it again.
                if (selectClassDialog == null) {
                    selectClassDialog = new SelectClassDialog(SelectClassActivity.this, result, selectClassList, SelectClassActivity.this);
                } else {
                    selectClassDialog.setData(result, selectClassList);
                }
                selectClassDialog.show();
            }
        });
    }

    @Override
    public void onSelectClass(List<SelectListItem> result) {
        // The list is replaced in place rather than reassigned, so the adapters and the dialog
        // keep working with the same selectClassList instance.
        selectClassList.clear();
        selectClassList.addAll(result);
        setSelectClass();
    }
}
