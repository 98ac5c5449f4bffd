/*
 * Screen for creating a lesson or editing its settings: title, subject, folder, tags, knowledge
 * nodes, schedule entries, time range, type, use time, content and certificate, which it then
 * posts to the server. initView reads an optional Lesson and an assign-to-teacher flag from the
 * launching intent and wires the three flow adapters to their selection lists. It then calls
 * getData, whose response fills the type list and, through setLesson, the form. Each tap in
 * onClick opens a picker or child screen whose callback writes into the shared selection fields.
 * Content and certificate come back through onActivityResult into lesson. save runs check first; a
 * successful save broadcasts refreshes and closes the screen.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.NodeFlowAdapter;
import com.renletix.aixuebentea.adapter.paper.TagFlowAdapter;
import com.renletix.aixuebentea.adapter.schedule.ScheduleFlowAdapter;
import com.renletix.aixuebentea.dialog.CheckNodeDialog;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.TagDialog;
import com.renletix.aixuebentea.dialog.paper.SelectScheduleDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonDetail;
import com.renletix.aixuebentea.model.lesson.LessonType;
import com.renletix.aixuebentea.model.paper.PaperNode;
import com.renletix.aixuebentea.model.paper.PaperTag;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonListRefreshReceiver;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonRefreshReceiver;
import com.renletix.aixuebentea.ui.lesson.widget.certificate.CertificateView;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 课件添加、修改
 *
 */

