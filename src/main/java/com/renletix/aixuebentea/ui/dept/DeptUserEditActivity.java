/*
 * Adds students to a department or edits an existing member's job. The department, and an optional
 * member, come from the launch intent. When a member is supplied, the screen shows that member
 * read-only and only the job can change. When no member is supplied, students are picked through
 * SelectStudentActivity and shown as removable tags. Job names are fetched once in initView and
 * offered in a single-choice dialog, which creates deptUser if needed and stores the chosen job on
 * it. save validates the input, posts either one user id or an indexed list of ids, broadcasts an
 * add or an edit, and then closes the screen.
 */
package com.renletix.aixuebentea.ui.dept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.model.dept.DeptJob;
import com.renletix.aixuebentea.model.dept.DeptUser;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.dept.broadcast.DeptUserRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DeptUserEditActivity extends BaseTitleBarActivity {
    /**
     * Request code that onActivityResult uses to recognise the student-picker result.
     */
    private static final int REQ_USER = 0x3c5;

    @Bind(R.id.stvUser)
    SuperTextView stvUser;
    @Bind(R.id.stvReadUser)
    SuperTextView stvReadUser;
    @Bind(R.id.stvJob)
    SuperTextView stvJob;
    @Bind(R.id.llSelectUser)
    LinearLayout llSelectUser;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;

    FlowTagAdapter selectUserTagAdapter;
    Dept dept;
    DeptUser deptUser;
    /**
     * Students chosen for a new member. It is filled from the picker result and trimmed by tapping
     * tags.
     */
    private List<User> selectUserList = new ArrayList<>();
    /**
     * Jobs from the server; it stays empty until getJob succeeds, and the dialog lists whatever it
     * holds at that moment.
     */
    private List<DeptJob> deptJobList = new ArrayList<>();

    public static void actionStart(Context context, Dept dept) {
        Intent intent = new Intent(context, DeptUserEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, dept);
        context.startActivity(intent);
    }

    /**
     * Edit entry point: the extra member under BUNDLE_USER switches the screen into edit mode.
     */
    public static void actionStart(Context context, Dept dept, DeptUser deptUser) {
        Intent intent = new Intent(context, DeptUserEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, dept);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, deptUser);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // The title depends on deptUser, so it shows "add" or "edit" according to whether the
        // intent carried a member.
        return getString(deptUser == null ? R.string.dept_add_member : R.string.dept_edit_member);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        dept = (Dept) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        deptUser = (DeptUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        // setData must run after both extras are read, because it picks the layout from deptUser.
        setData();
        getJob();
    }

    /**
     * 初始化选择的学生列表
     */
    private void initSelectStudent() {
        selectUserTagAdapter = new FlowTagAdapter(this);
        ftlUser.setAdapter(selectUserTagAdapter);
        ftlUser.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The bounds check skips taps whose position is past the current selection; a
                // valid tap removes that student and redraws the tags.
                if (selectUserList.size() > position) {
                    selectUserList.remove(position);
                    setSelectUser();
                }
            }
        });
        setSelectUser();
    }

    private void setSelectUser() {
        // Rebuilds every tag from selectUserList, labelling each one as "name(code)".
        selectUserTagAdapter.clearData();
        if (selectUserList != null) {
            List<String> data = new ArrayList<>();
            for (User user : selectUserList) {
                data.add(user.getName() + "(" + user.getCode() + ")");
            }
            selectUserTagAdapter.addTags(data);
        }
    }

    @OnClick({R.id.stvUser, R.id.stvJob, R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvUser:
                // Passes the current selection to the picker, whose result replaces it in
                // onActivityResult.
                SelectStudentActivity.actionStartForResult(this, selectUserList, REQ_USER);
                break;
            case R.id.stvJob:
                showJobDialog();
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    /**
     * 显示选择职务
     */
    private void showJobDialog() {
        // Defaults to the first job, and switches to the member's own job when its code matches
        // one of the list entries.
        int selectedIndex = 0;
        List<String> jobNameList = new ArrayList<>();
        for (int i = 0; i < deptJobList.size(); i++) {
            DeptJob deptJob = deptJobList.get(i);
            jobNameList.add(deptJob.getName());
            if (deptUser != null && deptUser.getJobCode() == deptJob.getCode()) {
                selectedIndex = i;
            }
        }
        // The array has the same length as jobNameList, because one name is added for each job.
        String[] jobArr = jobNameList.toArray(new String[deptJobList.size()]);
        new MaterialDialog.Builder(this)
                .title("选择职务")
                .items(jobArr)
                .itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // A new member has no deptUser until a job is chosen. Creating it here is
                        // what lets save get past its job check.
                        if (deptUser == null) {
                            deptUser = new DeptUser();
                        }
                        deptUser.setJobName(deptJobList.get(which).getName());
                        deptUser.setJobCode(deptJobList.get(which).getCode());
                        stvJob.setRightString(deptUser.getJobName());
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Edit mode hides the picker and shows the fixed user name; add mode hides the read-only
        // row and sets up the tag picker.
        if (deptUser != null) {
            llSelectUser.setVisibility(View.GONE);
            stvReadUser.setVisibility(View.VISIBLE);
            stvReadUser.setRightString(deptUser.getUserName());
            stvJob.setRightString(deptUser.getJobName());
        } else {
            stvReadUser.setVisibility(View.GONE);
            llSelectUser.setVisibility(View.VISIBLE);
            initSelectStudent();
        }
    }


    /**
     * 获取职务
     */
    private void getJob() {
        RequestParams params = new RequestParams();
        httpClient.post("/dept/GetDeptJobList", params, new HttpBaseHandler<List<DeptJob>>(this) {
            @Override
            public BaseResult<List<DeptJob>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<DeptJob>>>() {
                });
            }

            @Override
            public void onSuccess(List<DeptJob> data, Header[] headers) {
                super.onSuccess(data, headers);
                deptJobList.clear();
                deptJobList.addAll(data);
            }
        });
    }

    /**
     * 保存
     */
    private void save() {
        // A new member, meaning deptUser is null or has id 0, needs at least one selected student.
        // An existing member already has its user.
        if ((deptUser == null || deptUser.getId() == 0) && selectUserList.size() == 0) {
            CommonUtils.showToast("请选择学生");
            return;
        }
        // A job code of 0, or no deptUser at all, means no job has been chosen yet.
        if (deptUser == null || deptUser.getJobCode() == 0) {
            CommonUtils.showToast("请选择职务");
            return;
        }
        RequestParams params = new RequestParams();
        if (deptUser != null) {
            params.put("id", deptUser.getId());
        }
        params.put("DeptId", dept.getId());
        // Editing sends the member's single UserId. Adding sends indexed keys instead: two
        // students give UserId[0] and UserId[1].
        if (deptUser != null && deptUser.getId() != 0) {
            params.put("UserId", deptUser.getUserId());
        } else {
            for (int i = 0; i < selectUserList.size(); i++) {
                params.put("UserId[" + i + "]", selectUserList.get(i).getId());
            }
        }
        // This is non-null here, because the check above returns when deptUser is null.
        params.put("JobCode", deptUser.getJobCode());
        httpClient.post("/dept/SaveDeptUser", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // An id of 0 marks a new member, so an add broadcast goes out; otherwise the
                // edited member is sent with the broadcast.
                if (deptUser.getId() == 0) {
                    DeptUserRefreshReceiver.sendAddBroadcast(DeptUserEditActivity.this);
                } else {
                    DeptUserRefreshReceiver.sendEditBroadcast(DeptUserEditActivity.this, deptUser);
                }
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The whole selection is replaced by the list the picker returns, so removals made there
        // carry over.
        if (resultCode == RESULT_OK && requestCode == REQ_USER) {
            List<User> userList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
            selectUserList.clear();
            selectUserList.addAll(userList);
            setSelectUser();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_user_edit;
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
}
