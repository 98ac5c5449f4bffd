/*
 * Lets the user pick students, starting from a list passed in through the intent, and returns the
 * chosen list as the result. Groups are fetched first, and only once they arrive is the student
 * list requested. That request is filtered by the chosen group's code and by the search text.
 * selectUserList holds the chosen students: selectUser and unSelectUser add and remove entries,
 * tapping a tag removes one, and setSelectUser redraws the tag strip from the list each time. Save
 * puts the list back into the intent and finishes with RESULT_OK.
 */
package com.renletix.aixuebentea.ui.dept;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.dept.SelectStudentAdapter;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectStudentActivity extends BaseTitleBarActivity {

    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;

    /**
     * null means no class filter. It is set from the group dialog and cleared with the row's right
     * icon.
     */
    private Group selectGroup;

    private SelectStudentAdapter mAdapter;
    /**
     * Backs mAdapter and is replaced in place on each search, so the adapter keeps the same list
     * object.
     */
    private List<User> studentList = new ArrayList<>();
    private List<Group> groupList =  new ArrayList<>();

    FlowTagAdapter selectUserTagAdapter;

    /**
     * Replaced in initView by the intent extra. initListView iterates it, so the caller must pass
     * a list, even an empty one.
     */
    private List<User> selectUserList = new ArrayList<>();

    /**
     * context is cast to Activity, so this must be called from an Activity. The list is cast to
     * Serializable, so its implementation, such as ArrayList, must be serializable.
     */
    public static void actionStartForResult(Context context, List<User> selectedUserList, int requestCode){
        Intent intent = new Intent(context, SelectStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectedUserList);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_select_student;
    }

    @Override
    protected String getPageTitle() {
        return "选择学生";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before initListView and initSelectStudent, because both of them use the selection.
        selectUserList = (List<User>)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initListView();
        initSelectStudent();
        // The right icon toggles. With a group set, it clears the group and fetches students
        // unfiltered. With none set, performClick runs the bound onClick and opens the group
        // dialog.
        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if(selectGroup != null){
                    selectGroup = null;
                    stvGroup.setRightString(getString(R.string.not_set));
                    stvGroup.setRightIcon(R.drawable.add);
                    getData();
                }
                else {
                    stvGroup.performClick();
                }
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action triggers a fetch and is consumed. Other editor actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }

                return false;
            }
        });

        // Called last. The first student fetch is chained from the group response, not started
        // here.
        getGroup();
    }


    private void initSelectStudent(){
        selectUserTagAdapter = new FlowTagAdapter(this);
        ftlUser.setAdapter(selectUserTagAdapter);
        ftlUser.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Tag i matches selectUserList index i. The adapter is told by id to clear that
                // student's mark before the entry is removed, and the size check ignores a
                // position past the end.
                if(selectUserList.size() > position){
                    mAdapter.unSelect(selectUserList.get(position).getId());
                    selectUserList.remove(position);
                    setSelectUser();
                }
            }
        });
        setSelectUser();
    }

    private void setSelectUser(){
        // Tags are rebuilt from scratch so their order stays equal to selectUserList's order.
        // Example: a user named A with code 12 shows as A(12).
        selectUserTagAdapter.clearData();
        if(selectUserList != null) {
            List<String> l = new ArrayList<>();
            for (User user : selectUserList) {
                l.add(user.getName() + "(" + user.getCode() + ")");
            }
            selectUserTagAdapter.addTags(l);
        }

        if(selectUserList == null || selectUserList.size() == 0){
            // An empty or missing selection shows the custom empty-data state in place of the tag
            // strip.
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        }
        else{
            sflSelected.showContent();
        }
    }

    @Override
    public void showKeyBoard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()//v是当前控件
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {

            //请求焦点
            v.requestFocus();

            //弹出软键盘
            inputMethodManager.showSoftInput(v, 0);
        }
    }

    //定义隐藏键盘的方法
    public void hideKeyBoard( View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null){
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Dropping focus after hiding the keyboard keeps the search field from holding the cursor.
        etSearch.clearFocus();
    }

    private void initListView(){
        // The adapter gets the ids of students selected before opening, so it can mark them. The
        // id list is built once here.
        List<Long> selectUserIdList = new ArrayList<>();
        for(User user : selectUserList){
            selectUserIdList.add(user.getId());
        }
        mAdapter = new SelectStudentAdapter(this, studentList, selectUserIdList);
        listview.setAdapter(mAdapter);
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

    private void getGroup(){
        // No parameters are sent. The group list is refilled in place because the dialog reads
        // groupList directly.
        httpClient.post("/Group/GetAllSchoolClassList", null, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>(){});
            }

            @Override
            public void onSuccess(List<Group> list, Header[] h) {
                super.onSuccess(list, h);
                groupList.clear();
                groupList.addAll(list);
                // The first student fetch happens only after groups load, so the screen's initial
                // list waits on this response.
                getData();
            }
        });
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // classCode is sent only when a group is chosen. NameOrCode is always sent, as an empty
        // string when nothing is typed.
        if(selectGroup != null) {
            params.put("classCode", selectGroup.getCode());
        }
        params.put("NameOrCode", etSearch.getText().toString());
        httpClient.post("/dept/GetStudent", params, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<User>>>() {
                });
            }

            @Override
            public void onSuccess(List<User> data, Header[] h) {
                super.onSuccess(data, h);
                // Each result replaces the whole list; nothing is appended.
                studentList.clear();
                studentList.addAll(data);
                mAdapter.notifyDataSetChanged();
                if (studentList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    @OnClick({R.id.stvGroup, R.id.tvSave})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.stvGroup:
                // Groups are matched by name to find the checked entry. With no group chosen the
                // index stays 0, so the first group is preselected.
                String[] groups = new String[groupList.size()];
                int selectGroupIndex = 0;
                for(int i = 0; i < groupList.size(); i++){
                    groups[i] = groupList.get(i).getName();
                    if(selectGroup != null && selectGroup.getName().equals(groupList.get(i).getName())){
                        selectGroupIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        getString(R.string.select_group),
                        groups,
                        selectGroupIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores a choice index that falls outside groupList.
                                if(which >= groupList.size()){
                                    return;
                                }
                                // The list is fetched again only when the chosen name differs from
                                // the current one. Picking the same group again does nothing.
                                if(selectGroup == null || !selectGroup.getName().equals(groupList.get(which).getName())){
                                    stvGroup.setRightString(groupList.get(which).getName());
                                    stvGroup.setRightIcon(R.drawable.icon_clear);
                                    selectGroup = groupList.get(which);
                                    getData();
                                }
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no)
                );
                break;
            case R.id.tvSave:
                Intent intent = new Intent();
                // The result goes under the same key used for the input, so the caller reads it
                // back from ConstantsUtil.BUNDLE.
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectUserList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public void selectUser(User user){
        // Appends and redraws, so tag order follows the order of selection.
        selectUserList.add(user);
        setSelectUser();
    }

    public void unSelectUser(User user){
        // Matches by id, so the User passed in need not be the same object stored in the list.
        // When no entry matches, the list is left as is, but the tags are still redrawn.
        int position = getSelectPosition(selectUserList, user);
        if(position != -1){
            selectUserList.remove(position);
        }
        setSelectUser();
    }

    private int getSelectPosition(List<User> list, User user){
        // Returns the index of the first entry with the same id, or -1 when none matches.
        int position = -1;
        for(int i = 0; i < list.size(); i++){
            if(list.get(i).getId() == user.getId()){
                position = i;
                break;
            }
        }
        return position;
    }
}