public class LessonAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.tfTag)
    TagFlowLayout tfTag;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.stvStage)
    SuperTextView stvStage;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llCertificate)
    LinearLayout llCertificate;
    @Bind(R.id.tfNode)
    TagFlowLayout tfNode;
    @Bind(R.id.tfSchedule)
    TagFlowLayout tfSchedule;
    @Bind(R.id.stvShare)
    SuperTextView stvShare;
    @Bind(R.id.stvNoPoint)
    SuperTextView stvNoPoint;
    @Bind(R.id.stvType)
    SuperTextView stvType;
    @Bind(R.id.etUseTime)
    EditText etUseTime;
    @Bind(R.id.stvIsAssignToTeacher)
    Switch stvIsAssignToTeacher;
    @Bind(R.id.llTeacher)
    LinearLayout llTeacher;

    /**
     * Starts as the intent's Lesson, or null for a new one. setLesson replaces it with the lesson
     * from the detail response, and onActivityResult creates one if it is still null. Its
     * describe, word file and certificate feed save.
     */
    private Lesson lesson;
    private LessonDetail lessonDetail;
    private Subject selectSubject;
    private Folder selectFolder;
    /**
     * Passed to tagFlowAdapter when that adapter is built. The callbacks clear and refill this
     * list in place rather than replacing it, then call notifyDataChanged.
     */
    private List<PaperTag> selectTagList = new ArrayList<>();
    TagFlowAdapter tagFlowAdapter;
    private FolderDialog folderDialog;
    private TagDialog tagDialog;
    /**
     * Formatted with StringUtil.dateToString and sent unchanged as StartTime and EndTime; null
     * until a date is picked or a lesson loads.
     */
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Holds the types from the detail response plus a trailing custom entry with id 0. Both the
     * type picker and getLessonTypeName read from it.
     */
    private List<LessonType> lessonTypeList = new ArrayList<>();
    private LessonType selectType;
    private List<SelectSchedule> selectScheduleList = new ArrayList<SelectSchedule>();
    private List<TreeData> selectNodeList = new ArrayList<TreeData>();
    private NodeFlowAdapter nodeFlowAdapter;
    private ScheduleFlowAdapter scheduleFlowAdapter;
    private CheckNodeDialog nodeDialog;
    private SelectScheduleDialog scheduleDialog;
    /**
     * Comes from the intent. It picks the add-page title and becomes the assign flag of a new
     * lesson in setLesson.
     */
    private boolean isAssignToTeacher;
    /**
     * Used by setContent to swap the fragment that shows the lesson content.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Request codes that onActivityResult matches to tell a content result from a certificate
     * result.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_CERTIFICATE = 79;

    /**
     * Opens a blank add screen; with no extras, lesson starts null and isAssignToTeacher false.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LessonAddActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, boolean isAssignToTeacher) {
        Intent intent = new Intent(context, LessonAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_ASSIGN_TO_TEACHER, isAssignToTeacher);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for an existing lesson. The Lesson travels as a Serializable extra under
     * BUNDLE, and initView reads it back so getData can request its id.
     */
    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, LessonAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Decided from lesson at call time: null gives an add title (the teacher variant when
        // isAssignToTeacher is set), otherwise the settings title.
        if (lesson == null) {
            return getString(isAssignToTeacher ? R.string.add_teacher_lesson : R.string.add_lesson);
        } else {
            return getString(R.string.lesson_set);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Extras are read before getData because the request id comes from lesson. Adapters are
        // set before the response arrives so that setLesson can add tags to them.
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isAssignToTeacher = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_ASSIGN_TO_TEACHER, false);
        initTagAdapter();
        getData();
    }

    private void initTagAdapter() {
        //普通标签
        tagFlowAdapter = new TagFlowAdapter(this, selectTagList, true);
        tfTag.setAdapter(tagFlowAdapter);
        //节点
        nodeFlowAdapter = new NodeFlowAdapter(this, selectNodeList, true);
        tfNode.setAdapter(nodeFlowAdapter);
        //课程表
        scheduleFlowAdapter = new ScheduleFlowAdapter(this, selectScheduleList, true);
        tfSchedule.setAdapter(scheduleFlowAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.stvSubject, R.id.stvFolder, R.id.stvTag, R.id.stvStartTime, R.id.stvEndTime, R.id.stvContent,
            R.id.stvNode, R.id.stvSchedule, R.id.stvType, R.id.llSave, R.id.stvCertificate})
    public void onClick(View view) {
        // One handler serves all eleven bound click targets and chooses the branch by view id.
        switch (view.getId()) {
            case R.id.stvSubject:
                // Preselects the row whose code matches selectSubject, or row 0 when nothing
                // matches. Example: codes [A, B, C] with selectSubject B give selectedIndex 1.
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] subjectNames = new String[subjectList.size()];
                int selectedIndex = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    subjectNames[i] = subjectList.get(i).getName();
                    if (selectSubject != null && StringUtil.isNotEmpty(selectSubject.getCode()) &&
                            selectSubject.getCode().equals(subjectList.get(i).getCode())) {
                        selectedIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject),
                        subjectNames, selectedIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An index at or past the list end is ignored.
                                if (which >= subjectList.size()) {
                                    return;
                                }
                                selectSubject = subjectList.get(which);
                                stvSubject.setRightString(selectSubject.getName());
                                // The schedule picker is built from the subject code, so choosing
                                // a subject drops the schedule entries picked so far.
                                selectScheduleList.clear();
                                scheduleFlowAdapter.notifyDataChanged();
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvFolder:
                // The folder dialog is built once and reused; later taps only refresh its tree to
                // the current selection. The listener is set again on every tap.
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, selectFolder, 0);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        selectFolder = folder;
                        stvFolder.setRightString(folder.getName());
                    }
                });
                folderDialog.show();
                break;
            case R.id.stvTag:
                // Like the folder dialog: built once, later given the current selectTagList before
                // it is shown again.
                if (tagDialog == null) {
                    tagDialog = new TagDialog(mContext, selectTagList);
                } else {
                    tagDialog.setSelectedTagList(selectTagList);
                }
                tagDialog.setOnSelectTagListener(new TagDialog.OnSelectTagListener() {
                    @Override
                    public void onSelectTag(List<PaperTag> tagList) {
                        // Refilled in place so the list tagFlowAdapter was built over carries the
                        // new selection.
                        selectTagList.clear();
                        selectTagList.addAll(tagList);
                        tagFlowAdapter.notifyDataChanged();
                    }
                });
                tagDialog.show();
                break;

            case R.id.stvStartTime:
                // The picker starts at the loaded lesson's start time if there is one, otherwise
                // now. The pick is only shown and stored in startTimeStr; lesson's own start time
                // is not updated, so reopening starts from the loaded time again.
                Date st = lesson != null && lesson.getStartTime() != null ? lesson.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, st, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvStartTime.setRightString(StringUtil.dateToString(date));
                        startTimeStr = StringUtil.dateToString(date);
                    }
                });
                break;
            case R.id.stvEndTime:
                // Same as the start time, for the end time and endTimeStr.
                Date et = lesson != null && lesson.getEndTime() != null ? lesson.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, et, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvEndTime.setRightString(StringUtil.dateToString(date));
                        endTimeStr = StringUtil.dateToString(date);
                    }
                });
                break;
            case R.id.stvContent:
                // The content editor gets the current describe text, or an empty string with no
                // lesson. Its result returns under REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, lesson != null ? lesson.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.stvNode:
                // Because the field is nulled first, the null test below always passes. A new node
                // dialog is therefore built on every tap, using the current selectNodeList and the
                // user's grade.
                nodeDialog = null;
                if (nodeDialog == null) {
                    nodeDialog = new CheckNodeDialog(mContext, PreferenceUtil.getUserGrade(), selectNodeList, true, 2);
                }

                nodeDialog.setOnSelectNodeListener(new CheckNodeDialog.OnSelectNodeListener() {

                    @Override
                    public void onSelectNode(List<TreeData> selectedNodeList) {
                        selectNodeList.clear();
                        for (TreeData node : selectedNodeList) {
                            selectNodeList.add(node);
                        }
                        nodeFlowAdapter.notifyDataChanged();
                    }
                });
                nodeDialog.show();
                break;
            case R.id.stvSchedule:
                // Rebuilt on every tap with the current subject code. With no subject set, the
                // user is asked to pick one first.
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    break;
                }
                scheduleDialog = null;
                if (scheduleDialog == null) {
                    scheduleDialog = new SelectScheduleDialog(mContext, selectSubject.getCode());
                }

                scheduleDialog.setOnSelectScheduleListener(new SelectScheduleDialog.OnSelectScheduleListener() {
                    @Override
                    public void onSelectSchedule(List<SelectSchedule> scheduleList) {
                        selectScheduleList.clear();
                        selectScheduleList.addAll(scheduleList);
                        scheduleFlowAdapter.notifyDataChanged();
                        // Unlike the other pickers, this callback closes its dialog itself after
                        // copying the selection.
                        scheduleDialog.dismiss();
                    }
                });

                scheduleDialog.show();
                break;
            case R.id.stvType:
                // The type can only be chosen while lesson exists and has id 0. Before the detail
                // loads (lesson null), or for a saved lesson, the tap does nothing.
                if (lesson != null && lesson.getId() == 0) {
                    String[] typeNames = new String[lessonTypeList.size()];
                    int typeSelectedIndex = 0;
                    for (int i = 0; i < lessonTypeList.size(); i++) {
                        typeNames[i] = lessonTypeList.get(i).getName();
                        // Preselects by type id, falling back to row 0. Example: types with ids
                        // [3, 5, 0] and selectType id 5 give index 1.
                        if (selectType != null && selectType.getId() == lessonTypeList.get(i).getId()) {
                            typeSelectedIndex = i;
                        }
                    }
                    DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_type),
                            typeNames, typeSelectedIndex, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which >= lessonTypeList.size()) {
                                        return;
                                    }
                                    selectType = lessonTypeList.get(which);
                                    stvType.setRightString(selectType.getName());
                                }
                            }, getString(R.string.yes), getString(R.string.no));
                }
                break;
            case R.id.llSave:
                save();
                break;
            case R.id.stvCertificate:
                // lesson may still be null here; the chosen certificate returns under
                // REQ_CERTIFICATE.
                LessonSetCertificateActivity.actionStartForResult(this, lesson, REQ_CERTIFICATE);
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The same call serves a new lesson by sending id 0. Either way the response supplies both
        // the lesson and the list of selectable types.
        params.put("id", lesson != null ? lesson.getId() : 0);
        httpClient.get("/Lesson/GetLessonDetail", params, new HttpBaseHandler<LessonDetail>(this) {

            @Override
            public BaseResult<LessonDetail> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<LessonDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDetail lessonDetail, Header[] headers) {
                LessonAddActivity.this.lessonDetail = lessonDetail;
                // The list is rebuilt from the response, then a custom entry with id 0 is appended
                // last. A lesson whose type id is 0 therefore resolves to that entry.
                lessonTypeList.clear();
                lessonTypeList.addAll(lessonDetail.getLessonTypeList());
                LessonType lessonType = new LessonType();
                lessonType.setId(0);
                lessonType.setName("自定义");
                lessonTypeList.add(lessonType);
                // Runs after the type list is filled, so setLesson's name lookup can find the
                // type.
                setLesson();
            }
        });
    }

    private void setLesson() {
        if (lessonDetail == null) {
            return;
        }
        // Overwrites the intent's lesson with the server copy; every later read uses the server
        // values.
        lesson = lessonDetail.getLesson();
        stvTitle.setCenterEditString(lesson.getName());
        stvSubject.setRightString(lesson.getSubjectName());
        // Selections are rebuilt from the lesson's own fields so check passes without the user
        // picking them again.
        selectSubject = new Subject(lesson.getSubjectCode(), lesson.getSubjectName());
        selectType = new LessonType();
        selectType.setId(lesson.getLessonTypeId());
        // Gives an empty name when the id is not in lessonTypeList, and then the type label stays
        // unchanged.
        selectType.setName(getLessonTypeName(selectType.getId()));
        if (StringUtil.isNotEmpty(selectType.getName())) {
            stvType.setRightString(selectType.getName());
        }

        stvFolder.setRightString(lesson.getFolderName());
        selectFolder = new Folder(lesson.getFolderId(), lesson.getFolderName(), lesson.getFolderPath());
        tagFlowAdapter.addTag(lessonDetail.getTagList());
        // A use time of 0 shows as an empty box, which check treats as missing; 45 shows as "45".
        etUseTime.setText(lesson.getUseTime() == 0 ? "" : lesson.getUseTime() + "");

        // Nodes are converted to TreeData, the type that the node adapter and save's NodeId keys
        // work with.
        for (PaperNode node : lessonDetail.getLessonNodeList()) {
            TreeData n = new TreeData();
            n.setId(node.getNodeId());
            n.setTitle(node.getNodeName());
            n.setPath(node.getNodePath());
            n.setIsSystemCategory(node.isSystemCategory());
            nodeFlowAdapter.addTag(n);
        }
        for (SelectSchedule schedule : lessonDetail.getLessonScheduleList()) {
            // Copies detailId into scheduleDetailId, the field that save sends as
            // scheduleDetailId[i].
            schedule.setScheduleDetailId(schedule.getDetailId());
            scheduleFlowAdapter.addTag(schedule);
        }
        stvStartTime.setRightString(StringUtil.dateToString(lesson.getStartTime()));
        startTimeStr = StringUtil.dateToString(lesson.getStartTime());
        stvEndTime.setRightString(StringUtil.dateToString(lesson.getEndTime()));
        endTimeStr = StringUtil.dateToString(lesson.getEndTime());

        setContent();
        llTeacher.setVisibility(View.VISIBLE);
        // A new lesson (id 0) takes the intent's assign flag and keeps the switch tappable. A
        // saved lesson locks the switch when the detail reports a set user, and hides the teacher
        // row when its type id is 0.
        if (lesson.getId() == 0) {
            lesson.setIsAssignToTeacher(isAssignToTeacher);
            stvIsAssignToTeacher.setClickable(true);
        } else {
            if (lessonDetail.isSetUser()) {
                stvIsAssignToTeacher.setClickable(false);
            }
            if (lesson.getLessonTypeId() == 0) {
                llTeacher.setVisibility(View.GONE);
            }
        }
        // Runs after the branch above, so a new lesson's switch shows the flag just copied from
        // the intent.
        stvIsAssignToTeacher.setChecked(lesson.isAssignToTeacher());
        stvStage.setSwitchIsChecked(lesson.isStageMode());
        stvShare.setSwitchIsChecked(lesson.isShare());
        stvNoPoint.setSwitchIsChecked(lesson.isNoPoint());
        setCertificate();
    }

    private String getLessonTypeName(long lessonTypeId) {
        // Linear search by id; returns an empty string when nothing matches.
        for (LessonType type : lessonTypeList) {
            if (type.getId() == lessonTypeId) {
                return type.getName();
            }
        }
        return "";
    }

    private void setContent() {
        // A non-empty describe is wrapped as a TaskExam's exam content and shown by replacing the
        // fragment in flContent. commitAllowingStateLoss lets this run from the network callback
        // or from onActivityResult. A null lesson or an empty describe hides the content row
        // instead.
        if (lesson != null && StringUtil.isNotEmpty(lesson.getDescribe())) {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(lesson.getDescribe());
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment fragment = new TaskExamContentFragment();
            fragment.setArguments(bundle);
            transaction.replace(R.id.flContent, fragment);
            transaction.commitAllowingStateLoss();
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }
    }

    private void save() {
        // check guarantees that lesson, selectSubject, selectType and selectFolder are non-null,
        // so the code below dereferences them without tests.
        if (!check()) {
            return;
        }
        RequestParams params = new RequestParams();
        if (lesson != null) {
            params.put("Id", lesson.getId());
            // Each occurrence of the {SERVER_PATH} marker is removed from the describe text before
            // it is sent.
            params.put("Describe", lesson.getDescribe().replace("{SERVER_PATH}", ""));
        }
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("subjectCode", selectSubject.getCode());
        params.put("folderId", selectFolder.getId());
        params.put("IsStageMode", stvStage.getSwitchIsChecked());
        params.put("StartTime", startTimeStr);
        params.put("EndTime", endTimeStr);
        params.put("WordFile", lesson.getWordFile());
        params.put("IsShare", stvShare.getSwitchIsChecked());
        params.put("IsNoPoint", stvNoPoint.getSwitchIsChecked());
        params.put("isAssignToTeacher", stvIsAssignToTeacher.isChecked());
        params.put("UseTime", etUseTime.getText().toString());
        params.put("LessonTypeId", selectType.getId());

        // Lists go as indexed keys, with idx reset to 0 for each list. Example: two tags produce
        // TagId[0] and TagId[1].
        int idx = 0;
        for (PaperTag tag : selectTagList) {
            params.put("TagId[" + idx + "]", tag.getTagId());
            idx++;
        }
        idx = 0;
        for (TreeData node : selectNodeList) {
            params.put("NodeId[" + idx + "]", node.getId());
            // The node id and its system-category flag share one index, so entry i of each key
            // describes the same node.
            params.put("IsSystemCategory[" + idx + "]", node.isSystemCategory());
            idx++;
        }

        idx = 0;
        for (SelectSchedule schedule : selectScheduleList) {
            // Four keys per schedule entry, all with the same index.
            params.put("scheduleId[" + idx + "]", schedule.getScheduleId());
            params.put("scheduleDetailId[" + idx + "]", schedule.getScheduleDetailId());
            params.put("scheduleChapterId[" + idx + "]", schedule.getChapterIds());
            params.put("scheduleLesson[" + idx + "]", schedule.getLesson());
            idx++;
        }

        params.put("certificate", lesson.getCertificate());

        httpClient.post("/lesson/Save", params, new HttpBaseHandler<Long>(this) {

            @Override
            public BaseResult<Long> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                // After the base handling, two broadcasts tell the lesson screens and the lesson
                // lists to refresh, and then this screen closes.
                super.onSuccess(result, headers);
                LessonRefreshReceiver.sendBroadcast(LessonAddActivity.this);
                LessonListRefreshReceiver.sendBroadcast(LessonAddActivity.this);

                finish();
            }
        });
    }


    private boolean check() {
        // The checks run in order and stop at the first failure, which shows its own toast.
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_lesson_title);
            return false;
        }

        if (selectSubject == null) {
            CommonUtils.showToast(R.string.please_set_subject);
            return false;
        }

        if (selectType == null) {
            CommonUtils.showToast(R.string.please_set_lesson_type);
            return false;
        }

        if (selectFolder == null) {
            CommonUtils.showToast(R.string.please_select_folder);
            return false;
        }

        // Use time is only tested for being non-empty here and is sent as the raw text.
        if (StringUtil.isEmpty(etUseTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_use_time);
            return false;
        }

        // Requiring a describe text also proves lesson is non-null, which save relies on.
        if (lesson == null || StringUtil.isEmpty(lesson.getDescribe())) {
            CommonUtils.showToast(R.string.please_input_lesson_describe);
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CONTENT:
                    // A Lesson is created if none exists yet, so content can be stored before or
                    // without a loaded detail.
                    if (lesson == null) {
                        lesson = new Lesson();
                    }
                    lesson.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
                case REQ_CERTIFICATE:
                    if (lesson == null) {
                        lesson = new Lesson();
                    }
                    // Falls back to 1 when the result carries no value.
                    lesson.setCertificate(data.getIntExtra(ConstantsUtil.BUNDLE, 1));
                    setCertificate();
                    break;
            }
        }
    }

    private void setCertificate() {
        // The old view is removed first so repeated calls don't stack views. A certificate value
        // of 0 leaves the row empty, and lesson must be non-null here.
        llCertificate.removeAllViews();
        if (lesson.getCertificate() != 0) {
            CertificateView certificateView = new CertificateView(this, lesson, false);
            llCertificate.addView(certificateView);
        }
    }
}
