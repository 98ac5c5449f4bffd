/*
 * Lets the user pick school classes grade by grade and returns them to the caller. Grades come
 * from stored preferences, not the intent, and render as tags. Tapping a grade fetches that
 * grade's classes and opens a SelectSchoolClassDialog seeded with the current selection. The
 * dialog reports back through onSelectClass, and tapping a chosen tag removes it. initView must
 * call initAdapter before getData, because getData renders grades through the adapter initAdapter
 * creates. Save returns the selection with RESULT_OK.
 */
package com.renletix.aixuebentea.ui.paper;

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
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.Group;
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

public class SelectSchoolClassActivity extends BaseTitleBarActivity implements SelectSchoolClassDialog.OnSelectClassListener {

    /**
     * Holds grade names in gradeList order, so a tapped position is also the grade's index.
     */
    FlowTagAdapter allGroupTagAdapter;
    @Bind(R.id.ftlAllGroup)
    FlowTagLayout ftlAllGroup;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    /**
     * Shows selected class names in selectClassList order, so removal by tag position removes the
     * matching class.
     */
    FlowTagAdapter selectUserTagAdapter;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;
    /**
     * Filled only by getData from preferences; the field is never reassigned, so it is never null.
     */
    private List<Grade> gradeList = new ArrayList<>();
    /**
     * Replaced from the intent in initView and may be null until getGradeClass or onClick
     * substitutes an empty list.
     */
    private List<Group> selectClassList = new ArrayList<>();
    /**
     * Built on the first successful class fetch and reused for every later grade tap.
     */
    private SelectSchoolClassDialog selectClassDialog;

    /**
     * Only the current selection is passed; grades are loaded locally. context must be an Activity
     * because of the cast.
     */
    public static void actionStartForResult(Context context, List<Group> selectClassList, int requestCode) {
        Intent intent = new Intent(context, SelectSchoolClassActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectClassList);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.dytask_class);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // No default is applied here; setSelectClass renders null as the empty state.
        selectClassList = (List<Group>) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_school_class;
    }

    private void initAdapter() {
        allGroupTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlAllGroup.setAdapter(allGroupTagAdapter);
        ftlAllGroup.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The grade's code, not its name, is what the class request sends.
                getGradeClass(gradeList.get(position).getCode());
            }
        });
        selectUserTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlUser.setAdapter(selectUserTagAdapter);
        ftlUser.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Only reachable when tags exist, which means selectClassList is non-null.
                // Removing by position keeps tags and list aligned after the redraw.
                selectClassList.remove(position);
                setSelectClass();
            }
        });
        setSelectClass();
    }

    private void getData() {
        // Clearing before addAll makes a repeated call replace the grades instead of appending
        // duplicates.
        gradeList.clear();
        gradeList.addAll(PreferenceUtil.getGrade());
        setGrade();
    }


    private void setSelectClass() {
        selectUserTagAdapter.clearData();
        if (selectClassList != null) {
            List<String> nameList = new ArrayList<>();
            for (Group group : selectClassList) {
                nameList.add(group.getName());
            }
            selectUserTagAdapter.addTags(nameList);
        }
        // Null and empty both show the custom empty-data state in the selected area.
        if (selectClassList == null || selectClassList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelected.showContent();
        }
    }

    private void setGrade() {
        // Cleared first so a second call does not duplicate grade tags.
        allGroupTagAdapter.clearData();
        if (gradeList != null) {
            List<String> nameList = new ArrayList<>();
            for (int i = 0; i < gradeList.size(); i++) {
                nameList.add(gradeList.get(i).getName());
            }
            allGroupTagAdapter.addTags(nameList);
        }
        if (gradeList == null || gradeList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflAll.showContent();
        }
    }


    @OnClick(R.id.tvSave)
    public void onClick(View view) {
        if (view.getId() == R.id.tvSave) {
            // Guarantees the result extra is a list, empty when the caller passed none and nothing
            // was chosen.
            if (selectClassList == null) {
                selectClassList = new ArrayList<>();
            }
            Intent intent = new Intent();
            intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectClassList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    private void getGradeClass(String gradeCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("gradeCode", gradeCode);
        // Sends the grade code as the only parameter; the handler is bound to this activity.
        httpClient.get("/paper/GetSchoolClassList", requestParams, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                // The TypeReference keeps the nested generic type, so the result holds Group
                // objects rather than maps.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> list, Header[] headers) {
                super.onSuccess(list, headers);


                // A null selection is replaced before the dialog is built, so the dialog gets a
                // non-null list. onSelectClass, which the dialog calls, can then clear it safely.
                if (selectClassList == null) {
                    selectClassList = new ArrayList<>();
                }
                if (selectClassDialog == null) {
                    selectClassDialog = new SelectSchoolClassDialog(SelectSchoolClassActivity.this, list, selectClassList, SelectSchoolClassActivity.this);
                } else {
                    // Reuses the dialog with the new grade's classes and the current selection,
                    // instead of creating another one.
                    selectClassDialog.setData(list, selectClassList);
                }
                selectClassDialog.show();
            }
        });
    }

    @Override
    public void onSelectClass(List<Group> groups) {
        selectClassList.clear();
        selectClassList.addAll(groups);
        setSelectClass();
    }
}
