/*
 * Lets a teacher pick one student as the book manager for a class and save the choice. actionStart
 * puts the Group into the intent, and initView reads it back. Tapping stvLeader opens the chooser
 * screen with REQ_MEMBER. Its result arrives in onActivityResult, which keeps the chosen User in
 * leader and shows the name. Tapping llSave posts the class id and student id, then closes the
 * screen once the request succeeds.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

/**
 * 添加图书管理员页面
 */
public class SchoolClassAddBookManageActivity extends BaseTitleBarActivity {

    /**
     * Request code sent to the chooser screen and checked again in onActivityResult. Results that
     * come back under any other code are ignored.
     */
    private static final int REQ_MEMBER = 12;
    /**
     * The class being edited, read from the ConstantsUtil.BUNDLE extra in initView and used for
     * the title and the ClassId parameter.
     */
    private Group group;
    @Bind(R.id.stvLeader)
    SuperTextView stvLeader;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    /**
     * Stays null until the chooser returns a student. save refuses to post while it is null or has
     * id 0.
     */
    private User leader;
    private Subject subject;

    /**
     * Serializes the group into the intent under ConstantsUtil.BUNDLE, where initView reads it
     * back with getSerializableExtra.
     */
    public static void actionStart(Context context, Group group) {
        Intent intent = new Intent(context, SchoolClassAddBookManageActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the student-leader screen, which is why a subject row exists
        // here at all.
        return R.layout.activity_school_class_add_student_leader;
    }

    @Override
    protected String getPageTitle() {
        return group.getName() + " - " + "添加图书管理员";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        stvLeader.setLeftString("图书管理员");
        // A book manager has no subject, so the layout's subject row is hidden.
        stvSubject.setVisibility(View.GONE);
    }

    @OnClick({R.id.llSave, R.id.stvLeader})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvLeader:
                // The chooser gets the class and REQ_MEMBER, so its result returns to
                // onActivityResult below.
                SchoolClassChooseBookManageActivity.actionStart(SchoolClassAddBookManageActivity.this, group, REQ_MEMBER);
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    private void save() {
        // An id of 0 counts as no student chosen, the same as null.
        if (leader == null || leader.getId() == 0) {
            CommonUtils.showToast("请设置图书管理员");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("ClassId", group.getId());
        params.put("StudentId", leader.getId());
        httpClient.post("/book/SaveBookMaster", params, new HttpBaseHandler<String>(SchoolClassAddBookManageActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // The base handler's success handling runs first. finish then returns to the
                // previous screen. When that is the book manager list, its onResume reloads page 1
                // and shows the new entry.
                super.onSuccess(result, headers);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a different request code leaves leader and its label unchanged.
        if (resultCode == RESULT_OK && requestCode == REQ_MEMBER) {
            leader = (User) data.getSerializableExtra(ConstantsUtil.BUNDLE);
            stvLeader.setRightString(leader.getName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity with the base class's list on each resume. It is removed again in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
