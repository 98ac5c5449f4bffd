/*
 * Lets the user pick who marks a lesson exam and hands the picks back as the activity result. The
 * launch intent carries the lesson item, any earlier picks and a mode flag. In teacher mode the
 * top tag row lists teachers and a tap adds one. Otherwise it lists the lesson's classes, and a
 * tap loads that class's students into a SelectUserDialog. selectUserList holds the current picks;
 * every change is followed by setSelectUser, which redraws the lower tag row, where a tap removes
 * that person.
 */
package com.renletix.aixuebentea.ui.lesson;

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
import com.renletix.aixuebentea.dialog.task.SelectUserDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学程考试选择批改人：学生学程按学程的班级选学生，教师学程直接从教师中选，保存后把所选的人返回给调用者。
 */
public class SelectMarkExamUserActivity extends BaseTitleBarActivity implements SelectUserDialog.OnSelectUserListener {

    /**
     * Shows either class names or teacher names in ftlAllGroup, depending on isAssignToTeacher.
     */
    FlowTagAdapter allTagAdapter;
    @Bind(R.id.ftlAllGroup)
    FlowTagLayout ftlAllGroup;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    FlowTagAdapter selectUserTagAdapter;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;
    private LessonItem lessonItem;
    /**
     * Filled only in class mode; tag positions in ftlAllGroup index into it.
     */
    private List<Group> allGroupList = new ArrayList<>();
    /**
     * Filled only in teacher mode, in the same order as the tags.
     */
    private List<User> allTeacherList = new ArrayList<>();
    /**
     * The current picks in display order; the saved result is this list.
     */
    private List<User> selectUserList = new ArrayList<>();
    /**
     * Created on the first class tap and reused afterwards through setData.
     */
    private SelectUserDialog selectUserDialog;
    private boolean isAssignToTeacher = false;

    /**
     * context must be an Activity. The chosen users come back under ConstantsUtil.BUNDLE through
     * onActivityResult with the given requestCode.
     */
    public static void actionStartForResult(Context context, LessonItem lessonItem, List<User> selectUserList, boolean isAssignToTeacher, int requestCode) {
        Intent intent = new Intent(context, SelectMarkExamUserActivity.class);
        // The list is cast to Serializable, so callers must pass a serializable list such as
        // ArrayList, or this line throws ClassCastException.
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectUserList);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_ASSIGN_TO_TEACHER, isAssignToTeacher);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_paper_markuser_right);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        // Null when the caller passed no picks; the list then starts empty.
        List<User> list = (List<User>) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        if (list != null) {
            selectUserList.addAll(list);
        }
        isAssignToTeacher = intent.getBooleanExtra(ConstantsUtil.BUNDLE_IS_ASSIGN_TO_TEACHER, false);
        // Must run before either fetch, since their replies call setAll on allTagAdapter.
        initAdapter();
        if (isAssignToTeacher) {
            getTeacher();
        } else {
            getGroup();
        }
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
        return R.layout.activity_select_mark_user;
    }

    private void initAdapter() {
        allTagAdapter = new FlowTagAdapter(this);
        ftlAllGroup.setAdapter(allTagAdapter);
        ftlAllGroup.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                if (isAssignToTeacher) {
                    // 教师学程：点一位教师就加入批改人，已选的不重复加入
                    User teacher = allTeacherList.get(position);
                    for (User user : selectUserList) {
                        if (user.getId() == teacher.getId()) {
                            return;
                        }
                    }
                    selectUserList.add(teacher);
                    setSelectUser();
                } else {
                    // In class mode a tap adds no one; it fetches that class's students for the
                    // dialog.
                    getUser(allGroupList.get(position).getId());
                }
            }
        });
        selectUserTagAdapter = new FlowTagAdapter(this);
        ftlUser.setAdapter(selectUserTagAdapter);
        ftlUser.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // 点已选的人即移除
                selectUserList.remove(position);
                setSelectUser();
            }
        });
        // Shows the picks passed in by the caller, or the empty state if there are none.
        setSelectUser();
    }

    private void setAll(List<String> nameList) {
        // Replaces rather than appends the tags, so a repeated fetch does not duplicate them.
        allTagAdapter.clearData();
        allTagAdapter.addTags(nameList);
        if (nameList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflAll.showContent();
        }
    }

    private void setSelectUser() {
        selectUserTagAdapter.clearData();
        List<String> nameList = new ArrayList<>();
        for (User user : selectUserList) {
            nameList.add(user.getName());
        }
        selectUserTagAdapter.addTags(nameList);
        // An empty pick list shows the empty-data state instead of a blank row.
        if (selectUserList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelected.showContent();
        }
    }

    @OnClick(R.id.tvSave)
    public void onClick(View view) {
        if (view.getId() == R.id.tvSave) {
            Intent intent = new Intent();
            // Returns the list even when it is empty.
            intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectUserList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 学程分配的班级
     */
    private void getGroup() {
        RequestParams params = new RequestParams();
        // Uses the item's lessonId, so every class of the whole lesson is offered.
        params.put("lessonId", lessonItem.getLessonId());
        httpClient.post("/lesson/GetLessonGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> groups, Header[] headers) {
                super.onSuccess(groups, headers);
                allGroupList.clear();
                allGroupList.addAll(groups);
                List<String> nameList = new ArrayList<>();
                for (Group group : allGroupList) {
                    nameList.add(group.getName());
                }
                setAll(nameList);
            }
        });
    }

    /**
     * 可批改的教师
     */
    private void getTeacher() {
        // Sends no parameters; the teacher list does not depend on the lesson item.
        httpClient.post("/paper/GetTeaListWithGroup", null, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<User>>>() {
                });
            }

            @Override
            public void onSuccess(List<User> users, Header[] headers) {
                super.onSuccess(users, headers);
                allTeacherList.clear();
                allTeacherList.addAll(users);
                List<String> nameList = new ArrayList<>();
                for (User user : allTeacherList) {
                    nameList.add(user.getName());
                }
                setAll(nameList);
            }
        });
    }

    private void getUser(final long groupId) {
        RequestParams requestParams = new RequestParams();
        // groupId is final so the callback can hand it to the dialog.
        requestParams.put("id", groupId);
        httpClient.get("/group/GetStu", requestParams, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<User>>>() {
                });
            }

            @Override
            public void onSuccess(List<User> list, Header[] headers) {
                super.onSuccess(list, headers);
                // A single dialog is reused. The first reply creates it, and later replies reset
                // it through setData with the new class id, its students and the current picks.
                if (selectUserDialog == null) {
                    selectUserDialog = new SelectUserDialog(SelectMarkExamUserActivity.this, groupId, list, selectUserList, SelectMarkExamUserActivity.this);
                } else {
                    selectUserDialog.setData(groupId, list, selectUserList);
                }
                selectUserDialog.show();
            }
        });
    }

    @Override
    public void onSelectUser(List<User> users) {
        // Replaces the whole pick list with what the dialog reports rather than merging, so the
        // dialog's list decides the picks.
        selectUserList.clear();
        selectUserList.addAll(users);
        setSelectUser();
    }
}
