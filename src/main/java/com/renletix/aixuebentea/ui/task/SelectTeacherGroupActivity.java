/*
 * Lets the user pick teacher-and-group pairs for a subject and hands them back to the caller as an
 * activity result. actionStartForResult passes in the current selection and the subject code.
 * initView reads them, builds two tag layouts and loads the teachers whose groups are not empty.
 * Tapping a teacher fetches that teacher's groups and opens SelectGroupDialog, and its
 * onSelectGroup callback replaces the selection. Tapping a selected tag removes it, the default
 * button swaps in the server's default agent groups, and every change ends with setSelectGroup
 * redrawing the selected tags. Save returns the list with RESULT_OK.
 */
package com.renletix.aixuebentea.ui.task;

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
import com.renletix.aixuebentea.dialog.task.SelectGroupDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.task.TeacherGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectTeacherGroupActivity extends BaseTitleBarActivity implements SelectGroupDialog.OnSelectGroupListener {

    @Bind(R.id.ftlGroup)
    FlowTagLayout ftlGroup;
    @Bind(R.id.ftlTeacher)
    FlowTagLayout ftlTeacher;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;

    private String subjectCode;
    private List<User> userList = new ArrayList<>();
    FlowTagAdapter teacherTagAdapter;
    FlowTagAdapter selectGroupTagAdapter;
    private List<TeacherGroup> selectTeacherGroupList = new ArrayList<>();
    private SelectGroupDialog selectGroupDialog;

    /**
     * The context is cast to Activity to start for a result, so a non-Activity context throws
     * ClassCastException; the list is cast to Serializable, so its implementation must be
     * serializable, as ArrayList is.
     */
    public static void actionStartForResult(Context context, List<TeacherGroup> selectTeacherList, String subjectCode, int requestCode) {
        Intent intent = new Intent(context, SelectTeacherGroupActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectTeacherList);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE, subjectCode);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.select_agent_group);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // When the caller passed no list, an empty one is used instead. setSelectGroup and the save
        // click both allow for null.
        selectTeacherGroupList = (List<TeacherGroup>) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        if(selectTeacherGroupList == null){
            selectTeacherGroupList = new ArrayList<>();
        }
        subjectCode = intent.getStringExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE);
        // initAdapter must run after the selection is read, because it calls setSelectGroup on
        // that list, and before getData, whose success callback fills teacherTagAdapter.
        initAdapter();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_teacher_group;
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

    private void initAdapter(){
        teacherTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlTeacher.setAdapter(teacherTagAdapter);
        ftlTeacher.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The tag position indexes userList directly; this holds because setTeacher adds
                // one tag per user in list order.
                getGroup(userList.get(position));
            }
        });
        selectGroupTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlGroup.setAdapter(selectGroupTagAdapter);
        ftlGroup.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Removing by tag position works because setSelectGroup builds one tag per entry
                // in list order, so tapping the second tag removes index 1.
                selectTeacherGroupList.remove(position);
                setSelectGroup();
            }
        });
        setSelectGroup();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        // The teacher list is requested by POST; onSuccess refills the existing userList object
        // rather than replacing it, and then redraws the teacher tags.
        httpClient.post("/Group/GetHasNotEmptyGroupTeacher", params, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<User>>>() {
                });
            }

            @Override
            public void onSuccess(List<User> object, Header[] headers) {
                userList.clear();
                userList.addAll(object);
                setTeacher();
            }
        });
    }

    /**
     * Rebuilds the selected tags from scratch each time; an empty or null selection shows the
     * empty-data state in sflSelected instead of the tags.
     */
    private void setSelectGroup(){
        selectGroupTagAdapter.clearData();
        if(selectTeacherGroupList != null){
            List<String> names = new ArrayList<>();
            for (TeacherGroup selectTeacherGroup : selectTeacherGroupList) {
                // A tag reads as name, code in brackets, then group, for example teacher "A" with
                // code "T01" in group "G1" gives "A(T01) - G1".
                names.add(selectTeacherGroup.getTeacherName()+"("+selectTeacherGroup.getTeacherCode()+") - "+selectTeacherGroup.getGroupName());
            }
            selectGroupTagAdapter.addTags(names);
        }
        if(selectTeacherGroupList == null || selectTeacherGroupList.size() == 0){
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        }
        else{
            sflSelected.showContent();
        }
    }

    /**
     * Rebuilds the teacher tags from userList, with each tag showing the name and the code in
     * brackets; with no teachers, sflAll shows the empty-data state.
     */
    private void setTeacher(){
        teacherTagAdapter.clearData();
        if(userList != null){
            List<String> names = new ArrayList<>();
            for (int i = 0, size = userList.size(); i < size; i++) {
                User user = userList.get(i);
                names.add(user.getName()+"("+user.getCode()+")");
            }
            teacherTagAdapter.addTags(names);
        }
        if(userList == null || userList.size() == 0){
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        }
        else{
            sflAll.showContent();
        }
    }

    @OnClick({R.id.tvSave, R.id.tvDefault})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                if(selectTeacherGroupList == null){
                    selectTeacherGroupList = new ArrayList<>();
                }
                // The selection goes back under the same BUNDLE key it arrived under, so the
                // caller reads input and result the same way.
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectTeacherGroupList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Fetches defaults from the server; the selection changes only when that request
            // succeeds.
            case R.id.tvDefault:
                getDefaultAgentGroup();
        }
    }

    private void getGroup(User user) {
        RequestParams params = new RequestParams();
        // The teacher's id and the subject code together decide which groups the server returns
        // for the dialog.
        params.put("id", user.getId());
        params.put("subjectCode", subjectCode);
        httpClient.get("/group/GetTeaGroup", params, new HttpBaseHandler<List<Group>>(this) {

            @Override
            public BaseResult<List<Group>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> object, Header[] headers) {
                // The dialog is built on the first teacher tap; later taps reuse it through
                // setData with the newly tapped teacher, that teacher's groups and the current
                // selection.
                if(selectGroupDialog == null){
                    selectGroupDialog = new SelectGroupDialog(SelectTeacherGroupActivity.this, user, object, selectTeacherGroupList, SelectTeacherGroupActivity.this);
                }
                else{
                    selectGroupDialog.setData(user, object, selectTeacherGroupList);
                }
                selectGroupDialog.show();
            }
        });
    }

    private void getDefaultAgentGroup() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        httpClient.get("/group/GetDefaultAgentGroup", params, new HttpBaseHandler<List<TeacherGroup>>(this) {

            @Override
            public BaseResult<List<TeacherGroup>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<TeacherGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<TeacherGroup> object, Header[] headers) {
                // The defaults replace the whole selection rather than being merged with it, and
                // the list object is kept.
                selectTeacherGroupList.clear();
                selectTeacherGroupList.addAll(object);
                setSelectGroup();
            }
        });
    }

    @Override
    public void onSelectGroup(List<TeacherGroup> selectGroupList) {
        // The list from the dialog replaces the selection in place, so this field keeps pointing
        // at the same list object.
        selectTeacherGroupList.clear();
        selectTeacherGroupList.addAll(selectGroupList);
        setSelectGroup();
    }
}
