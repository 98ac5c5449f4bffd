/*
 * Screen for creating or editing a teaching task. initView reads an optional Task, list position
 * and group id from the intent, sets up the adapters and switch listeners, then calls getData.
 * getData loads a default or existing TaskDetail from the server, and setTask copies it into the
 * selection fields. Selections change through dialogs or through child activities whose results
 * return in onActivityResult, and after such changes setStepStatus recolours three step
 * indicators. Save and publish share save(), which validates with check(), flattens every
 * selection list into indexed request parameters, posts them, then opens the task list and
 * finishes.
 */
package com.renletix.aixuebentea.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.adapter.paper.MyTabAdapter;
import com.renletix.aixuebentea.adapter.paper.NodeFlowAdapter;
import com.renletix.aixuebentea.adapter.paper.TagFlowAdapter;
import com.renletix.aixuebentea.adapter.resource.CourseQuestionFlowAdapter;
import com.renletix.aixuebentea.adapter.schedule.ScheduleFlowAdapter;
import com.renletix.aixuebentea.dialog.CheckNodeDialog;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.TagDialog;
import com.renletix.aixuebentea.dialog.TimetableDialog;
import com.renletix.aixuebentea.dialog.paper.SelectScheduleDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.lesson.LessonEbook;
import com.renletix.aixuebentea.model.paper.PaperNode;
import com.renletix.aixuebentea.model.paper.PaperTag;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.LearnPackageCourse;
import com.renletix.aixuebentea.model.resource.LearnPackageDetail;
import com.renletix.aixuebentea.model.resource.LearnPackageResource;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskCourse;
import com.renletix.aixuebentea.model.task.TaskDetail;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TaskExamItem;
import com.renletix.aixuebentea.model.task.TaskGroup;
import com.renletix.aixuebentea.model.task.TaskResource;
import com.renletix.aixuebentea.model.task.TaskUser;
import com.renletix.aixuebentea.model.task.TeacherGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bound view fields are package-private because TaskEditActivity$$ViewBinder assigns them
 * directly from the same package. They are null until binding and again after unbind.
 */
