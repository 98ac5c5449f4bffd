/*
 * Assigns a student to a class, either as a subject leader with a subject or, when setMaster is
 * true, as the class's student master, which needs no subject. initView reads the mode from the
 * intent. The mode then decides the title, the row label, whether the subject row shows, the
 * checks in save and which endpoint is called. The student comes back from the chooser screen
 * through onActivityResult under REQ_MEMBER. The subject is picked in a single-choice dialog built
 * from PreferenceUtil's subject list.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.content.Context;
import android.content.DialogInterface;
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
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 添加学生班干部页面
 */
public class SchoolClassAddStudentLeaderActivity extends BaseTitleBarActivity {

    private static final int REQ_MEMBER = 12;
    /**
     * Selects master mode. Both this default and the intent default are false, so a missing extra
     * means leader mode.
     */
    private boolean setMaster = false;
    private Group group;
    @Bind(R.id.stvLeader)
    SuperTextView stvLeader;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    private User leader;
    /**
     * Null until chosen in the dialog. It is matched against the list by code rather than by
     * object identity.
     */
    private Subject subject;

    /**
     * Puts the group and the mode flag into the intent. initView reads both back.
     */
    public static void actionStart(Context context, Group group, boolean setMaster) {
        Intent intent = new Intent(context, SchoolClassAddStudentLeaderActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        intent.putExtra(ConstantsUtil.BUNDLE_SET_MASTER, setMaster);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_class_add_student_leader;
    }

    @Override
    protected String getPageTitle() {
        // Picks the title string by mode and appends it to the class name.
        return group.getName() + " - " + getString(setMaster ? R.string.add_student_master : R.string.add_student_leader);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        group = (Group) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        setMaster = intent.getBooleanExtra(ConstantsUtil.BUNDLE_SET_MASTER, false);
        stvLeader.setLeftString(getString(setMaster ? R.string.student_master_title : R.string.student_leader_title));
        // The subject row appears only in leader mode, the only mode that sends a SubjectCode.
        stvSubject.setVisibility(setMaster ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.llSave, R.id.stvLeader, R.id.stvSubject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvLeader:
                // The chooser gets the same setMaster flag, and its result returns under
                // REQ_MEMBER.
                SchoolClassChooseStudentLeaderActivity.actionStart(SchoolClassAddStudentLeaderActivity.this, group, setMaster, REQ_MEMBER);
                break;
            case R.id.stvSubject:
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                // The names array runs parallel to subjectList, so index i in the dialog is
                // subjectList.get(i). The listener relies on this when it looks up which.
                String subjectItems[] = new String[subjectList.size()];
                // Preselects the first entry when no subject is set or its code is not found. For
                // example, with list codes A, B, C and a current subject coded B, which ends at 1.
                int which = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    subjectItems[i] = subjectList.get(i).getName();
                    if (subject != null) {
                        if (subject.getCode().equals(subjectList.get(i).getCode())) {
                            which = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject), subjectItems, which,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores an index past the end of the list, so get(which) below
                                // stays in range.
                                if (which >= subjectList.size()) {
                                    return;
                                }
                                // Replaces subject only when the code differs. Picking the current
                                // subject again changes nothing.
                                if (subject == null || !subject.getCode().equals(subjectList.get(which).getCode())) {
                                    subject = subjectList.get(which);
                                    stvSubject.setRightString(subject.getName());
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    private void save() {
        // An id of 0 counts as no student chosen. The toast text follows the mode.
        if (leader == null || leader.getId() == 0) {
            CommonUtils.showToast(setMaster ? R.string.please_set_student_master : R.string.please_set_student_leader);
            return;
        }
        // The subject check applies only in leader mode. In master mode a null subject is allowed.
        if (subject == null && !setMaster) {
            CommonUtils.showToast(R.string.please_set_subject);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("SchoolClassId", group.getId());
        params.put("StudentId", leader.getId());
        // In leader mode, the check above has already made sure subject is non-null here.
        if (!setMaster) {
            params.put("SubjectCode", subject.getCode());
        }
        // The endpoint follows the mode, and the parameters differ only by SubjectCode.
        String url = setMaster ? "/group/SaveStudentMaster" : "/group/SaveStudentLeader";
        httpClient.post(url, params, new HttpBaseHandler<String>(SchoolClassAddStudentLeaderActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                // Closes the screen only after the base handler's success handling has run.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQ_MEMBER replaces leader. A cancelled chooser keeps the
        // previous choice.
        if (resultCode == RESULT_OK && requestCode == REQ_MEMBER) {
            leader = (User) data.getSerializableExtra(ConstantsUtil.BUNDLE);
            stvLeader.setRightString(leader.getName());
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
}
