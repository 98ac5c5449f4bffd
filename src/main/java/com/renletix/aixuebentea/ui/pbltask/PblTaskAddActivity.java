/*
 * Edits a project task record, either a blank one or one loaded from the server, and posts it back
 * to the server. On start, initView reads an optional task from the intent, and getData fetches
 * the detail from /PblTask/GetPblTaskDetail, after which setTask copies it into the views. Taps
 * open subject, folder and date dialogs, a teacher picker, a file browser and a text editor
 * screen. Their results come back through callbacks or onActivityResult and are written into one
 * shared working object, pblTask, which is created lazily by whichever edit happens first. save
 * runs check and then posts everything to /pblTask/Save, and only a successful response moves on
 * to the task list and closes this screen.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.pbltask.PblTask;
import com.renletix.aixuebentea.model.pbltask.PblTaskTeacher;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.ui.teachresearch.SelectTeacherActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * pblTask carries the subject codes, text sections and attachment paths. Folder, teachers and
 * times live in separate fields. Title, duration and the stage switch are read straight from their
 * views when saving.
 */
public class PblTaskAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.stvTeacher)
    SuperTextView stvTeacher;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.stvStage)
    SuperTextView stvStage;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llKnowledge)
    LinearLayout llKnowledge;
    @Bind(R.id.llSkill)
    LinearLayout llSkill;
    @Bind(R.id.llValue)
    LinearLayout llValue;
    @Bind(R.id.llAchievement)
    LinearLayout llAchievement;
    @Bind(R.id.llDeepResearch)
    LinearLayout llDeepResearch;
    @Bind(R.id.etDuration)
    EditText etDuration;
    @Bind(R.id.stvEvaluationFile)
    SuperTextView stvEvaluationFile;
    @Bind(R.id.stvSelfExaminationFile)
    SuperTextView stvSelfExaminationFile;
    @Bind(R.id.stvContent)
    SuperTextView stvContent;
    @Bind(R.id.stvKnowledge)
    SuperTextView stvKnowledge;
    @Bind(R.id.stvSkill)
    SuperTextView stvSkill;
    @Bind(R.id.stvValue)
    SuperTextView stvValue;
    @Bind(R.id.stvAchievement)
    SuperTextView stvAchievement;
    @Bind(R.id.stvDeepResearch)
    SuperTextView stvDeepResearch;
    /**
     * Created on the first folder tap and reused afterwards, so its tree is rebuilt only through
     * refreshTree.
     */
    private FolderDialog folderDialog;
    /**
     * Both hold dates already formatted by StringUtil.dateToString and are sent unchanged as
     * StartTime and EndTime. They are filled from the loaded task in setTask or from the date
     * picker.
     */
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Null when opened without a task, until the detail request returns or an edit creates it.
     * check refuses to save while it is null.
     */
    private PblTask pblTask;
    /**
     * Set from the loaded task's folder fields in setTask or by the folder dialog. save sends only
     * its id, and check requires it non-null.
     */
    private Folder selectFolder;
    /**
     * Fragment manager that setContent uses to swap the rendered section fragments into their
     * containers.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Distinct request codes let onActivityResult tell which child screen answered. The two file
     * codes share one branch and are told apart only inside the upload callback.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_KNOWLEDGE = 8;
    private final int REQ_SKILL = 9;
    private final int REQ_VALUE = 10;
    private final int REQ_ACHIEVEMENT = 11;
    private final int REQ_DEEP_RESEARCH = 12;
    private final int REQ_EVALUATION_FILE = 13;
    private final int REQ_SELF_EXAMINATION_FILE = 14;
    private final int REQ_TEACHER = 15;
    /**
     * Filled by setTask from the loaded teachers and replaced wholesale by the selection screen's
     * result. save sends each id as TeacherId[i], and setTeacher shows the names.
     */
    private List<User> teacherList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_add;
    }

    /**
     * Opens the screen without an extra, so pblTask is null in initView, the detail request goes
     * out with id 0, and the title is the add one.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PblTaskAddActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the task as a serializable extra under ConstantsUtil.BUNDLE. initView reads it back,
     * and its id drives the detail request whose result replaces it.
     */
    public static void actionStart(Context context, PblTask pblTask) {
        Intent intent = new Intent(context, PblTaskAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, pblTask);
        context.startActivity(intent);
    }

    /**
     * Picks the edit title only if pblTask is non-null when this is called. Otherwise it uses the
     * add title.
     */
    @Override
    protected String getPageTitle() {
        if (pblTask == null) {
            return getString(R.string.add_pbl_task);
        }
        return getString(R.string.edit_pbl_task);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when started through the actionStart overload without a task.
        pblTask = (PblTask) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The right icon does two jobs. When a file is already set, setAttach has shown a clear
        // icon, and tapping it blanks the path and resets the row. Otherwise the add icon is
        // showing, and performClick sends the tap through the row's own listener to open the file
        // browser.
        stvEvaluationFile.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (pblTask != null && StringUtil.isNotEmpty(pblTask.getEvaluationFile())) {
                    pblTask.setEvaluationFile("");
                    setAttach("", stvEvaluationFile);
                } else {
                    stvEvaluationFile.performClick();
                }
            }
        });
        stvSelfExaminationFile.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (pblTask != null && StringUtil.isNotEmpty(pblTask.getSelfExaminationFile())) {
                    pblTask.setSelfExaminationFile("");
                    setAttach("", stvSelfExaminationFile);
                } else {
                    stvSelfExaminationFile.performClick();
                }
            }
        });
        // Runs even for a new task, sending id 0. Whatever the server returns becomes the working
        // copy.
        getData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy, both handled by the base class.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.llSave, R.id.stvSubject, R.id.stvFolder, R.id.stvTeacher, R.id.stvStartTime, R.id.stvEndTime, R.id.stvContent, R.id.stvKnowledge, R.id.stvSkill, R.id.stvValue, R.id.stvAchievement, R.id.stvDeepResearch, R.id.llAddContent, R.id.llAddKnowledge, R.id.llAddSkill, R.id.llAddValue, R.id.llAddAchievement, R.id.llAddDeepResearch, R.id.stvEvaluationFile, R.id.stvSelfExaminationFile})
    public void onClick(View view) {
        // Ids here must match both the @OnClick list and the binder's listeners. An id handled in
        // only one place is either never delivered or silently ignored.
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvSubject:
                // Indices of the subjects to tick when the dialog opens. These are the subjects
                // whose code is one of the task's stored comma-joined codes.
                final List<Integer> selectIndex = new ArrayList<>();
                // Dialog rows are the subject names in list order. The indices the dialog reports
                // back are positions in this same list.
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] subjects = new String[subjectList.size()];
                for (int i = 0; i < subjectList.size(); i++) {
                    subjects[i] = subjectList.get(i).getName();
                    if (pblTask != null && StringUtil.isNotEmpty(pblTask.getSubjectCode())) {
                        // For example, stored codes "A,C" against subjects coded A, B, C tick rows
                        // 0 and 2. Matching compares whole codes, so "A" does not match "AB".
                        if (Arrays.asList(pblTask.getSubjectCode().split(",")).contains(subjectList.get(i).getCode())) {
                            selectIndex.add(i);
                        }
                    }
                }
                new MaterialDialog.Builder(this).title(R.string.select_subject).items(subjects).itemsCallbackMultiChoice(selectIndex.toArray(new Integer[selectIndex.size()]), new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        String code = "";
                        String subjectName = "";
                        // Joins the chosen subjects in the order the dialog reports them. With
                        // which = [0, 2], codes A, B, C and names X, Y, Z, the result is code
                        // "A,C" and name "X,Z". Choosing nothing leaves both empty, and check then
                        // blocks saving.
                        for (int index : which) {
                            Subject subject = subjectList.get(index);
                            if (StringUtil.isEmpty(code)) {
                                code = subject.getCode();
                            } else {
                                code += "," + subject.getCode();
                            }

                            if (StringUtil.isEmpty(subjectName)) {
                                subjectName = subject.getName();
                            } else {
                                subjectName += "," + subject.getName();
                            }
                        }
                        // The first edit on a new task creates the working copy that save later
                        // reads.
                        if (pblTask == null) {
                            pblTask = new PblTask();
                        }
                        pblTask.setSubjectCode(code);
                        pblTask.setSubjectName(subjectName);
                        stvSubject.setRightString(StringUtil.isEmpty(subjectName) ? "" : subjectName);
                        return false;
                    }
                }).positiveText(R.string.yes).negativeText(R.string.no).show();
                break;
            case R.id.stvFolder:
                // Built once with the current selection. Later opens refresh the tree to the last
                // picked or loaded folder instead of building a new dialog.
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, selectFolder, 0);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }
                // The listener is re-set on every open. A pick updates selectFolder and the label
                // only, not pblTask's folder fields, and save reads selectFolder.
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        selectFolder = folder;
                        stvFolder.setRightString(folder.getName());
                    }
                });
                folderDialog.show();
                break;
            case R.id.stvTeacher:
                // Hands over the current list. The selection screen's answer arrives in
                // onActivityResult under REQ_TEACHER and replaces the list.
                SelectTeacherActivity.actionStartForResult(this, teacherList, "设置关联导师", false, REQ_TEACHER);
                break;
            case R.id.stvStartTime:
                // The picker starts at the loaded task's start time, or at the current time when
                // there is none. A pick is stored only in startTimeStr and the label, so
                // pblTask.getStartTime() keeps the loaded value and seeds the next open.
                Date startTime = new Date();
                if (pblTask != null && pblTask.getStartTime() != null) {
                    startTime = pblTask.getStartTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, startTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvStartTime.setRightString(StringUtil.dateToString(date));
                        startTimeStr = StringUtil.dateToString(date);
                    }
                });
                break;
            case R.id.stvEndTime:
                // Same rule as the start time, using endTimeStr and the loaded end time.
                Date endTime = new Date();
                if (pblTask != null && pblTask.getEndTime() != null) {
                    endTime = pblTask.getEndTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, endTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvEndTime.setRightString(StringUtil.dateToString(date));
                        endTimeStr = StringUtil.dateToString(date);
                    }
                });
                break;
            case R.id.stvContent:
                // The header icon tracks the container: a right arrow when collapsed and a down
                // arrow when expanded. The five cases below repeat this for their own pair.
                if (llContent.getVisibility() == View.VISIBLE) {
                    stvContent.setRightIcon(R.drawable.arrow_right);
                    llContent.setVisibility(View.GONE);
                } else {
                    stvContent.setRightIcon(R.drawable.arrow_down);
                    llContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvKnowledge:
                if (llKnowledge.getVisibility() == View.VISIBLE) {
                    stvKnowledge.setRightIcon(R.drawable.arrow_right);
                    llKnowledge.setVisibility(View.GONE);
                } else {
                    stvKnowledge.setRightIcon(R.drawable.arrow_down);
                    llKnowledge.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvSkill:
                if (llSkill.getVisibility() == View.VISIBLE) {
                    stvSkill.setRightIcon(R.drawable.arrow_right);
                    llSkill.setVisibility(View.GONE);
                } else {
                    stvSkill.setRightIcon(R.drawable.arrow_down);
                    llSkill.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvValue:
                if (llValue.getVisibility() == View.VISIBLE) {
                    stvValue.setRightIcon(R.drawable.arrow_right);
                    llValue.setVisibility(View.GONE);
                } else {
                    stvValue.setRightIcon(R.drawable.arrow_down);
                    llValue.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvAchievement:
                if (llAchievement.getVisibility() == View.VISIBLE) {
                    stvAchievement.setRightIcon(R.drawable.arrow_right);
                    llAchievement.setVisibility(View.GONE);
                } else {
                    stvAchievement.setRightIcon(R.drawable.arrow_down);
                    llAchievement.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvDeepResearch:
                if (llDeepResearch.getVisibility() == View.VISIBLE) {
                    stvDeepResearch.setRightIcon(R.drawable.arrow_right);
                    llDeepResearch.setVisibility(View.GONE);
                } else {
                    stvDeepResearch.setRightIcon(R.drawable.arrow_down);
                    llDeepResearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvEvaluationFile:
                // The chosen path comes back through onActivityResult under this request code and
                // is uploaded there.
                FileBrowserActivity.actionStartForResult(this, REQ_EVALUATION_FILE);
                break;
            case R.id.stvSelfExaminationFile:
                FileBrowserActivity.actionStartForResult(this, REQ_SELF_EXAMINATION_FILE);
                break;
            case R.id.llAddContent:
                String content = "";
                // The current text, if any, is passed so the editor opens with it. The edited text
                // returns under REQ_CONTENT. This title is a literal string, while the five
                // sections below take theirs from string resources.
                if (pblTask != null) {
                    content = pblTask.getQuestionContent();
                }
                SetTaskContentActivity.actionStartForResult(this, "驱动问题", content, REQ_CONTENT);
                break;
            case R.id.llAddKnowledge:
                String knowledge = "";
                if (pblTask != null) {
                    knowledge = pblTask.getKnowledge();
                }
                SetTaskContentActivity.actionStartForResult(this, getString(R.string.pbl_task_knowledge), knowledge, REQ_KNOWLEDGE);
                break;
            case R.id.llAddSkill:
                String skill = "";
                if (pblTask != null) {
                    skill = pblTask.getSkill();
                }
                SetTaskContentActivity.actionStartForResult(this, getString(R.string.pbl_task_skill), skill, REQ_SKILL);
                break;
            case R.id.llAddValue:
                String value = "";
                if (pblTask != null) {
                    value = pblTask.getValues();
                }
                SetTaskContentActivity.actionStartForResult(this, getString(R.string.pbl_task_value), value, REQ_VALUE);
                break;
            case R.id.llAddAchievement:
                String achievement = "";
                if (pblTask != null) {
                    achievement = pblTask.getAchievement();
                }
                SetTaskContentActivity.actionStartForResult(this, getString(R.string.pbl_task_achievement), achievement, REQ_ACHIEVEMENT);
                break;
            case R.id.llAddDeepResearch:
                String deepResearch = "";
                if (pblTask != null) {
                    deepResearch = pblTask.getDeepResearch();
                }
                SetTaskContentActivity.actionStartForResult(this, getString(R.string.pbl_task_deep_research), deepResearch, REQ_DEEP_RESEARCH);
                break;
        }
    }

    /**
     * Sends id 0 when there is no task yet. On success the parsed body replaces pblTask, and
     * setTask renders it.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", pblTask != null ? pblTask.getId() : 0L);
        httpClient.get("/PblTask/GetPblTaskDetail", params, new HttpBaseHandler<PblTask>(this) {
            @Override
            public BaseResult<PblTask> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<PblTask>>() {
                });
            }

            @Override
            public void onSuccess(PblTask data, Header[] headers) {
                // Any edits already made to pblTask before this response arrives are replaced by
                // the server's copy.
                pblTask = data;
                setTask();
            }
        });
    }

    private void setTask() {
        // Returns early on a null task, so the form keeps its layout defaults.
        if (pblTask == null) {
            return;
        }
        stvTitle.setCenterEditString(pblTask.getName());
        stvSubject.setRightString(pblTask.getSubjectName());
        stvFolder.setRightString(pblTask.getFolderName());
        // Rebuilt from the task's three folder fields, so saving without opening the folder dialog
        // still sends the loaded folder id.
        selectFolder = new Folder(pblTask.getFolderId(), pblTask.getFolderName(), pblTask.getFolderPath());
        // Each loaded teacher is converted to a User and appended. setTeacher runs only when the
        // task has a teacher list, so otherwise the label keeps its layout default.
        if (pblTask.getTeacherList() != null) {
            for (PblTaskTeacher pblTaskTeacher : pblTask.getTeacherList()) {
                User user = new User();
                user.setId(pblTaskTeacher.getTeacherId());
                user.setName(pblTaskTeacher.getTeacherName());
                user.setCode(pblTaskTeacher.getTeacherCode());
                teacherList.add(user);
            }
            setTeacher();
        }
        etDuration.setText(pblTask.getDuration());
        stvStartTime.setRightString(StringUtil.dateToString(pblTask.getStartTime()));
        // Kept in the same formatted form the date picker produces, so save sends either source
        // the same way.
        startTimeStr = StringUtil.dateToString(pblTask.getStartTime());
        stvEndTime.setRightString(StringUtil.dateToString(pblTask.getEndTime()));
        endTimeStr = StringUtil.dateToString(pblTask.getEndTime());
        // Each section is rendered into its frame, or its container is hidden when the text is
        // empty.
        setContent(pblTask.getQuestionContent(), R.id.flContent, llContent);
        setContent(pblTask.getKnowledge(), R.id.flKnowledge, llKnowledge);
        setContent(pblTask.getSkill(), R.id.flSkill, llSkill);
        setContent(pblTask.getValues(), R.id.flValue, llValue);
        setContent(pblTask.getAchievement(), R.id.flAchievement, llAchievement);
        setContent(pblTask.getDeepResearch(), R.id.flDeepResearch, llDeepResearch);
        // The switch state is read back directly in save as IsStageMode.
        stvStage.setSwitchIsChecked(pblTask.isStageMode());
        // These set the label, icon and color that the right-icon listeners from initView depend
        // on.
        setAttach(pblTask.getEvaluationFile(), stvEvaluationFile);
        setAttach(pblTask.getSelfExaminationFile(), stvSelfExaminationFile);
    }

    private void save() {
        // check guarantees that pblTask, its subject codes and selectFolder are non-null and
        // filled, so the dereferences below do not hit null.
        if (!check()) {
            return;
        }
        RequestParams params = new RequestParams();
        if (pblTask != null) {
            params.put("Id", pblTask.getId());
            params.put("QuestionContent", pblTask.getQuestionContent());
        }
        params.put("Name", stvTitle.getCenterEditValue());
        // Codes go out as indexed parameters. "A,C" becomes SubjectCodeItem[0] = A and
        // SubjectCodeItem[1] = C.
        String[] codeArray = pblTask.getSubjectCode().split(",");
        for (int i = 0; i < codeArray.length; i++) {
            params.put("SubjectCodeItem[" + i + "]", codeArray[i]);
        }
        params.put("folderId", selectFolder.getId());
        params.put("Duration", etDuration.getText().toString());
        params.put("QuestionContent", pblTask.getQuestionContent());
        params.put("Knowledge", pblTask.getKnowledge());
        params.put("Skill", pblTask.getSkill());
        params.put("Values", pblTask.getValues());
        params.put("Achievement", pblTask.getAchievement());
        params.put("DeepResearch", pblTask.getDeepResearch());
        params.put("EvaluationFile", pblTask.getEvaluationFile());
        params.put("SelfExaminationFile", pblTask.getSelfExaminationFile());
        params.put("StartTime", startTimeStr);
        params.put("EndTime", endTimeStr);
        params.put("IsStageMode", stvStage.getSwitchIsChecked());
        // One indexed parameter per teacher, TeacherId[0] upward. check has already required at
        // least one.
        for (int i = 0; i < teacherList.size(); i++) {
            params.put("TeacherId[" + i + "]", teacherList.get(i).getId());
        }
        // The response body is a Long. Only on success does the screen open the task list and
        // close itself, so the form stays open otherwise.
        httpClient.post("/pblTask/Save", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long data, Header[] headers) {
                super.onSuccess(data, headers);
                PblTaskListActivity.actionStart(PblTaskAddActivity.this, 0);
                finish();

            }
        });
    }

    /**
     * Tests run in order and stop at the first failure with a toast, so the user sees one message
     * at a time. Title, subjects, folder, duration, at least one teacher, question content,
     * knowledge, skill and values are required. Achievement, deep research, times and files are
     * not checked here.
     */
    private boolean check() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_lesson_title);
            return false;
        }
        if (pblTask == null || StringUtil.isEmpty(pblTask.getSubjectCode())) {
            CommonUtils.showToast(R.string.please_set_subject);
            return false;
        }
        if (selectFolder == null) {
            CommonUtils.showToast(R.string.please_select_folder);
            return false;
        }
        if (StringUtil.isEmpty(etDuration.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_pbl_task_duration);
            return false;
        }
        if (teacherList.size() == 0) {
            CommonUtils.showToast(R.string.please_input_pbl_task_teacher);
            return false;
        }
        if (pblTask == null || StringUtil.isEmpty(pblTask.getQuestionContent())) {
            CommonUtils.showToast(R.string.please_input_pbl_task_content);
            return false;
        }
        if (pblTask == null || StringUtil.isEmpty(pblTask.getKnowledge())) {
            CommonUtils.showToast(R.string.please_input_pbl_task_knowledge);
            return false;
        }
        if (pblTask == null || StringUtil.isEmpty(pblTask.getSkill())) {
            CommonUtils.showToast(R.string.please_input_pbl_task_skill);
            return false;
        }
        if (pblTask == null || StringUtil.isEmpty(pblTask.getValues())) {
            CommonUtils.showToast(R.string.please_input_pbl_task_value);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Anything other than RESULT_OK is ignored, so a cancelled child screen changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CONTENT:
                    // Each text section follows the same steps: create the working copy if needed,
                    // store the returned text, then re-render that section's frame.
                    if (pblTask == null) {
                        pblTask = new PblTask();
                    }
                    pblTask.setQuestionContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent(pblTask.getQuestionContent(), R.id.flContent, llContent);
                    break;
                case REQ_KNOWLEDGE:
                    if (pblTask == null) {
                        pblTask = new PblTask();
                    }
                    pblTask.setKnowledge(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent(pblTask.getKnowledge(), R.id.flKnowledge, llKnowledge);
                    break;
                case REQ_SKILL:
                    if (pblTask == null) {
                        pblTask = new PblTask();
                    }
                    pblTask.setSkill(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent(pblTask.getSkill(), R.id.flSkill, llSkill);
                    break;
                case REQ_VALUE:
                    if (pblTask == null) {
                        pblTask = new PblTask();
                    }
                    pblTask.setValues(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent(pblTask.getValues(), R.id.flValue, llValue);
                    break;
                case REQ_ACHIEVEMENT:
                    if (pblTask == null) {
                        pblTask = new PblTask();
                    }
                    pblTask.setAchievement(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent(pblTask.getAchievement(), R.id.flAchievement, llAchievement);
                    break;
                case REQ_DEEP_RESEARCH:
                    if (pblTask == null) {
                        pblTask = new PblTask();
                    }
                    pblTask.setDeepResearch(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent(pblTask.getDeepResearch(), R.id.flDeepResearch, llDeepResearch);
                    break;
                case REQ_EVALUATION_FILE:
                case REQ_SELF_EXAMINATION_FILE:
                    // The path extra may hold several comma-joined paths, and only the first is
                    // uploaded. For example, "a.pdf,b.pdf" uploads a.pdf.
                    if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                        String[] path = data.getStringExtra("path").split(",");
                        if (path.length > 0) {
                            // The upload finishes later in the listener. requestCode, captured
                            // here, decides which of the two attachment fields and rows the
                            // returned path goes to.
                            UploadDialog.uploadFile(this, path[0], 18, new UploadDialog.UploadSuccessListener() {
                                @Override
                                public void uploadSuccess(UploadResult uploadResult) {
                                    if (pblTask == null) {
                                        pblTask = new PblTask();
                                    }
                                    if (requestCode == REQ_EVALUATION_FILE) {
                                        pblTask.setEvaluationFile(uploadResult.getPath());
                                        setAttach(uploadResult.getPath(), stvEvaluationFile);
                                    } else {
                                        pblTask.setSelfExaminationFile(uploadResult.getPath());
                                        setAttach(uploadResult.getPath(), stvSelfExaminationFile);
                                    }
                                }
                            });
                        }
                    }
                    break;
                case REQ_TEACHER:
                    // The returned list replaces the old one entirely, and setTeacher refreshes
                    // the label from it.
                    teacherList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setTeacher();
                    break;
            }
        }
    }

    /**
     * Non-empty text is wrapped in a TaskExam, shown through a fresh TaskExamContentFragment in
     * frame id, and its container made visible. Empty or null text only hides the container and
     * leaves any older fragment in the frame.
     */
    private void setContent(String content, int id, LinearLayout layout) {
        if (StringUtil.isNotEmpty(content)) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(content);
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
            taskExamContentFragment.setArguments(bundle);
            ft.replace(id, taskExamContentFragment);
            // Commits even after the activity's state has been saved. This can happen because the
            // method is called from the network callback and onActivityResult, where a plain
            // commit could throw.
            ft.commitAllowingStateLoss();
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty path shows the uploaded label, a clear icon and blue text. An empty path shows
     * the not-uploaded label, an add icon and explanatory-text color. The right-icon listeners
     * rely on this pairing.
     */
    private void setAttach(String url, SuperTextView stvItem) {
        if (StringUtil.isNotEmpty(url)) {
            stvItem.setRightString(getString(R.string.upload_sure));
            stvItem.setRightIcon(R.drawable.icon_clear);
            stvItem.setRightTextColor(getResources().getColor(R.color.blue_light));
        } else {
            stvItem.setRightString(getString(R.string.upload_no));
            stvItem.setRightIcon(R.drawable.add);
            stvItem.setRightTextColor(getResources().getColor(R.color.xui_config_color_explain_text));
        }
    }

    private void setTeacher() {
        // An empty list shows the not-set string. Otherwise the names are joined with commas in
        // list order, so teachers named X and Y show as "X,Y".
        if (teacherList.size() == 0) {
            stvTeacher.setRightString(getString(R.string.not_set));
        } else {
            String teacherNames = "";
            for (int i = 0; i < teacherList.size(); i++) {
                if (StringUtil.isEmpty(teacherNames)) {
                    teacherNames = teacherList.get(i).getName();
                } else {
                    teacherNames += "," + teacherList.get(i).getName();
                }
            }
            stvTeacher.setRightString(teacherNames);
        }
    }
}
