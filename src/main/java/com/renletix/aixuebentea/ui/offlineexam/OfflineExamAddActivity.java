/*
 * Lets a user create or edit an offline exam with a name, a subject and a date, then posts it to
 * the server. initView reads an optional OfflineExam from the intent. If one is present it
 * prefills the form for editing; otherwise it picks the user's default subject. onClick opens a
 * subject picker or a date dialog, and each writes its result back into the views and
 * selectSubject. save validates those views, posts them to /offlineexam/Save and, on success,
 * broadcasts a refresh and closes.
 */
package com.renletix.aixuebentea.ui.offlineexam;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.offlineexam.OfflineExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.offlineexam.receiver.OfflineExamRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OfflineExamAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvExamTime)
    SuperTextView stvExamTime;
    @Bind(R.id.stvAllSubject)
    SuperTextView stvAllSubject;

    /**
     * Null means a new exam; the title, the prefill, the date dialog's start date and the Id
     * parameter all branch on this field.
     */
    OfflineExam offlineExam;

    /**
     * initView replaces this with the stored subject list, and the picker dialog indexes into it,
     * so list order decides which subject each dialog row maps to.
     */
    List<Subject> subjectList = new ArrayList<>();
    private Subject selectSubject;

    public static void actionStart(Context context, OfflineExam offlineExam) {
        Intent intent = new Intent(context, OfflineExamAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, offlineExam);
        context.startActivity(intent);
    }


    @Override
    protected String getPageTitle() {
        if (offlineExam == null){
            return getString(R.string.offline_exam_add);
        } else {
            return getString(R.string.offline_exam_edit);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        offlineExam = (OfflineExam) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        subjectList = PreferenceUtil.getSubject();
        if (offlineExam != null){
            stvTitle.setCenterEditString(offlineExam.getName());
            // The saved exam holds only a code and a name, so a new Subject is built from them
            // instead of being looked up in subjectList.
            selectSubject = new Subject(offlineExam.getSubjectCode(), offlineExam.getSubjectName());
            stvSubject.setRightString(selectSubject.getName());
            stvExamTime.setRightString(offlineExam.getExamTimeStr());

            // For the SUBSUM code, the prefilled subject is added to the picker list so it can be
            // chosen; for any other code the list stays as stored.
            if (offlineExam.getSubjectCode().equals("SUBSUM")){
                subjectList.add(selectSubject);
            }
        } else {
            String subjectCode = PreferenceUtil.getUserSubject();

            // The loop does not break, so the last matching subject wins; if nothing matches,
            // selectSubject stays null and save refuses until a subject is picked.
            for (Subject subject : subjectList) {
                if (subject.getCode().equals(subjectCode)) {
                    selectSubject = subject;
                }
            }
            if (selectSubject != null) {
                stvSubject.setRightString(selectSubject.getName());
            }

            // The all-subjects box is shown checked, and the single-subject row hidden, only in
            // add mode and only when both leader lists are non-empty.
            if (PreferenceUtil.getLeaderGrade().size() > 0 && PreferenceUtil.getLeaderSubject().size() > 0){
                stvAllSubject.setVisibility(View.VISIBLE);
                stvAllSubject.setCheckBoxChecked(true);
                stvSubject.setVisibility(View.GONE);
            }
        }
        // keep the "all subjects" box checked
        stvAllSubject.setCheckBoxCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stvAllSubject.setCheckBoxChecked(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offlineexam_add;
    }

    @OnClick({R.id.llSave, R.id.stvSubject, R.id.stvExamTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvSubject:
                // The dialog rows are subject names in list order; selectItem ends on the last
                // name equal to the current choice, and falls back to row 0 when there is none.
                String[] items = new String[subjectList.size()];
                int selectItem = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    items[i] = subjectList.get(i).getName();
                    if (selectSubject != null && selectSubject.getName() != null && selectSubject.getName().equals(subjectList.get(i).getName())) {
                        selectItem = i;
                    }
                }

                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject), items, selectItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is bounds-checked before indexing, and the subject is replaced
                        // only when its code differs from the current one.
                        if (which >= subjectList.size()) {
                            return;
                        }
                        if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(which).getCode())) {
                            selectSubject = subjectList.get(which);
                            stvSubject.setRightString(selectSubject.getName());
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvExamTime:
                // The dialog starts at the saved exam time when editing and at the current time
                // otherwise; the chosen date is stored only as yyyy-MM-dd text, and save sends
                // that text as is.
                Date examTime = new Date();
                if (offlineExam != null && offlineExam.getExamTime() != null) {
                    examTime = offlineExam.getExamTime();
                }
                DateTimeDialog.showDateDialog(mContext, examTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvExamTime.setRightString(StringUtil.dateToString(date, "yyyy-MM-dd"));
                    }
                });
                break;
        }
    }

    private void save() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast("请输入名称");
            return;
        }
        if (selectSubject == null) {
            CommonUtils.showToast(R.string.please_set_subject);
            return;
        }
        if (StringUtil.isEmpty(stvExamTime.getRightString()) || stvExamTime.getRightString().equals("暂未设置")) {
            CommonUtils.showToast("请输入考试时间");
            return;
        }

        RequestParams params = new RequestParams();
        if (offlineExam != null) {
            params.put("Id", offlineExam.getId());
        }
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("subjectCode", selectSubject.getCode());
        params.put("allsubject", Boolean.valueOf(stvAllSubject.getCheckBoxIsChecked()));
        params.put("examtime", stvExamTime.getRightString());

        httpClient.post("/offlineexam/Save", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String response) {
                // fastjson parses the body into BaseResult<Long>; the TypeReference keeps the Long
                // type argument, which erasure would otherwise drop.
                return JSON.parseObject(response, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                super.onSuccess(id, headers);
                CommonUtils.showToast("保存成功");
                // Registered OfflineExamRefreshReceiver instances are notified before finish
                // closes this form.
                OfflineExamRefreshReceiver.sendBroadcast(OfflineExamAddActivity.this);
                finish();
            }
        });

    }
}