public class TaskEditActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.tfTag)
    TagFlowLayout tfTag;
    @Bind(R.id.stvCourse)
    SuperTextView stvCourse;
    @Bind(R.id.stvResource)
    SuperTextView stvResource;
    @Bind(R.id.stvExam)
    SuperTextView stvExam;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.stvAgent)
    SuperTextView stvAgent;
    @Bind(R.id.stvMyGroup)
    SuperTextView stvMyGroup;
    @Bind(R.id.stvTea)
    SuperTextView stvTea;
    @Bind(R.id.llTea)
    LinearLayout llTea;
    @Bind(R.id.ftlTeaGroup)
    FlowTagLayout ftlTeaGroup;
    @Bind(R.id.llChooseGroupStu)
    LinearLayout llChooseGroupStu;
    @Bind(R.id.tvGroup)
    TextView tvGroup;
    @Bind(R.id.tvStudent)
    TextView tvStudent;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.llStudent)
    LinearLayout llStudent;
    @Bind(R.id.ftlCourse)
    TagFlowLayout ftlCourse;
    @Bind(R.id.ftlResource)
    FlowTagLayout ftlResource;
    @Bind(R.id.ftlEbook)
    FlowTagLayout ftlEbook;
    @Bind(R.id.ftlGroup)
    FlowTagLayout ftlGroup;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    @Bind(R.id.stvMultipleTime)
    SuperTextView stvMultipleTime;
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;
    @Bind(R.id.llTime)
    LinearLayout llTime;
    @Bind(R.id.llSave)
    LinearLayout llSave;
    @Bind(R.id.llPublish)
    LinearLayout llPublish;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llExam)
    LinearLayout llExam;
    @Bind(R.id.stvIsSendMsg)
    SuperTextView stvIsSendMsg;
    @Bind(R.id.stvShare)
    SuperTextView stvShare;
    @Bind(R.id.stvNoPoint)
    SuperTextView stvNoPoint;
    @Bind(R.id.tfNode)
    TagFlowLayout tfNode;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.tfSchedule)
    TagFlowLayout tfSchedule;
    @Bind(R.id.tvStep1)
    TextView tvStep1;
    @Bind(R.id.tvStep2)
    TextView tvStep2;
    @Bind(R.id.tvStep3)
    TextView tvStep3;
    @Bind(R.id.imgStep1)
    ImageView imgStep1;
    @Bind(R.id.imgStep2)
    ImageView imgStep2;
    @Bind(R.id.imgStep3)
    ImageView imgStep3;
    @Bind(R.id.llStep1)
    LinearLayout llStep1;
    @Bind(R.id.llStep2)
    LinearLayout llStep2;
    @Bind(R.id.llStep3)
    LinearLayout llStep3;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Null while a new task is being created and no server default has arrived yet. setTask
     * replaces it with the server copy, and the exam, content and import paths create an empty
     * Task on demand so that they can hold content until save.
     */
    private Task task;
    /**
     * Created on the first folder click and then reused. Later clicks only refresh its tree with
     * the current selectFolder.
     */
    private FolderDialog folderDialog;
    /**
     * Null until the user picks a subject, setTask runs, or an import sets one. Group, user,
     * teacher, default-group and schedule selection all refuse to open while it is null, because
     * each of them needs its code.
     */
    private Subject selectSubject;
    private Folder selectFolder;
    /**
     * Passed to nodeFlowAdapter at construction. The node dialog callback clears and refills this
     * same list and then notifies the adapter, instead of assigning a new list.
     */
    private List<TreeData> selectNodeList = new ArrayList<>();
    /**
     * Passed to scheduleFlowAdapter at construction. It is cleared whenever the subject changes to
     * a different code, because the schedules are chosen per subject code.
     */
    private List<SelectSchedule> selectScheduleList = new ArrayList<>();
    private CheckNodeDialog nodeDialog;
    private SelectScheduleDialog scheduleDialog;
    private TaskDetail taskDetail;
    /**
     * Defaults to -1 when the intent carries no BUNDLE_POSITION extra, which is the case for every
     * actionStart overload except actionStartForResult.
     */
    private int position = -1;
    private TagDialog tagDialog;
    TagFlowAdapter tagFlowAdapter;
    MyTabAdapter tabAdapter = new MyTabAdapter();
    private NodeFlowAdapter nodeFlowAdapter;
    private ScheduleFlowAdapter scheduleFlowAdapter;
    /**
     * Request codes for the child screens. onActivityResult switches on them, so each value must
     * stay distinct.
     */
    private final int REQ_COURSE = 1;
    private final int REQ_RESOURCE = 2;
    private final int REQ_EXAM = 3;
    private final int REQ_GROUP = 4;
    private final int REQ_USER = 5;
    private final int REQ_TEA = 6;
    private final int REQ_CONTENT = 7;
    private final int REQ_LEARN_PACKAGE = 8;
    private final int REQ_LEARN_PLAN = 9;
    private final int REQ_EBOOK = 10;
    /**
     * Backing list of tagFlowAdapter. The tag dialog callback clears and refills it, and save
     * sends it as TagId[i].
     */
    private List<PaperTag> selectTagList = new ArrayList<>();
    /**
     * Backing list of courseTagAdapter, so it is always changed in place, never reassigned.
     * onActivityResult clears and refills it, while the resource, ebook, group, user and teacher
     * lists are replaced outright with the returned list.
     */
    private List<Course> selectCourseList = new ArrayList<>();
    /**
     * Replaced by the list returned from the resource screen, then shown by setResource through
     * string tags. Imports from a learn package append to it.
     */
    private List<Resource> selectResourceList = new ArrayList<>();
    private List<LessonEbook> selectEbookList = new ArrayList<>();
    private List<Group> selectGroupList = new ArrayList<>();
    private List<User> selectUserList = new ArrayList<>();
    /**
     * Exam item rows sent as Type[i], ItemCount[i], Result[i] and ResultFile[i]. They come from
     * the task detail, the exam screen or a learn package import, and each of these replaces the
     * earlier rows.
     */
    private List<TaskExamItem> taskExamItemList = new ArrayList<>();
    /**
     * Pairs of teacher and group chosen for agent tasks. save groups them per teacher, and check
     * and setStepStatus require at least one entry when isAgent is set.
     */
    private List<TeacherGroup> selectTeaGroupList = new ArrayList<>();
    private CourseQuestionFlowAdapter courseTagAdapter;
    FlowTagAdapter resourceTagAdapter;
    FlowTagAdapter ebookTagAdapter;
    FlowTagAdapter groupTagAdapter;
    FlowTagAdapter userTagAdapter;
    FlowTagAdapter teaGroupTagAdapter;
    /**
     * Set just before save() by the save or publish click. It decides IsPublished, whether check()
     * applies the recipient and time rules, and which list tab opens after success.
     */
    private boolean isPublish = false;
    /**
     * isAgent, isSelfAgent and isMultipleTime mirror the agent, my-group and multiple-time
     * switches. Only their checked-change listeners assign them.
     */
    private boolean isAgent = false;
    private boolean isSelfAgent = false;
    private boolean isMultipleTime = false;
    private FragmentManager fm;
    private int fontSize = 4;
    TimetableDialog timetableDialog;
    /**
     * startTimeStr and endTimeStr are the strings sent as StartTime and EndTime when
     * isMultipleTime is off. They are set from the date dialog, from the timetable dialog, or from
     * the loaded task in setTask.
     */
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Group id passed in by the string overload of actionStart. getData sends it to the
     * default-task request only when it is non-empty and no task was passed.
     */
    private String timGroupId;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TaskEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in edit mode. getData then loads the full detail by the task's id.
     */
    public static void actionStart(Context context, Task task) {
        Intent intent = new Intent(context, TaskEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String timGroupId) {
        Intent intent = new Intent(context, TaskEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, timGroupId);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity because it is cast for startActivityForResult; any other Context
     * throws ClassCastException. The position comes back through the intent as BUNDLE_POSITION.
     */
    public static void actionStartForResult(Context context, Task task, int position, int requestCode) {
        Intent intent = new Intent(context, TaskEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * The fragment manager is kept in fm and reused by setTaskContent and setExamContent for their
     * transactions.
     */
    public TaskEditActivity() {
        fm = getSupportFragmentManager();
    }

    @Override
    protected String getPageTitle() {
        // The title depends on whether task is already set when the base class asks for it: add
        // when null, edit otherwise.
        if (task == null) {
            return getString(R.string.add_new_task);
        } else {
            return getString(R.string.edit_task);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_edit;
    }

    /**
     * The order matters. The intent extras are read first so that task decides which request
     * getData makes. The adapters and switch listeners must exist before getData's callback calls
     * setTask, which fills the adapters and may click tvGroup or tvStudent.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        task = (Task) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        timGroupId = intent.getStringExtra(ConstantsUtil.BUNDLE_GROUP_ID);
        initTagAdapter();
        initRightClick();
        // At start selectUserList is empty, so this click passes the guard in onClick and puts the
        // screen in group mode: llGroup is visible and llStudent hidden.
        tvGroup.performClick();
        setAgentSwitch();
        setMyGroupSwitch();
        setMultipleTimeSwitch();
        // The send-message switch is only shown when PreferenceUtil.isXXTong() is true. It is
        // preset on only for a new task; for an existing task setTask later sets it from the
        // task's isSendMsg.
        if (PreferenceUtil.isXXTong()) {
            stvIsSendMsg.setVisibility(View.VISIBLE);
            if (task == null) {
                stvIsSendMsg.setSwitchIsChecked(true);
            }
        } else {
            stvIsSendMsg.setVisibility(View.GONE);
        }
        getData();
    }

    /**
     * The right-hand icons of the start and end rows open a TimetableDialog instead of a date
     * picker. One dialog instance is shared by these two rows and by the per-group rows: it is
     * created on first use and later only switched between type 1 and type 2 and given a new
     * listener, so only the row that opened it last receives the picked string.
     */
    private void initRightClick() {
        stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (timetableDialog == null) {
                    timetableDialog = new TimetableDialog(mContext, 1);
                } else {
                    timetableDialog.setType(1);
                }
                timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDate(String timetable) {
                        // The timetable text is shown and also kept as the raw start string, so
                        // save sends it exactly as the dialog returned it.
                        stvStartTime.setRightString(timetable);
                        startTimeStr = timetable;
                    }
                });
                timetableDialog.show();
            }
        });

        stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (timetableDialog == null) {
                    timetableDialog = new TimetableDialog(mContext, 2);
                } else {
                    timetableDialog.setType(2);
                }
                timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDate(String timetable) {
                        stvEndTime.setRightString(timetable);
                        endTimeStr = timetable;
                    }
                });
                timetableDialog.show();
            }
        });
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

    /**
     * Single handler for every bound click. It branches on the view id, and the guarded cases
     * return early with a toast when a subject is required but missing.
     */
    @OnClick({R.id.stvSubject, R.id.stvFolder, R.id.stvTag, R.id.stvCourse, R.id.stvResource, R.id.stvEbook,
            R.id.stvExam, R.id.stvStartTime, R.id.stvEndTime, R.id.stvTea, R.id.stvStu, R.id.llAddGroup,
            R.id.tvDefaultGroup, R.id.tvStudent, R.id.tvGroup, R.id.llSave, R.id.llPublish, R.id.stvNode,
            R.id.stvSchedule, R.id.stvTaskContent, R.id.llImportLearnPackage, R.id.llImportLearnPlan,
            R.id.rlStep1, R.id.rlStep2, R.id.rlStep3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvSubject:
                // The choice dialog preselects the current subject by matching names and falls
                // back to index 0. For example, with subjects Math, English and Physics and
                // English already chosen, the index is 1.
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] subjectNames = new String[subjectList.size()];
                int timetableDialogIndex = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    subjectNames[i] = subjectList.get(i).getName();
                    if (selectSubject != null && selectSubject.getName().equals(subjectList.get(i).getName())) {
                        timetableDialogIndex = i;
                    }
                }
                DialogLoader.getInstance()
                        .showSingleChoiceDialog(this, getString(R.string.select_subject), subjectNames, timetableDialogIndex,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Guards against a choice index outside the subject list,
                                        // so selectSubject never gets an out-of-range subject.
                                        if (which >= subjectList.size()) {
                                            return;
                                        }
                                        // Nothing changes when the same subject code is chosen
                                        // again. On a different code, the groups and schedules are
                                        // cleared because both were picked for the old subject's
                                        // code. setGroup then also hides and resets the
                                        // multiple-time switch, since no group is left.
                                        if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(which).getCode())) {
                                            selectSubject = subjectList.get(which);
                                            stvSubject.setRightString(selectSubject.getName());
                                            selectGroupList.clear();
                                            setGroup();
                                            selectScheduleList.clear();
                                            scheduleFlowAdapter.notifyDataChanged();
                                        }
                                    }
                                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvFolder:
                // The folder dialog is reused after its first creation, and refreshTree marks the
                // current selection again before it is shown.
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
            case R.id.stvNode:
                // A new node dialog is built on every click from the user's grade and the current
                // selectNodeList, so the earlier dialog is never reused.
                nodeDialog = null;
                if (nodeDialog == null) {
                    nodeDialog = new CheckNodeDialog(mContext, PreferenceUtil.getUserGrade(), selectNodeList, true, 2);
                }
                nodeDialog.setOnSelectNodeListener(new CheckNodeDialog.OnSelectNodeListener() {
                    @Override
                    public void onSelectNode(List<TreeData> dataList) {
                        // The result is copied into the existing list instead of assigning the
                        // dialog's list, because nodeFlowAdapter was built on selectNodeList.
                        selectNodeList.clear();
                        for (TreeData data : dataList) {
                            selectNodeList.add(data);
                        }
                        nodeFlowAdapter.notifyDataChanged();
                    }
                });
                nodeDialog.show();
                break;
            case R.id.stvSchedule:
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                // Like the node dialog, the schedule dialog is rebuilt on each click so that it
                // always uses the current subject code.
                scheduleDialog = null;
                if (scheduleDialog == null) {
                    scheduleDialog = new SelectScheduleDialog(mContext, selectSubject.getCode());
                }
                scheduleDialog.setOnSelectScheduleListener(new SelectScheduleDialog.OnSelectScheduleListener() {
                    @Override
                    public void onSelectSchedule(List<SelectSchedule> list) {
                        selectScheduleList.clear();
                        selectScheduleList.addAll(list);
                        scheduleFlowAdapter.notifyDataChanged();
                        // The callback refers to the field scheduleDialog, which holds the dialog
                        // created just above, and dismisses it after the list is replaced.
                        scheduleDialog.dismiss();
                    }
                });
                scheduleDialog.show();
                break;
            case R.id.stvTag:
                // The tag dialog is reused after its first creation, and the current tags are
                // handed back to it so that they stay checked.
                if (tagDialog == null) {
                    tagDialog = new TagDialog(mContext, selectTagList);
                } else {
                    tagDialog.setSelectedTagList(selectTagList);
                }
                tagDialog.setOnSelectTagListener(new TagDialog.OnSelectTagListener() {
                    @Override
                    public void onSelectTag(List<PaperTag> tagList) {
                        selectTagList.clear();
                        selectTagList.addAll(tagList);
                        tagFlowAdapter.notifyDataChanged();
                    }
                });
                tagDialog.show();
                break;
            case R.id.stvCourse:
                // The course, resource and ebook screens receive the current selection and folder.
                // They return their lists to onActivityResult under REQ_COURSE, REQ_RESOURCE and
                // REQ_EBOOK.
                SelectCourseActivity.actionStartForResult(this, selectCourseList, selectFolder, REQ_COURSE);
                break;
            case R.id.stvResource:
                SelectResourceActivity.actionStartForResult(this, selectResourceList, selectFolder, REQ_RESOURCE);

                break;
            case R.id.stvEbook:
                SelectEbookActivity.actionStartForResult(this, selectEbookList, selectFolder, REQ_EBOOK);
                break;
            case R.id.stvExam:
                // The exam screen gets the task's current exam content, or an empty string for a
                // new task, together with the current item rows. Both come back under REQ_EXAM.
                SetTaskExamActivity.actionStartForResult(this, task != null ? task.getExamContent() : "", taskExamItemList, REQ_EXAM);
                break;
            case R.id.stvStartTime:
                // The picker starts from the loaded task's start time, or from now when there is
                // no task or no start time. It does not start from startTimeStr.
                Date startTime = task == null ? new Date() : (task.getStartTime() == null ? new Date() : task.getStartTime());
                DateTimeDialog.showDateTimeDialog(mContext, startTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date dateTime) {
                        // The formatted date is shown in the row and kept in startTimeStr, which
                        // save sends unchanged.
                        stvStartTime.setRightString(StringUtil.dateToString(dateTime));
                        startTimeStr = StringUtil.dateToString(dateTime);
                    }
                });
                break;
            case R.id.stvEndTime:
                Date endTime = task == null ? new Date() : (task.getEndTime() == null ? new Date() : task.getEndTime());
                DateTimeDialog.showDateTimeDialog(mContext, endTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date dateTime) {
                        stvEndTime.setRightString(StringUtil.dateToString(dateTime));
                        endTimeStr = StringUtil.dateToString(dateTime);
                    }
                });
                break;
            case R.id.stvTea:
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                // Teacher groups are listed for the current subject code. The returned list
                // replaces selectTeaGroupList in onActivityResult.
                SelectTeacherGroupActivity.actionStartForResult(this, selectTeaGroupList, selectSubject.getCode(), REQ_TEA);
                break;
            case R.id.tvDefaultGroup:
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                // setDefaultGroup fetches the subject's default groups and replaces the group
                // selection when the server returns at least one.
                setDefaultGroup();
                break;
            case R.id.llAddGroup:
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                SelectGroupActivity.actionStartForResult(this, selectGroupList, selectSubject.getCode(), REQ_GROUP);
                break;
            case R.id.stvStu:
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                SelectUserActivity.actionStartForResult(this, selectUserList, selectSubject.getCode(), REQ_USER);
                break;
            case R.id.stvTaskContent:
                SetTaskContentActivity.actionStartForResult(this, task != null ? task.getTaskContent() : "", REQ_CONTENT);
                break;
            case R.id.tvGroup:
                // Groups and students are mutually exclusive. Group mode cannot be entered while
                // any student is selected, and the student case below checks the reverse.
                if (selectUserList.size() > 0) {
                    CommonUtils.showToast(R.string.tip_can_not_select_group);
                    return;
                }
                tvStudent.setSelected(false);
                tvGroup.setSelected(true);
                llGroup.setVisibility(View.VISIBLE);
                llStudent.setVisibility(View.GONE);
                break;
            case R.id.tvStudent:
                if (selectGroupList.size() > 0) {
                    CommonUtils.showToast(R.string.tip_can_not_select_user);
                    return;
                }
                tvGroup.setSelected(false);
                tvStudent.setSelected(true);
                llGroup.setVisibility(View.GONE);
                llStudent.setVisibility(View.VISIBLE);
                break;
            case R.id.rlStep1:
                // The scroll is posted to the view's queue so that it runs after any pending
                // layout, when getTop of the section holds its final position.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, llStep1.getTop());
                    }
                });
                break;
            case R.id.rlStep2:
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, llStep2.getTop());
                    }
                });
                break;
            case R.id.rlStep3:
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, llStep3.getTop());
                    }
                });
                break;
            case R.id.llImportLearnPackage:
                // The import screens return a single Resource. onActivityResult passes it to
                // importLearnPackage or importLearnPlan, which fetch the details from the server.
                SelectLearnPackageActivity.actionStartForResult(this, selectFolder, REQ_LEARN_PACKAGE);
                break;
            case R.id.llImportLearnPlan:
                SelectLearnPlanActivity.actionStartForResult(this, selectFolder, REQ_LEARN_PLAN);
                break;
            case R.id.llSave:
                // The flag has to be set before save(), because check() and the request both read
                // it.
                isPublish = false;
                save();
                break;
            case R.id.llPublish:
                isPublish = true;
                save();
                break;
        }
    }

    /**
     * Turning agent on shows the teacher panel and the my-group switch and hides the group and
     * student chooser. It clears both recipient lists, forces multiple-time off and hides Save, so
     * only Publish remains. Turning it off hides those again, resets my-group, returns to group
     * mode and shows Save. Both branches end by updating the steps.
     */
    private void setAgentSwitch() {
        stvAgent.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgent = isChecked;
                if (isChecked) {
                    llTea.setVisibility(View.VISIBLE);
                    stvMyGroup.setVisibility(View.VISIBLE);
                    llChooseGroupStu.setVisibility(View.GONE);
                    llGroup.setVisibility(View.GONE);
                    llStudent.setVisibility(View.GONE);
                    selectGroupList.clear();
                    selectUserList.clear();
                    // setGroup runs with an empty list here, so it also hides the multiple-time
                    // switch while agent is on.
                    setGroup();
                    setUser();
                    stvMultipleTime.setSwitchIsChecked(false, false);
                    llSave.setVisibility(View.GONE);
                } else {
                    llTea.setVisibility(View.GONE);
                    stvMyGroup.setVisibility(View.GONE);
                    stvMyGroup.setSwitchIsChecked(false);
                    llChooseGroupStu.setVisibility(View.VISIBLE);
                    // The student list was cleared when agent was turned on, so this click passes
                    // the guard and group mode is restored.
                    tvGroup.performClick();
                    llSave.setVisibility(View.VISIBLE);

                }
                setStepStatus();
            }
        });
    }

    /**
     * With my-group on, llGroup is shown so the teacher can also assign their own groups, and
     * check then requires at least one group. Turning it off clears those groups.
     */
    private void setMyGroupSwitch() {
        stvMyGroup.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSelfAgent = isChecked;
                if (isChecked) {
                    llGroup.setVisibility(View.VISIBLE);
                } else {
                    llGroup.setVisibility(View.GONE);
                    selectGroupList.clear();
                    setGroup();
                }
                setStepStatus();
            }
        });

    }

    /**
     * Multiple-time mode swaps the single start and end row for one row per selected group and
     * hides Save. Turning it off removes the per-group rows and brings the single row back.
     */
    private void setMultipleTimeSwitch() {
        stvMultipleTime.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isMultipleTime = isChecked;
                if (isChecked) {
                    llTime.setVisibility(View.GONE);
                    setMultipleTimeView();
                    llMultiple.setVisibility(View.VISIBLE);
                    llSave.setVisibility(View.GONE);
                } else {
                    llMultiple.setVisibility(View.GONE);
                    llMultiple.removeAllViews();
                    llTime.setVisibility(View.VISIBLE);
                    llSave.setVisibility(View.VISIBLE);
                }
                setStepStatus();
            }
        });
    }

    //多时间段信息
    private void setMultipleTimeView() {
        // The container is emptied and rebuilt from selectGroupList each time. For example, when
        // setGroup runs with two groups and the mode on, exactly two rows result.
        llMultiple.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (Group group : selectGroupList) {
            View v = mInflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = (TextView) v.findViewById(R.id.tvGroupName);
            // These locals shadow the activity's stvStartTime and stvEndTime fields, so the
            // listeners below update the row's own views, not the single-time row.
            SuperTextView stvStartTime = (SuperTextView) v.findViewById(R.id.stvStartTime);
            SuperTextView stvEndTime = (SuperTextView) v.findViewById(R.id.stvEndTime);
            tvGroupName.setText(group.getName());
            stvStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date dateTime) {
                            stvStartTime.setRightString(StringUtil.dateToString(dateTime));
                            // Each group's time is stored on its Group object. save sends it as
                            // GroupStartTime[i], and check and setStepStatus read it from there.
                            group.setGroupStartTime(StringUtil.dateToString(dateTime));
                            setStepStatus();
                        }
                    });
                }
            });
            stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    // The shared timetable dialog is reused here as well, so this row becomes its
                    // target until another row opens it.
                    if (timetableDialog == null) {
                        timetableDialog = new TimetableDialog(mContext, 1);
                    } else {
                        timetableDialog.setType(1);
                    }
                    timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                        @Override
                        public void onSelectDate(String timetable) {
                            stvStartTime.setRightString(timetable);
                            group.setGroupStartTime(timetable);
                            setStepStatus();
                        }
                    });
                    timetableDialog.show();
                }
            });
            stvEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date dateTime) {
                            stvEndTime.setRightString(StringUtil.dateToString(dateTime));
                            group.setGroupEndTime(StringUtil.dateToString(dateTime));
                            setStepStatus();
                        }
                    });
                }
            });
            stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (timetableDialog == null) {
                        timetableDialog = new TimetableDialog(mContext, 2);
                    } else {
                        timetableDialog.setType(2);
                    }
                    timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                        @Override
                        public void onSelectDate(String timetable) {
                            stvEndTime.setRightString(timetable);
                            group.setGroupEndTime(timetable);
                            setStepStatus();
                        }
                    });
                    timetableDialog.show();
                }
            });
            llMultiple.addView(v);
        }
    }

    private void setTask() {
        // setTask does nothing when no detail has arrived. It is called only from getData's
        // success callback.
        if (taskDetail == null) {
            return;
        }
        // The server's task replaces the one from the intent. For a new task this is the default
        // task returned by the default request, so task is usually non-null from this point on.
        task = taskDetail.getTask();
        stvTitle.setCenterEditString(task.getName());

        stvSubject.setRightString(task.getSubjectName());
        // The Subject is rebuilt from the task's code and name, so later subject comparisons are
        // made by code against this object.
        selectSubject = new Subject(task.getSubjectCode(), task.getSubjectName());

        stvFolder.setRightString(taskDetail.getFolderName());
        selectFolder = new Folder(task.getFolderId(), taskDetail.getFolderName(), task.getFolderPath());

        // The loaded tags are handed to tagFlowAdapter, whose backing list is selectTagList.
        tagFlowAdapter.addTag(taskDetail.getTagList());

        stvStartTime.setRightString(StringUtil.dateToString(task.getStartTime()));
        startTimeStr = StringUtil.dateToString(task.getStartTime());

        stvEndTime.setRightString(StringUtil.dateToString(task.getEndTime()));
        endTimeStr = StringUtil.dateToString(task.getEndTime());

        stvShare.setCheckBoxChecked(task.isShare());
        stvNoPoint.setCheckBoxChecked(task.isNoPoint());
        // Each PaperNode is turned into a TreeData with id, title, path and system flag, because
        // the node adapter and save work on TreeData.
        stvNode.setRightString(getString(R.string.add_paper_node_right));
        for (PaperNode node : taskDetail.getTaskNodeList()) {
            TreeData treeData = new TreeData();
            treeData.setId(node.getNodeId());
            treeData.setTitle(node.getNodeName());
            treeData.setPath(node.getNodePath());
            treeData.setIsSystemCategory(node.isSystemCategory());
            nodeFlowAdapter.addTag(treeData);
        }

        for (SelectSchedule schedule : taskDetail.getTaskScheduleList()) {
            // The detail id is copied into scheduleDetailId because save sends getScheduleDetailId
            // for each schedule.
            schedule.setScheduleDetailId(schedule.getDetailId());
            scheduleFlowAdapter.addTag(schedule);
        }

        // Content must be set after task has been replaced above, because setTaskContent reads
        // task's content.
        setTaskContent();

        if (taskDetail.getExamItemList() != null) {
            taskExamItemList.clear();
            taskExamItemList.addAll(taskDetail.getExamItemList());
        }

        // Courses from the detail are converted and appended, not cleared first. An empty or null
        // list leaves the course view as it was.
        if (taskDetail.getCourseList() != null) {
            if (taskDetail.getCourseList().size() > 0) {
                for (TaskCourse taskCourse : taskDetail.getCourseList()) {
                    selectCourseList.add(new Course(taskCourse));
                }
                setCourse();
            }
        }

        if (taskDetail.getResourceList() != null) {
            if (taskDetail.getResourceList().size() > 0) {
                for (TaskResource taskResource : taskDetail.getResourceList()) {
                    selectResourceList.add(new Resource(taskResource));
                }
                setResource();
            }
        }

        if (taskDetail.getEbookList() != null) {
            if (taskDetail.getEbookList().size() > 0) {
                for (LessonEbook ebook : taskDetail.getEbookList()) {
                    selectEbookList.add(ebook);
                }
                setEbook();
            }
        }

        setExamContent();

        // The detail's groups take priority over its users, and only one of the two sets is
        // loaded. The click that follows switches the screen to the matching mode; its guard
        // passes because the other list is still empty when the task is first loaded.
        if (taskDetail.getGroupList() != null && taskDetail.getGroupList().size() > 0) {
            for (TaskGroup taskGroup : taskDetail.getGroupList()) {
                selectGroupList.add(new Group(taskGroup));
            }
            setGroup();
            tvGroup.performClick();
        } else if (taskDetail.getUserList() != null && taskDetail.getUserList().size() > 0) {
            for (TaskUser taskUser : taskDetail.getUserList()) {
                selectUserList.add(new User(taskUser));
            }
            setUser();
            tvStudent.performClick();
        }
        stvIsSendMsg.setSwitchIsChecked(task.isSendMsg());
    }

    /**
     * The task's content is shown in a fragment in flContent when it is non-empty, and llContent
     * is hidden otherwise. A later call replaces the earlier fragment.
     */
    private void setTaskContent() {
        if (task != null && StringUtil.isNotEmpty(task.getTaskContent())) {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(task.getTaskContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
            taskExamContentFragment.setArguments(bundle);
            transaction.replace(R.id.flContent, taskExamContentFragment);
            // The commit is allowed after state loss because this runs from network callbacks and
            // activity results, which can come after the activity's state has been saved.
            transaction.commitAllowingStateLoss();
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }
    }

    /**
     * Same as setTaskContent, but for exam content into flExamContent, shown or hidden with
     * llExam.
     */
    private void setExamContent() {
        if (task != null && StringUtil.isNotEmpty(task.getExamContent())) {
            FragmentTransaction transaction2 = fm.beginTransaction();
            Bundle bundle2 = new Bundle();
            TaskExam taskExam2 = new TaskExam();
            taskExam2.setExamContent(task.getExamContent());
            bundle2.putSerializable(ConstantsUtil.BUNDLE, taskExam2);
            TaskExamContentFragment taskExamContentFragment2 = new TaskExamContentFragment();
            taskExamContentFragment2.setArguments(bundle2);
            transaction2.replace(R.id.flExamContent, taskExamContentFragment2);
            transaction2.commitAllowingStateLoss();
            llExam.setVisibility(View.VISIBLE);
        } else {
            llExam.setVisibility(View.GONE);
        }
    }

    /**
     * The tag, node, schedule and course adapters are built over the activity's selection lists
     * and only need a notify after those lists change. The resource, ebook, group, user and
     * teacher adapters hold plain strings that the set methods rebuild.
     */
    private void initTagAdapter() {
        tagFlowAdapter = new TagFlowAdapter(this, selectTagList, true);
        tfTag.setAdapter(tagFlowAdapter);
        nodeFlowAdapter = new NodeFlowAdapter(this, selectNodeList, true);
        tfNode.setAdapter(nodeFlowAdapter);
        scheduleFlowAdapter = new ScheduleFlowAdapter(this, selectScheduleList, true);
        tfSchedule.setAdapter(scheduleFlowAdapter);
        courseTagAdapter = new CourseQuestionFlowAdapter(this, selectCourseList, false);
        ftlCourse.setAdapter(courseTagAdapter);
        resourceTagAdapter = new FlowTagAdapter(this);
        ftlResource.setAdapter(resourceTagAdapter);
        ebookTagAdapter = new FlowTagAdapter(this);
        ftlEbook.setAdapter(ebookTagAdapter);
        groupTagAdapter = new FlowTagAdapter(this);
        ftlGroup.setAdapter(groupTagAdapter);
        userTagAdapter = new FlowTagAdapter(this);
        ftlUser.setAdapter(userTagAdapter);
        teaGroupTagAdapter = new FlowTagAdapter(this);
        ftlTeaGroup.setAdapter(teaGroupTagAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely, including the step update.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_COURSE:
                    selectCourseList.clear();
                    // The course list is refilled in place because courseTagAdapter was
                    // constructed on this exact list.
                    selectCourseList.addAll((List<Course>) data.getSerializableExtra(ConstantsUtil.BUNDLE));
                    setCourse();
                    break;
                case REQ_RESOURCE:
                    selectResourceList = (List<Resource>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setResource();
                    break;
                case REQ_EBOOK:
                    selectEbookList = (List<LessonEbook>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setEbook();
                    break;
                case REQ_EXAM:
                    // The item rows and the exam content come back together. A Task is created if
                    // none exists, so the content has somewhere to live until save sends
                    // ExamContent.
                    taskExamItemList = (List<TaskExamItem>) data.getSerializableExtra(ConstantsUtil.BUNDLE_TASK_EXAM_ITEM);
                    if (task == null) {
                        task = new Task();
                    }
                    task.setExamContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setExamContent();
                    break;
                case REQ_GROUP:
                    selectGroupList = (List<Group>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setGroup();
                    break;
                case REQ_USER:
                    selectUserList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setUser();
                    break;
                case REQ_TEA:
                    selectTeaGroupList = (List<TeacherGroup>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setTeaGroup();
                    break;
                case REQ_CONTENT:
                    if (task == null) {
                        task = new Task();
                    }
                    task.setTaskContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setTaskContent();
                    break;
                case REQ_LEARN_PACKAGE:
                    importLearnPackage((Resource) data.getSerializableExtra(ConstantsUtil.BUNDLE));
                    break;
                case REQ_LEARN_PLAN:
                    importLearnPlan((Resource) data.getSerializableExtra(ConstantsUtil.BUNDLE));
                    break;
            }
            // Runs after every accepted result, since any of them can change which steps are
            // complete.
            setStepStatus();
        }
    }

    private void setCourse() {
        // The course layout is hidden when nothing is selected, then the adapter, which reads
        // selectCourseList directly, is notified.
        if (selectCourseList.size() > 0) {
            ftlCourse.setVisibility(View.VISIBLE);
        } else {
            ftlCourse.setVisibility(View.GONE);
        }
        courseTagAdapter.notifyDataChanged();
    }

    /**
     * The resource tags are cleared and rebuilt from names. A null list just leaves the tags
     * empty.
     */
    private void setResource() {
        resourceTagAdapter.clearData();
        if (selectResourceList != null) {
            List<String> resourceStrList = new ArrayList<>();
            for (Resource resource : selectResourceList) {
                resourceStrList.add(resource.getName());
            }
            resourceTagAdapter.addTags(resourceStrList);
        }
    }

    private void setEbook() {
        ebookTagAdapter.clearData();
        if (selectEbookList != null) {
            List<String> ebookStrList = new ArrayList<>();
            for (LessonEbook ebook : selectEbookList) {
                ebookStrList.add(ebook.getEbookName());
            }
            ebookTagAdapter.addTags(ebookStrList);
        }
    }

    /**
     * Rebuilds the group name tags and decides on the multiple-time switch. It is offered only for
     * more than one group when agent is off. For example, two groups without agent show it, and
     * the per-group rows are rebuilt if it is already on. One group, or agent on, forces it off
     * and hides it.
     */
    private void setGroup() {
        groupTagAdapter.clearData();
        if (selectGroupList != null) {
            List<String> groupStrList = new ArrayList<>();
            for (Group group : selectGroupList) {
                groupStrList.add(group.getName());
            }
            groupTagAdapter.addTags(groupStrList);
        }
        if ((selectGroupList.size() > 1) && isAgent == false) {
            stvMultipleTime.setVisibility(View.VISIBLE);
            if (isMultipleTime) {
                setMultipleTimeView();
            }
        } else {
            stvMultipleTime.setSwitchIsChecked(false);
            stvMultipleTime.setVisibility(View.GONE);
        }
    }

    private void setUser() {
        userTagAdapter.clearData();
        if (selectUserList != null) {
            List<String> userStrList = new ArrayList<>();
            for (User user : selectUserList) {
                userStrList.add(user.getName());
            }
            userTagAdapter.addTags(userStrList);
        }
    }

    /**
     * Each teacher group is shown as teacher name, code in parentheses, then the group name. For
     * example, teacher A with code T01 and group Class 3 gives A(T01) - Class 3.
     */
    private void setTeaGroup() {
        teaGroupTagAdapter.clearData();
        if (selectTeaGroupList != null) {
            List<String> tagStrList = new ArrayList<>();
            for (TeacherGroup group : selectTeaGroupList) {
                tagStrList.add(group.getTeacherName() + "(" + group.getTeacherCode() + ") - " + group.getGroupName());
            }
            teaGroupTagAdapter.addTags(tagStrList);
        }
    }

    /**
     * Requests the default groups for the current subject; the callers have already checked that
     * selectSubject is set. An empty reply shows a toast and keeps the current selection.
     * Otherwise the selection is replaced and the tags and steps are refreshed.
     */
    private void setDefaultGroup() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", selectSubject.getCode());
        httpClient.get("/group/GetDefaultGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> groupList, Header[] headers) {
                if (groupList.size() == 0) {
                    CommonUtils.showToast(R.string.tip_not_has_default_group);
                    return;
                }
                ftlGroup.removeAllViews();
                selectGroupList.clear();
                selectGroupList.addAll(groupList);
                setGroup();
                setStepStatus();
            }
        });
    }


    /**
     * A new task requests the default detail, with timGroupId only if one was passed. An existing
     * task requests its detail by id. Either reply goes through setTask and then setStepStatus.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        String uri;
        if (task == null) {
            uri = "/task/Default";
            if (StringUtil.isNotEmpty(timGroupId)) {
                params.put("timGroupId", timGroupId);
            }
        } else {
            uri = "/task/Detail";
            params.put("id", task.getId());
        }
        httpClient.get(uri, params, new HttpBaseHandler<TaskDetail>(this) {
            @Override
            public BaseResult<TaskDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<TaskDetail>>() {
                });
            }

            @Override
            public void onSuccess(TaskDetail data, Header[] headers) {
                taskDetail = data;
                setTask();
                setStepStatus();
            }
        });
    }


    /**
     * Validation comes first, and the request is only built when check() passes. The id and the
     * content fields are sent only when a task object exists; for a new task that object comes
     * from the default detail or from the content and exam paths.
     */
    private void save() {
        if (!check()) return;
        RequestParams params = new RequestParams();
        if (task != null) {
            params.put("Id", task.getId());
            params.put("TaskContent", task.getTaskContent());
            params.put("ExamContent", task.getExamContent());
            params.put("WordFile", task.getWordFile());
        }
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("subjectCode", selectSubject.getCode());
        params.put("folderId", selectFolder.getId());
        params.put("IsSelfAgent", isSelfAgent);
        params.put("IsMultiTime", isMultipleTime);
        params.put("IsPublished", isPublish);
        params.put("Agent", isAgent ? "1" : "0");
        params.put("IsSendMsg", stvIsSendMsg.getSwitchIsChecked());
        params.put("IsShare", stvShare.getCheckBoxIsChecked());
        params.put("IsNoPoint", stvNoPoint.getCheckBoxIsChecked());
        // Each list is flattened into indexed keys with its own counter restarting at 0. For
        // example, two tags become TagId[0] and TagId[1], and the first node becomes NodeId[0]
        // with IsSystemCategory[0].
        int i = 0;
        for (PaperTag tag : selectTagList) {
            params.put("TagId[" + i + "]", tag.getTagId());
            i++;
        }
        i = 0;
        for (TreeData treeData : selectNodeList) {
            params.put("NodeId[" + i + "]", treeData.getId());
            params.put("IsSystemCategory[" + i + "]", treeData.isSystemCategory());
            i++;
        }
        i = 0;
        for (SelectSchedule schedule : selectScheduleList) {
            params.put("scheduleId[" + i + "]", schedule.getScheduleId());
            params.put("scheduleDetailId[" + i + "]", schedule.getScheduleDetailId());
            params.put("scheduleChapterId[" + i + "]", schedule.getChapterIds());
            params.put("scheduleLesson[" + i + "]", schedule.getLesson());
            i++;
        }
        i = 0;
        for (Course course : selectCourseList) {
            params.put("CourseId[" + i + "]", course.getId());
            params.put("CourseName[" + i + "]", course.getName());
            params.put("CourseType[" + i + "]", course.getCourseType());
            i++;
        }
        i = 0;
        for (Resource resource : selectResourceList) {
            params.put("ResourceId[" + i + "]", resource.getId());
            i++;
        }
        i = 0;
        for (LessonEbook ebook : selectEbookList) {
            params.put("EbookId[" + i + "]", ebook.getEbookId());
            params.put("EbookName[" + i + "]", ebook.getEbookName());
            i++;
        }
        i = 0;
        for (Group group : selectGroupList) {
            params.put("GroupId[" + i + "]", group.getId());
            // Per-group times are sent only in multiple-time mode. Otherwise the shared StartTime
            // and EndTime further down are sent instead.
            if (isMultipleTime) {
                params.put("GroupStartTime[" + i + "]", group.getGroupStartTime());
                params.put("GroupEndTime[" + i + "]", group.getGroupEndTime());
            }
            i++;
        }
        i = 0;
        for (User user : selectUserList) {
            params.put("StudentId[" + i + "]", user.getId());
            params.put("StudentGroupId[" + i + "]", user.getGroupId());
            i++;
        }
        if (!isMultipleTime) {
            params.put("StartTime", startTimeStr);
            params.put("EndTime", endTimeStr);
        }
        if (isAgent) {
            // comma-separated group ids per agent teacher
            Map<Long, String> groupTeaMap = new HashMap<>();
            for (TeacherGroup teaGroup : selectTeaGroupList) {
                if (groupTeaMap.containsKey(teaGroup.getTeacherId())) {
                    String teaGroupIdStr = groupTeaMap.get(teaGroup.getTeacherId());
                    teaGroupIdStr += "," + teaGroup.getGroupId();
                    groupTeaMap.put(teaGroup.getTeacherId(), teaGroupIdStr);
                } else {
                    groupTeaMap.put(teaGroup.getTeacherId(), teaGroup.getGroupId() + "");
                }
            }
            i = 0;
            for (Map.Entry<Long, String> entry : groupTeaMap.entrySet()) {
                params.put("TeaId[" + i + "]", entry.getKey());
                params.put("TeaGroupId[" + i + "]", entry.getValue());
                i++;
            }
        }
        i = 0;
        for (TaskExamItem item : taskExamItemList) {
            params.put("Type[" + i + "]", item.getType());
            params.put("ItemCount[" + i + "]", item.getItemCount());
            params.put("Result[" + i + "]", item.getResult());
            params.put("ResultFile[" + i + "]", item.getResultFile());
            i++;
        }

        httpClient.post("/task/SaveOrPublish", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                // On success the task list opens at index 0 after publishing and at index 1 after
                // saving, and this screen finishes.
                super.onSuccess(result, headers);
                TaskListActivity.actionStart(TaskEditActivity.this, isPublish ? 0 : 1);
                TaskEditActivity.this.finish();
            }
        });
    }

    /**
     * Title, subject and folder are always required. The recipient and time rules apply only when
     * publishing or in agent mode, so a plain draft save skips them. The first rule that fails
     * shows its toast and returns false.
     */
    private boolean check() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_task_title);
            return false;
        }
        if (selectSubject == null) {
            CommonUtils.showToast(R.string.please_set_subject);
            return false;
        }
        if (selectFolder == null) {
            CommonUtils.showToast(R.string.please_select_folder);
            return false;
        }
        if (isAgent || isPublish) {
            if (isAgent) {
                if (selectTeaGroupList.size() == 0) {
                    CommonUtils.showToast(R.string.please_select_agent_teacher);
                    return false;
                }
                // An agent task needs at least one teacher group, and also at least one of its own
                // groups when my-group is on.
                if (selectGroupList.size() == 0 && isSelfAgent) {
                    CommonUtils.showToast(R.string.please_select_group);
                    return false;
                }
            } else {
                // A direct task needs either groups or students, but not both. For example, one
                // group plus one student is rejected.
                if (selectGroupList.size() == 0 && selectUserList.size() == 0) {
                    CommonUtils.showToast(R.string.please_select_group);
                    return false;
                }
                if (selectGroupList.size() > 0 && selectUserList.size() > 0) {
                    CommonUtils.showToast(R.string.can_not_set_group_user_both);
                    return false;
                }
            }
            if (!isMultipleTime) {
                if (StringUtil.isEmpty(startTimeStr)) {
                    CommonUtils.showToast(R.string.please_set_start_time);
                    return false;
                }
                if (StringUtil.isEmpty(endTimeStr)) {
                    CommonUtils.showToast(R.string.please_set_end_time);
                    return false;
                }
            } else {
                // In multiple-time mode every selected group needs both times. The toast names the
                // first group found without one.
                for (Group group : selectGroupList) {
                    if (StringUtil.isEmpty(group.getGroupStartTime())) {
                        CommonUtils.showToast("请设置班级\"" + group.getName() + "\"的开始时间");
                        return false;
                    }
                    if (StringUtil.isEmpty(group.getGroupEndTime())) {
                        CommonUtils.showToast("请设置班级\"" + group.getName() + "\"的结束时间");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * A null resource is ignored. Otherwise the plan detail is fetched, and the reply sets the
     * title, changes the subject only when the code differs (clearing groups), and replaces the
     * task content.
     */
    private void importLearnPlan(Resource resource) {
        if (resource == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", resource.getId());
        httpClient.post("/LearnPlan/Detail", params, new HttpBaseHandler<Resource>(this) {
            @Override
            public BaseResult<Resource> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Resource>>() {
                });
            }

            @Override
            public void onSuccess(Resource learnPlan, Header[] headers) {
                if (learnPlan == null) {
                    return;
                }
                stvTitle.setCenterEditString(learnPlan.getName());
                if (selectSubject == null || !selectSubject.getCode().equals(learnPlan.getSubjectCode())) {
                    stvSubject.setRightString(learnPlan.getSubjectName());
                    selectSubject = new Subject(learnPlan.getSubjectCode(), learnPlan.getSubjectName());
                    selectGroupList.clear();
                    setGroup();
                }
                if (task == null) {
                    task = new Task();
                }
                task.setTaskContent(learnPlan.getContent());
                setTaskContent();
                setStepStatus();
            }
        });
    }

    /**
     * Like importLearnPlan, but the package also appends its courses and resources to the current
     * selection without clearing them. It replaces the exam items when the package has any and
     * sets the exam content.
     */
    private void importLearnPackage(Resource resource) {
        if (resource == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", resource.getId());
        httpClient.post("/LearnPackage/Detail", params, new HttpBaseHandler<LearnPackageDetail>(this) {
            @Override
            public BaseResult<LearnPackageDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LearnPackageDetail>>() {
                });
            }

            @Override
            public void onSuccess(LearnPackageDetail learnPackageDetail, Header[] headers) {
                if (learnPackageDetail == null || learnPackageDetail.getLearnPackage() == null) {
                    return;
                }
                stvTitle.setCenterEditString(learnPackageDetail.getLearnPackage().getName());
                if (selectSubject == null || !selectSubject.getCode().equals(learnPackageDetail.getLearnPackage().getSubjectCode())) {
                    stvSubject.setRightString(learnPackageDetail.getLearnPackage().getSubjectName());
                    selectSubject = new Subject(learnPackageDetail.getLearnPackage().getSubjectCode(),
                            learnPackageDetail.getLearnPackage().getSubjectName());
                    selectGroupList.clear();
                    setGroup();
                }
                if (task == null) {
                    task = new Task();
                }
                task.setTaskContent(learnPackageDetail.getLearnPackage().getContent());
                setTaskContent();

                if (learnPackageDetail.getCourseList() != null) {
                    if (learnPackageDetail.getCourseList().size() > 0) {
                        for (LearnPackageCourse taskCourse : learnPackageDetail.getCourseList()) {
                            selectCourseList.add(new Course(taskCourse));
                        }
                        setCourse();
                    }
                }

                if (learnPackageDetail.getResourceList() != null) {
                    if (learnPackageDetail.getResourceList().size() > 0) {
                        for (LearnPackageResource taskResource : learnPackageDetail.getResourceList()) {
                            // These are appended to the list that the resource screen may have
                            // replaced earlier, and setResource then redraws all the names.
                            selectResourceList.add(new Resource(taskResource));
                        }
                        setResource();
                    }
                }

                if (learnPackageDetail.getExamItemList() != null) {
                    taskExamItemList.clear();
                    taskExamItemList.addAll(learnPackageDetail.getExamItemList());
                }

                if (task == null) {
                    task = new Task();
                }
                task.setExamContent(learnPackageDetail.getLearnPackage().getExamContent());
                setExamContent();
                setStepStatus();
            }
        });
    }

    /**
     * Recolours the three step headers and their tick images. Step 1 needs a title, subject and
     * folder, and step 2 needs at least one course, resource or ebook. Step 3 uses check()'s
     * recipient and time rules, but it applies them whether or not the task is being published.
     * For example, a direct task with one group and both times set shows step 3 as complete, and
     * adding a student turns it back to gray.
     */
    private void setStepStatus() {
        if (!StringUtil.isEmpty(stvTitle.getCenterEditValue()) && selectSubject != null && selectFolder != null) {
            tvStep1.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            imgStep1.setVisibility(View.VISIBLE);
        } else {
            tvStep1.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);
            imgStep1.setVisibility(View.GONE);
        }
        if (selectCourseList.size() > 0 || selectResourceList.size() > 0 || selectEbookList.size() > 0) {
            tvStep2.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            imgStep2.setVisibility(View.VISIBLE);
        } else {
            tvStep2.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);
            imgStep2.setVisibility(View.GONE);
        }
        Boolean isEnable = true;
        if (isAgent) {
            if (selectTeaGroupList.size() == 0) {
                isEnable = false;
            }
            if (selectGroupList.size() == 0 && isSelfAgent) {
                isEnable = false;
            }
        } else {
            if (selectGroupList.size() == 0 && selectUserList.size() == 0) {
                isEnable = false;
            }
            if (selectGroupList.size() > 0 && selectUserList.size() > 0) {
                isEnable = false;
            }
        }
        if (!isMultipleTime) {
            if (StringUtil.isEmpty(startTimeStr)) {
                isEnable = false;
            }
            if (StringUtil.isEmpty(endTimeStr)) {
                isEnable = false;
            }
        } else {
            for (Group group : selectGroupList) {
                if (StringUtil.isEmpty(group.getGroupStartTime())) {
                    isEnable = false;
                }
                if (StringUtil.isEmpty(group.getGroupEndTime())) {
                    isEnable = false;
                }
            }
        }
        if (isEnable) {
            tvStep3.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            imgStep3.setVisibility(View.VISIBLE);
        } else {
            tvStep3.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);
            imgStep3.setVisibility(View.GONE);
        }
    }
}
