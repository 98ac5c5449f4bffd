/*
 * Screen for creating or editing one school user. initView fills the rows from a User passed in
 * the intent, or from a new teacher-type User when none is given, and decides which code row to
 * show and whether the subject or the class row appears. Taps on the type, grade, subject and
 * class rows open single-choice dialogs whose choices write codes and names straight into the
 * shared user field. Code and name are read from the edit fields only at save time. save runs
 * check, posts the collected values, and on success tells the user list to refresh and closes.
 */
package com.renletix.aixuebentea.ui.schadmin.user;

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
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.schadmin.user.receiver.UserListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class UserEditActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvCode)
    SuperTextView stvCode;
    @Bind(R.id.stvCodeView)
    SuperTextView stvCodeView;
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvClass)
    SuperTextView stvClass;
    @Bind(R.id.stvType)
    SuperTextView stvType;
    
    /**
     * Working copy shared by initView, the choice dialogs, check and save; id 0 marks a user not
     * yet created.
     */
    private User user;

    /**
     * Starts the screen with no extra, so initView builds a new teacher user and the title reads
     * as adding.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UserEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the user as a serializable extra under ConstantsUtil.BUNDLE, the key initView reads
     * it back from.
     */
    public static void actionStart(Context context, User user) {
        Intent intent = new Intent(context, UserEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        context.startActivity(intent);
    }
    
    /**
     * Reads user, so it depends on initView having assigned it; id 0 gives the add title and any
     * other id the edit title.
     */
    @Override
    protected String getPageTitle() {
        return user.getId() == 0 ? "添加用户" : "编辑用户";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra yields null, which is handled just below by a fresh user of type 2 whose
        // displayed type name is set to match.
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        if (user == null) {
            user = new User();
            user.setType(2);
            user.setTypeName("老师");
        }
        // New users get the editable code field, while existing users see their code read-only,
        // since save then sends the stored code instead of any input.
        if (user.getId() == 0) {
            stvCode.setVisibility(View.VISIBLE);
            stvCodeView.setVisibility(View.GONE);
        } else {
            stvCodeView.setRightString(user.getCode());
            stvCodeView.setVisibility(View.VISIBLE);
            stvCode.setVisibility(View.GONE);
        }
        stvName.setCenterEditString(user.getName());
        // The type label is derived from the numeric type rather than typeName, so any type other
        // than 2 shows as student.
        stvType.setRightString(user.getType() == 2 ? "老师" : "学生");
        stvGrade.setRightString(user.getGradeName());
        // Exactly one of subject and class is shown, matching the rule in check and save that
        // teachers need a subject and students a class.
        if (user.isTeacher()) {
            stvSubject.setRightString(user.getSubjectName());
            stvSubject.setVisibility(View.VISIBLE);
            stvClass.setVisibility(View.GONE);
        } else {
            stvClass.setRightString(user.getClassName());
            stvClass.setVisibility(View.VISIBLE);
            stvSubject.setVisibility(View.GONE);
        }
    }

    /**
     * Registers this screen on every resume; it is removed only when the screen is destroyed.
     */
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
    
    @OnClick({R.id.stvType, R.id.stvGrade, R.id.stvSubject, R.id.stvClass, R.id.llSave})
    public void onClick(View view) {
        // Each row's case fills a single-choice dialog from a list and preselects the entry that
        // matches the user's current name, falling back to index 0.
        switch (view.getId()) {
            case R.id.stvType:
                String[] typeNames = {"老师", "学生"};
                // Preselects by comparing typeName, so 学生 gives index 1; with no match the first
                // entry, teacher, stays selected.
                int typeIndex = 0;
                for (int i = 0; i < typeNames.length; i++) {
                    if (user != null && user.getTypeName().equals(typeNames[i])) {
                        typeIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_user_type), typeNames, typeIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Ignores indexes past the option list, so an out-of-range
                                // callback leaves the user unchanged.
                                if (i >= typeNames.length) {
                                    return;
                                }
                                // type codes: 2 = teacher, 3 = student
                                user.setType(i + 2);
                                user.setTypeName(typeNames[i]);
                                stvType.setRightString(user.getTypeName());
                                // Switching type swaps which row is visible but keeps any subject
                                // or class already chosen on the user; save sends only the one
                                // matching the current type.
                                if (user.isTeacher()) {
                                    stvSubject.setRightString(user.getSubjectName());
                                    stvSubject.setVisibility(View.VISIBLE);
                                    stvClass.setVisibility(View.GONE);
                                } else {
                                    stvClass.setRightString(user.getClassName());
                                    stvClass.setVisibility(View.VISIBLE);
                                    stvSubject.setVisibility(View.GONE);
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvGrade:
                // Grade names are built in the same order as gradeList, so the dialog index maps
                // straight back to a Grade; an empty list gives an empty dialog.
                final List<Grade> gradeList = PreferenceUtil.getGrade();
                String[] gradeNames = new String[gradeList.size()];
                int gradeIndex = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    gradeNames[i] = gradeList.get(i).getName();
                    // The loop does not stop at a match, so if two grades share a name the later
                    // one is preselected.
                    if (user.getGradeName() != null && user.getGradeName().equals(gradeList.get(i).getName())) {
                        gradeIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_grade), gradeNames, gradeIndex, 
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i >= gradeList.size()) {
                                    return;
                                }
                                // Only the code is sent on save; the name is kept for display and
                                // for preselecting the next time the dialog opens.
                                user.setGradeCode(gradeList.get(i).getCode());
                                user.setGradeName(gradeList.get(i).getName());
                                stvGrade.setRightString(user.getGradeName());
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvSubject:
                // Uses the same index mapping as the grade list, this time with the subjects from
                // preferences.
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] subjectNames = new String[subjectList.size()];
                int subjectIndex = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    subjectNames[i] = subjectList.get(i).getName();
                    if (user.getSubjectName() != null && user.getSubjectName().equals(subjectList.get(i).getName())) {
                        subjectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject), subjectNames, subjectIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i >= subjectList.size()) {
                                    return;
                                }
                                user.setSubjectCode(subjectList.get(i).getCode());
                                user.setSubjectName(subjectList.get(i).getName());
                                stvSubject.setRightString(user.getSubjectName());
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvClass:
                // Classes come from the class list in preferences and map back by index, as grades
                // and subjects do.
                final List<Group> schoolClassList = PreferenceUtil.getSchoolClass();
                String[] classNames = new String[schoolClassList.size()];
                int classIndex = 0;
                for (int i = 0; i < schoolClassList.size(); i++) {
                    classNames[i] = schoolClassList.get(i).getName();
                    if (user.getClassName() != null
                            && user.getClassName().equals(schoolClassList.get(i).getName())) {
                        classIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.please_select_class), classNames, classIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i >= schoolClassList.size()) {
                                    return;
                                }
                                user.setClassCode(schoolClassList.get(i).getCode());
                                user.setClassName(schoolClassList.get(i).getName());
                                stvClass.setRightString(user.getClassName());
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.llSave:
                save();
                break;
        }
    }
    
    /**
     * Validates in display order and stops at the first gap with one toast for it, so a new user
     * with both code and name empty is told only about the code.
     */
    private boolean check() {
        // The code is required only when creating, because existing users keep their stored code.
        if (user.getId() == 0 && StringUtil.isEmpty(stvCode.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_user_code);
            return false;
        }
        if (StringUtil.isEmpty(stvName.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_user_name);
            return false;
        }
        // Grade, subject and class are checked on the user's codes, which only the dialogs or the
        // passed-in user set, not on the visible text.
        if (StringUtil.isEmpty(user.getGradeCode())) {
            CommonUtils.showToast(R.string.please_select_grade);
            return false;
        }
        // Teachers need a subject and everyone else a class, mirroring the row shown by initView
        // and by the type dialog.
        if (user.isTeacher()) {
            if (StringUtil.isEmpty(user.getSubjectCode())) {
                CommonUtils.showToast(R.string.please_select_subject);
                return false;
            }            
        } else {
            if (StringUtil.isEmpty(user.getClassCode())) {
                CommonUtils.showToast(R.string.please_select_class);
                return false;
            }
        }
        return true;
    }
    
    /**
     * Does nothing unless check passes, so every value read below has been validated.
     */
    private void save() {
        if (!check()) {
            return;
        }
        RequestParams params = new RequestParams();
        // Sending id 0 with the typed code creates a user, while a non-zero id with the stored
        // code updates that user.
        params.put("id", user.getId());
        if (user.getId() == 0) {
            params.put("code", stvCode.getCenterEditValue());
        } else {
            params.put("code", user.getCode());
        }
        // The name comes from the edit field, not from user, so typed changes are sent even though
        // user itself is not updated.
        params.put("name", stvName.getCenterEditValue());
        params.put("type", user.getType());
        // The school id comes from preferences rather than from the user being edited.
        params.put("schoolId", PreferenceUtil.getSchoolId());
        params.put("gradeCode", user.getGradeCode());
        // Only the code for the current type is sent, so a subject or class left over from before
        // a type switch is not included.
        if (user.isTeacher()) {
            params.put("subjectCode", user.getSubjectCode());
        } else {
            params.put("classCode", user.getClassCode());
        }
        httpClient.post("/schUser/save", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                // Parses the response body into a BaseResult with a string payload for the base
                // handler.
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                // After the base handler's own success handling, this shows a confirmation,
                // broadcasts so the user list reloads, and closes the screen.
                super.onSuccess(content, headers);
                CommonUtils.showToast(R.string.tip_operation_success);
                UserListRefreshReceiver.sendBroadcast(UserEditActivity.this);
                finish();
            }
        });
    }
}
