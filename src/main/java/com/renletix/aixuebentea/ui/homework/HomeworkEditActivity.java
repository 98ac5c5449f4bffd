/*
 * Builds and edits one homework assignment in a three-step form. Step one holds title, subject,
 * folder, tags, nodes, schedules and answer type; step two holds courses, resources, ebooks,
 * content and attachments; step three holds recipients and times. getData loads either defaults or
 * an existing homework's detail, and setHomework copies it into the selection lists and views.
 * Pickers, dialogs and sub-activities then update those lists, and each change ends with
 * setStepStatus redrawing the step markers. save runs check and then posts everything as indexed
 * form fields; several flow adapters wrap the selection lists themselves, so those lists must be
 * changed in place.
 */
package com.renletix.aixuebentea.ui.homework;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.adapter.paper.MyTabAdapter;
import com.renletix.aixuebentea.adapter.paper.NodeFlowAdapter;
import com.renletix.aixuebentea.adapter.paper.TagFlowAdapter;
import com.renletix.aixuebentea.adapter.resource.CourseQuestionFlowAdapter;
import com.renletix.aixuebentea.adapter.schedule.ScheduleFlowAdapter;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.CheckNodeDialog;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.TagDialog;
import com.renletix.aixuebentea.dialog.TimetableDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.dialog.paper.SelectScheduleDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkAnswerType;
import com.renletix.aixuebentea.model.homework.HomeworkCourse;
import com.renletix.aixuebentea.model.homework.HomeworkDetail;
import com.renletix.aixuebentea.model.homework.HomeworkGroup;
import com.renletix.aixuebentea.model.homework.HomeworkResource;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.model.lesson.LessonEbook;
import com.renletix.aixuebentea.model.paper.PaperNode;
import com.renletix.aixuebentea.model.paper.PaperTag;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TeacherGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.task.SelectCourseActivity;
import com.renletix.aixuebentea.ui.task.SelectEbookActivity;
import com.renletix.aixuebentea.ui.task.SelectGroupActivity;
import com.renletix.aixuebentea.ui.task.SelectResourceActivity;
import com.renletix.aixuebentea.ui.task.SelectTeacherGroupActivity;
import com.renletix.aixuebentea.ui.task.SelectUserActivity;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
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
 * Publishing and saving a draft share one save path. The isPublish flag, set by whichever button
 * was tapped, decides how strict check is and which list tab opens afterwards.
 */
public class HomeworkEditActivity extends BaseTitleBarActivity {
    @Bind(R.id.llStep1)
    LinearLayout llStep1;
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.tfTag)
    TagFlowLayout tfTag;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.tfNode)
    TagFlowLayout tfNode;
    @Bind(R.id.tfSchedule)
    TagFlowLayout tfSchedule;
    @Bind(R.id.stvAnswerType)
    SuperTextView stvAnswerType;
    @Bind(R.id.stvShow)
    SuperTextView stvShow;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.llTime)
    LinearLayout llTime;
    @Bind(R.id.tvShowResource)
    TextView tvShowResource;
    @Bind(R.id.llStudyResource)
    LinearLayout llStudyResource;
    @Bind(R.id.stvCourse)
    SuperTextView stvCourse;
    @Bind(R.id.ftlCourse)
    TagFlowLayout ftlCourse;
    @Bind(R.id.stvResource)
    SuperTextView stvResource;
    @Bind(R.id.ftlResource)
    FlowTagLayout ftlResource;
    @Bind(R.id.ftlEbook)
    FlowTagLayout ftlEbook;
    @Bind(R.id.stvMultipleTime)
    SuperTextView stvMultipleTime;
    @Bind(R.id.tvGroup)
    TextView tvGroup;
    @Bind(R.id.tvStudent)
    TextView tvStudent;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.ftlGroup)
    FlowTagLayout ftlGroup;
    @Bind(R.id.llStudent)
    LinearLayout llStudent;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    @Bind(R.id.stvAgent)
    SuperTextView stvAgent;
    @Bind(R.id.stvTea)
    SuperTextView stvTea;
    @Bind(R.id.llTea)
    LinearLayout llTea;
    @Bind(R.id.ftlTeaGroup)
    FlowTagLayout ftlTeaGroup;
    @Bind(R.id.stvIsSubGroupLeaderMark)
    SuperTextView stvIsSubGroupLeaderMark;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llSave)
    LinearLayout llSave;
    @Bind(R.id.llPublish)
    LinearLayout llPublish;
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;
    @Bind(R.id.btnPicture)
    ImageView btnPicture;
    @Bind(R.id.btnImage)
    ImageView btnImage;
    @Bind(R.id.btnVoice)
    ImageView btnVoice;
    @Bind(R.id.stvMyGroup)
    SuperTextView stvMyGroup;
    @Bind(R.id.llChooseGroupStu)
    LinearLayout llChooseGroupStu;
    @Bind(R.id.tvStep1)
    TextView tvStep1;
    @Bind(R.id.tvStep2)
    TextView tvStep2;
    @Bind(R.id.tvStep3)
    TextView tvStep3;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.llStep3)
    LinearLayout llStep3;
    @Bind(R.id.imgStep1)
    ImageView imgStep1;
    @Bind(R.id.imgStep2)
    ImageView imgStep2;
    @Bind(R.id.imgStep3)
    ImageView imgStep3;
    @Bind(R.id.stvShare)
    SuperTextView stvShare;
    @Bind(R.id.stvNoPoint)
    SuperTextView stvNoPoint;
    @Bind(R.id.stvIsSendMsg)
    SuperTextView stvIsSendMsg;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * NodeFlowAdapter and ScheduleFlowAdapter are built over these two list objects, so dialogs
     * refill them with clear and add instead of assigning new lists.
     */
    private List<TreeData> selectNodeList = new ArrayList<>();
    private List<SelectSchedule> selectScheduleList = new ArrayList<>();
    /**
     * List position passed by actionStartForResult; it stays -1 when the screen was opened without
     * one.
     */
    private int position = -1;

    /**
     * Null means a new homework. It is set from the intent, then replaced by the loaded detail's
     * homework, or created on demand when content is entered for a new one.
     */
    private Homework homework;
    /**
     * Opens an empty form; getData then asks the server for default values.
     */
    public static void actionStart(Context context)
    {
        Intent intent = new Intent(context, HomeworkEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens an empty form whose default request also carries the given group id as timGroupId.
     */
    public static void actionStart(Context context, String timGroupId)
    {
        Intent intent = new Intent(context, HomeworkEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, timGroupId);
        context.startActivity(intent);
    }

    /**
     * Opens the form on an existing homework; getData then loads its detail by id.
     */
    public static void actionStart(Context context, Homework homework)
    {
        Intent intent = new Intent(context, HomeworkEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        context.startActivity(intent);
    }

    /**
     * Works like the editing launch but starts for a result and carries a list position. The
     * context must be an Activity, because of the cast.
     */
    public static void actionStartForResult(Context context, Homework homework, int position, int requestCode)
    {
        Intent intent = new Intent(context, HomeworkEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        // Reads the homework field, which is null for a new homework and holds the passed-in
        // homework when editing.
        if (homework == null)
        {
            return getString(R.string.add_new_homework);
        }else
        {
            return getString(R.string.edit_homework);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All launch extras are read first, because getData and the send-message default below
        // both depend on whether a homework was passed in.
        Intent intent = getIntent();
        homework = (Homework)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        timGroupId = intent.getStringExtra(ConstantsUtil.BUNDLE_GROUP_ID);
        // Fills the fixed answer-type list that the answer-type dialog reads.
        initAnswerType();
        // Adapters must exist before getData's callback, which adds loaded tags through them.
        initTagAdapter();
        // Sets up the clock icons beside the global start and end time rows.
        initRightClick();
        // Simulates a tap so the group tab starts selected and the student list hidden. The user
        // list is still empty, so the tab's guard lets it through.
        tvGroup.performClick();
        // Switch listeners are attached before loading starts, so change events raised while
        // setHomework sets the switches can update isAgent, isMultipleTime and isShow.
        setAgentSwitch();
        setMyGroupSwitch();
        setMultipleTimeSwitch();
        setShowSwitch();
        // The send-message switch is shown only when PreferenceUtil.isXXTong is true. It is
        // pre-checked only for a new homework; an edited one gets its stored value in setHomework.
        if (PreferenceUtil.isXXTong())
        {
            stvIsSendMsg.setVisibility(View.VISIBLE);
            if (homework == null) {
                stvIsSendMsg.setSwitchIsChecked(true);
            }
        }else
        {
            stvIsSendMsg.setVisibility(View.GONE);
        }

        // Loading starts last, after every view, adapter and listener it touches has been set up.
        getData();
    }

    /**
     * Wires the clock icons on the start and end rows to the timetable picker. A single
     * TimetableDialog is shared, using type 1 for start and 2 for end. Its select listener is
     * replaced on each open, so the chosen value goes only to the row that opened it.
     */
    private void initRightClick() {
        stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (timetableDialog == null)
                {
                    timetableDialog = new TimetableDialog(mContext, 1);
                }else
                {
                    timetableDialog.setType(1);
                }
                timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDate(String newDate) {
                        stvStartTime.setRightString(newDate);
                        // startTimeStr, not the row text, is what check validates, setStepStatus
                        // inspects and save sends as StartTime.
                        startTimeStr = newDate;
                    }
                });
                timetableDialog.show();
            }
        });
        stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (timetableDialog == null)
                {
                    timetableDialog = new TimetableDialog(mContext, 2);
                }else
                {
                    timetableDialog.setType(2);
                }
                timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDate(String newDate) {
                        stvEndTime.setRightString(newDate);
                        // endTimeStr feeds check, setStepStatus and the EndTime field in save, the
                        // same way startTimeStr does.
                        endTimeStr = newDate;
                    }
                });
                timetableDialog.show();
            }
        });
    }

    /**
     * Shared by the global start and end rows and by every per-group row built in
     * setMultipleTimeView. It is created lazily on first use.
     */
    TimetableDialog timetableDialog;
    /**
     * Group id from the launch intent; it is sent only with the default request for a new
     * homework.
     */
    private String timGroupId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Upload results delivered through this receiver become attachments, the same way
        // uploadFile's results do. The callback uses attachFlowAdapter, which initTagAdapter
        // builds, and the registration is undone in onDestroy.
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(result.getPath());
                fileInfo.setName(result.getName());
                attachFlowAdapter.addTag(fileInfo);
            }
        });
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
        // Unregisters the receiver registered in onCreate, so it stops delivering uploads once the
        // screen is destroyed.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
    }

    /**
     * One handler serves every tappable row and button in the form, dispatched by view id.
     */
    @OnClick({R.id.tvGroup, R.id.tvStudent, R.id.btnPicture, R.id.btnImage, R.id.btnVoice,
            R.id.tvDefaultGroup, R.id.stvSubject, R.id.stvFolder, R.id.stvCourse, R.id.stvEbook, R.id.stvResource, R.id.stvHomeworkContent,
            R.id.stvNode, R.id.stvSchedule, R.id.stvTag, R.id.stvAnswerType, R.id.stvStartTime, R.id.stvEndTime, R.id.stvTea,
            R.id.stvStu, R.id.llSave, R.id.llPublish, R.id.llShowStudyResource, R.id.llAddGroup, R.id.rlStep1, R.id.rlStep2, R.id.rlStep3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvSubject:
                // Lists the stored subjects by name. The dialog preselects the current subject, or
                // the first entry when none matches; for example, subjects A, B and C with B
                // selected give selectIndex 1.
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] subjects = new String[subjectList.size()];
                int selectIndex = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    subjects[i] = subjectList.get(i).getName();
                    if (selectSubject != null && selectSubject.getName().equals(subjectList.get(i).getName())) {
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject), subjects, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Ignores any index outside the subject list.
                        if (i >= subjectList.size()) {
                            return;
                        }
                        // Only a change of subject code resets state. Groups and schedules belong
                        // to a subject, so the group list is cleared and redrawn through setGroup,
                        // and the schedule list is emptied in place for its adapter. Choosing the
                        // same subject again keeps both.
                        if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(i).getCode())) {
                            selectSubject = subjectList.get(i);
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
                // The folder dialog is built once. On later opens it is refreshed with the current
                // folder, so it opens on the existing selection.
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, selectFolder, 0);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        // selectFolder is required by check and setStepStatus, and its id is sent
                        // as folderId.
                        selectFolder = folder;
                        stvFolder.setRightString(folder.getName());
                    }
                });
                folderDialog.show();
                break;
            case R.id.stvTag:
                // The tag dialog is reused and is handed the current tag list each time it opens.
                if (tagDialog == null) {
                    tagDialog = new TagDialog(mContext, selectTagList);
                } else {
                    tagDialog.setSelectedTagList(selectTagList);
                }
                tagDialog.setOnSelectTagListener(new TagDialog.OnSelectTagListener() {
                    @Override
                    public void onSelectTag(List<PaperTag> tagList) {
                        // Cleared and refilled rather than reassigned, because tagFlowAdapter was
                        // built over this same list object.
                        selectTagList.clear();
                        selectTagList.addAll(tagList);
                        tagFlowAdapter.notifyDataChanged();
                    }
                });
                tagDialog.show();
                break;
            case R.id.stvNode:
                // A new CheckNodeDialog is built on every open, seeded with the user's grade and
                // the current node selection.
                nodeDialog = null;
                if (nodeDialog == null) {
                    nodeDialog = new CheckNodeDialog(mContext, PreferenceUtil.getUserGrade(), selectNodeList, true, 2);
                }
                nodeDialog.setOnSelectNodeListener(new CheckNodeDialog.OnSelectNodeListener() {
                    @Override
                    public void onSelectNode(List<TreeData> nodeList) {
                        // The picked nodes are copied into the existing list, so nodeFlowAdapter,
                        // which holds that list, shows them after notifyDataChanged.
                        selectNodeList.clear();
                        for (TreeData treeData : nodeList) {
                            selectNodeList.add(treeData);
                        }
                        nodeFlowAdapter.notifyDataChanged();
                    }
                });
                nodeDialog.show();
                break;
            case R.id.stvSchedule:
                // Schedules are looked up by subject code, so a subject must be chosen first. The
                // dialog is rebuilt on each open for the current subject.
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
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
                        // The dialog is closed from its own listener once the choice has been
                        // applied.
                        scheduleDialog.dismiss();
                    }
                });
                scheduleDialog.show();
                break;
            case R.id.stvAnswerType:
            {
                // Uses the same single-choice pattern as subjects, over the three entries set in
                // initAnswerType. The current type is matched by name for preselection and
                // compared by id to detect a change.
                String[] answerTypes = new String[homeworkAnswerTypeList.size()];
                selectIndex = 0;
                for (int i = 0; i < homeworkAnswerTypeList.size(); i++)
                {
                    answerTypes[i] = homeworkAnswerTypeList.get(i).getName();
                    if (selectAnswerType != null && selectAnswerType.getName().equals(homeworkAnswerTypeList.get(i).getName()))
                    {
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(HomeworkEditActivity.this, "反馈方式", answerTypes, selectIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= homeworkAnswerTypeList.size())
                                {
                                    return;
                                }
                                if (selectAnswerType == null || selectAnswerType.getId() != homeworkAnswerTypeList.get(which).getId())
                                {
                                    selectAnswerType = homeworkAnswerTypeList.get(which);
                                    stvAnswerType.setRightString(selectAnswerType.getName());
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            }
            case R.id.stvStartTime:
                // The picker starts at the loaded homework's start time, or at the current time
                // when there is none; it does not read startTimeStr.
                Date date = new Date();
                if (homework != null && homework.getStartTime() != null)
                {
                    date = homework.getStartTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, date,
                        new DateTimeDialog.OnSelectDateTimeListener() {
                            @Override
                            public void onSelectDateTime(Date date) {
                                stvStartTime.setRightString(StringUtil.dateToString(date));
                                startTimeStr = StringUtil.dateToString(date);
                            }
                        });
                break;
            case R.id.stvEndTime:
                // Reuses the date variable declared in the start-time case, since all cases of a
                // Java switch share one scope.
                date = new Date();
                if (homework != null && homework.getEndTime() != null)
                {
                    date = homework.getEndTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, date,
                        new DateTimeDialog.OnSelectDateTimeListener() {
                            @Override
                            public void onSelectDateTime(Date date) {
                                stvEndTime.setRightString(StringUtil.dateToString(date));
                                endTimeStr = StringUtil.dateToString(date);
                            }
                        });
                break;
            case R.id.stvCourse:
                // The course, resource and ebook pickers receive the current selection and folder.
                // Each returns a new list to onActivityResult under its own request code.
                SelectCourseActivity.actionStartForResult(this, selectCourseList, selectFolder, REQ_COURSE);
                break;
            case R.id.stvResource:
                SelectResourceActivity.actionStartForResult(this, selectResourceList, selectFolder, REQ_RESOURCE);
                break;
            case R.id.stvEbook:
                SelectEbookActivity.actionStartForResult(this, selectEbookList, selectFolder, REQ_EBOOK);
                break;
            case R.id.llAddGroup:
                // The group, student and agent-teacher pickers are filtered by subject code, so
                // each one is blocked until a subject is set.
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
            case R.id.tvDefaultGroup:
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                // Loads the subject's default groups from the server and replaces the current
                // group selection with them.
                setDefaultGroup();
                break;
            case R.id.tvGroup:
                // Groups and students are exclusive. The group tab can be chosen only while no
                // students are selected, and the student tab only while no groups are, so one list
                // must be emptied before switching tabs.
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
            case R.id.stvTea:
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                SelectTeacherGroupActivity.actionStartForResult(this, selectTeaGroupList, selectSubject.getCode(), REQ_TEA);
                break;
            case R.id.stvHomeworkContent:
                // Opens the content editor seeded with the current content, which is empty for a
                // new homework. The result comes back under REQ_CONTENT.
                String content = "";
                if (homework != null)
                {
                    content = homework.getContent();
                }
                SetTaskContentActivity.actionStartForResult(this, getString(R.string.add_homework_content), content, REQ_CONTENT);
                break;
            case R.id.btnPicture:
                // Camera and gallery uploads return through onActivityResult under
                // UploadDialog.REQ_PICTURE and REQ_IMAGE.
                UploadDialog.picture(this);
                break;
            case R.id.btnImage:
                UploadDialog.image(this);
                break;
            case R.id.btnVoice:
                // Voice passes the same 14 that uploadFile passes to UploadDialog.uploadFile.
                UploadDialog.voice(this, 14);
                break;
            case R.id.llPublish:
                // Publishing and saving differ only in isPublish. check reads it to require
                // recipients and times, and save sends it as IsPublished.
                isPublish = true;
                save();
                break;
            case R.id.llSave:
                isPublish = false;
                save();
                break;
            case R.id.llShowStudyResource:
                // Toggles the study-material section and swaps its label and arrow. setBounds is
                // needed because setCompoundDrawables draws with the drawable's own bounds, which
                // are empty on a freshly loaded drawable.
                if (llStudyResource.getVisibility() == View.VISIBLE)
                {
                    llStudyResource.setVisibility(View.GONE);
                    tvShowResource.setText(getText(R.string.homework_show_add_resource));
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_down_line_circle);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvShowResource.setCompoundDrawables(drawable, null, null, null);
                }else
                {
                    llStudyResource.setVisibility(View.VISIBLE);
                    tvShowResource.setText(getText(R.string.homework_hide_add_resource));
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_up_line_circle);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvShowResource.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            case R.id.rlStep1:
                // The scroll is posted so it runs after pending layout, when getTop reflects the
                // section's current position.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        int top = llStep1.getTop();
                        scrollView.scrollTo(0, top);
                    }
                });
                break;
            case R.id.rlStep2:
                // Step 2 first expands the study-material section and then scrolls after layout,
                // so the offset accounts for the newly shown section.
                llStudyResource.setVisibility(View.VISIBLE);
                tvShowResource.setText(getText(R.string.homework_hide_add_resource));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_up_line_circle);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvShowResource.setCompoundDrawables(drawable, null, null, null);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        int top = llStudyResource.getTop();
                        scrollView.scrollTo(0, top);
                    }
                });

                break;
            case R.id.rlStep3:
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        int top = llStep3.getTop();
                        scrollView.scrollTo(0, top);
                    }
                });
                break;
        }
    }

    private NodeFlowAdapter nodeFlowAdapter;
    /**
     * Rebuilt on each open of the node selection.
     */
    private CheckNodeDialog nodeDialog;
    private ScheduleFlowAdapter scheduleFlowAdapter;
    /**
     * Rebuilt on each open and dismissed from its own listener after a choice.
     */
    private SelectScheduleDialog scheduleDialog;
    private FolderDialog folderDialog;
    private TagDialog tagDialog;
    /**
     * True while the agent switch is on. The homework is then assigned through the teacher groups
     * in selectTeaGroupList, and save sends Agent as 1, or 0 otherwise.
     */
    private boolean isAgent = false;

    /**
     * Turning agent mode on hides the group/student choice, empties both lists, switches multiple
     * times off and hides draft saving, so an agent homework can only be published. Turning it off
     * hides the teacher section, resets the own-group switch and isSelfAgent, and reselects the
     * group tab. Selected teacher groups are kept, but save sends them only while isAgent is true.
     */
    private void setAgentSwitch() {
        stvAgent.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgent = isChecked;
                if (isAgent) {
                    llTea.setVisibility(View.VISIBLE);
                    stvMyGroup.setVisibility(View.VISIBLE);
                    llChooseGroupStu.setVisibility(View.GONE);
                    llGroup.setVisibility(View.GONE);
                    llStudent.setVisibility(View.GONE);
                    selectGroupList.clear();
                    selectUserList.clear();
                    setGroup();
                    setUser();
                    stvMultipleTime.setSwitchIsChecked(false, false);
                    llSave.setVisibility(View.GONE);
                } else {
                    llTea.setVisibility(View.GONE);
                    stvMyGroup.setVisibility(View.GONE);
                    stvMyGroup.setSwitchIsChecked(false, false);
                    isSelfAgent = false;
                    llChooseGroupStu.setVisibility(View.VISIBLE);
                    // Reselects the group tab through its click handler, whose guard refuses if
                    // students are selected.
                    tvGroup.performClick();
                    llSave.setVisibility(View.VISIBLE);
                }
                // The step markers depend on isAgent, so they are redrawn after every toggle.
                setStepStatus();
            }
        });
    }

    /**
     * Set by the own-group switch in agent mode. When true, the teacher also assigns their own
     * groups, and check and setStepStatus then require at least one group.
     */
    private boolean isSelfAgent = false;

    /**
     * Turning the own-group switch off empties the group list and redraws it, so no own groups
     * stay selected once the option is off. Turning it on only shows the group section.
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
     * When true, each selected group gets its own start and end time stored on its Group object.
     * The global StartTime and EndTime are then neither checked nor sent.
     */
    private boolean isMultipleTime = false;

    /**
     * Turning this on shows per-group time rows in place of the global ones and hides draft
     * saving. Turning it off removes the rows; times already stored on the Group objects remain on
     * them.
     */
    private void setMultipleTimeSwitch() {
        stvMultipleTime.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isMultipleTime = isChecked;
                if (isMultipleTime) {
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

    /**
     * Updated only by the show switch's listener; save sends it as IsShow.
     */
    private boolean isShow = false;

    private void setShowSwitch() {
        stvShow.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShow = isChecked;
            }
        });
    }

    /**
     * Rebuilds one time row per selected group, in list order. Each row's pickers show the chosen
     * value and write it onto that group through setGroupStartTime or setGroupEndTime, which save
     * sends as GroupStartTime[i] and GroupEndTime[i]. Row text is not filled from times already
     * stored on a group.
     */
    private void setMultipleTimeView() {
        // Old rows are removed first, so repeated calls from setGroup replace the rows instead of
        // stacking them.
        llMultiple.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final Group group : selectGroupList) {
            View v = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = v.findViewById(R.id.tvGroupName);
            final SuperTextView stvNewStartTime = v.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = v.findViewById(R.id.stvEndTime);
            tvGroupName.setText(group.getName());
            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plain picker starts at the current time. Each pick redraws the step
                    // markers, because step 3 needs both times on every group.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(),
                            new DateTimeDialog.OnSelectDateTimeListener() {
                                @Override
                                public void onSelectDateTime(Date date) {
                                    stvNewStartTime.setRightString(StringUtil.dateToString(date));
                                    group.setGroupStartTime(StringUtil.dateToString(date));
                                    setStepStatus();
                                }
                            });
                }
            });
            stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    // Uses the same shared timetable dialog as the global rows, with its listener
                    // rebound to this row and group.
                    if (timetableDialog == null)
                    {
                        timetableDialog = new TimetableDialog(mContext, 1);
                    }else
                    {
                        timetableDialog.setType(1);
                    }
                    timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                        @Override
                        public void onSelectDate(String newDate) {
                            stvNewStartTime.setRightString(newDate);
                            group.setGroupStartTime(newDate);
                            setStepStatus();
                        }
                    });
                    timetableDialog.show();
                }
            });
            stvNewEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(),
                            new DateTimeDialog.OnSelectDateTimeListener() {
                                @Override
                                public void onSelectDateTime(Date date) {
                                    stvNewEndTime.setRightString(StringUtil.dateToString(date));
                                    group.setGroupEndTime(StringUtil.dateToString(date));
                                    setStepStatus();
                                }
                            });
                }
            });
            stvNewEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    // Type 2 asks the shared dialog for an end time, matching the global end row.
                    if (timetableDialog == null)
                    {
                        timetableDialog = new TimetableDialog(mContext, 2);
                    }else
                    {
                        timetableDialog.setType(2);
                    }
                    timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                        @Override
                        public void onSelectDate(String newDate) {
                            stvNewEndTime.setRightString(newDate);
                            group.setGroupEndTime(newDate);
                            setStepStatus();
                        }
                    });
                    timetableDialog.show();
                }
            });
            llMultiple.addView(v);
        }

    }

    /**
     * Server response from getData; setHomework reads it once it arrives.
     */
    private HomeworkDetail homeworkDetail;

    /**
     * Copies a loaded detail into the form. Title, subject, answer type and folder become the
     * current selections; tags, attachments, nodes and schedules are appended through their
     * adapters; study material and recipients fill their lists. Lists are appended to, not
     * cleared, so this expects an empty form. Groups take precedence: students load only when the
     * detail has no groups.
     */
    private void setHomework() {
        if (homeworkDetail == null) {
            return;
        }
        // The loaded homework replaces the one passed in, so later content edits and save use the
        // server copy, including its id.
        homework = homeworkDetail.getHomework();
        stvTitle.setCenterEditString(homework.getName());
        stvSubject.setRightString(homework.getSubjectName());
        // Subject, answer type and folder are rebuilt from their ids and names, so the code, id
        // and name comparisons in the dialogs behave as if the user had picked them.
        selectSubject = new Subject(homework.getSubjectCode(), homework.getSubjectName());
        stvAnswerType.setRightString(homeworkDetail.getAnswerTypeName());
        selectAnswerType = new HomeworkAnswerType(homework.getAnswerType(), homeworkDetail.getAnswerTypeName());
        stvFolder.setRightString(homeworkDetail.getFolderName());
        selectFolder = new Folder(homework.getFolderId(), homeworkDetail.getFolderName(), homework.getFolderPath());
        tagFlowAdapter.addTag(homeworkDetail.getTagList());
        attachFlowAdapter.addTag(homeworkDetail.getHomeworkFileList());
        stvStartTime.setRightString(StringUtil.dateToString(homework.getStartTime()));
        startTimeStr = StringUtil.dateToString(homework.getStartTime());
        stvEndTime.setRightString(StringUtil.dateToString(homework.getEndTime()));
        endTimeStr = StringUtil.dateToString(homework.getEndTime());
        // Set through the switch rather than the field, so the change listener keeps isShow in
        // step with the loaded value.
        stvShow.setSwitchIsChecked(homework.isShow());
        stvIsSubGroupLeaderMark.setSwitchIsChecked(homework.isSubGroupLeaderMark());
        stvShare.setCheckBoxChecked(homework.isShare());
        stvNoPoint.setCheckBoxChecked(homework.isNoPoint());
        stvNode.setRightString(getString(R.string.add_paper_node_right));
        for (PaperNode paperNode : homeworkDetail.getHomeworkNodeList()) {
            // Server node records are converted to TreeData, the type the node dialog and save
            // work with.
            TreeData node = new TreeData();
            node.setId(paperNode.getNodeId());
            node.setTitle(paperNode.getNodeName());
            node.setPath(paperNode.getNodePath());
            node.setIsSystemCategory(paperNode.isSystemCategory());
            nodeFlowAdapter.addTag(node);
        }
        for (SelectSchedule selectSchedule : homeworkDetail.getHomeworkScheduleList()) {
            // The detail id is copied into scheduleDetailId because save sends
            // getScheduleDetailId.
            selectSchedule.setScheduleDetailId(selectSchedule.getDetailId());
            scheduleFlowAdapter.addTag(selectSchedule);
        }
        // Shows the loaded content preview, or hides the content box if the homework has no
        // content.
        setContent();
        if (homeworkDetail.getCourseList() != null && homeworkDetail.getCourseList().size() > 0) {
            for (HomeworkCourse course : homeworkDetail.getCourseList()) {
                selectCourseList.add(new Course(course));
            }
            setCourse();
        }
        if (homeworkDetail.getResourceList() != null && homeworkDetail.getResourceList().size() > 0) {
            for (HomeworkResource resource : homeworkDetail.getResourceList()) {
                selectResourceList.add(new Resource(resource));
            }
            setResource();
        }
        if (homeworkDetail.getEbookList() != null && homeworkDetail.getEbookList().size() > 0) {
            for (LessonEbook lessonEbook : homeworkDetail.getEbookList()) {
                selectEbookList.add(lessonEbook);
            }
            setEbook();
        }
        if (homeworkDetail.getGroupList() != null && homeworkDetail.getGroupList().size() > 0) {
            for (HomeworkGroup group : homeworkDetail.getGroupList()) {
                selectGroupList.add(new Group(group));
            }
            setGroup();
            // The tab click runs after the list is filled. Its guard passes because the other list
            // is still empty.
            tvGroup.performClick();
        } else if (homeworkDetail.getUserList() != null && homeworkDetail.getUserList().size() > 0) {
            for (HomeworkUser user : homeworkDetail.getUserList()) {
                selectUserList.add(new User(user));
            }
            setUser();
            tvStudent.performClick();
        }
        // Restores the send-message switch last; save reads this switch directly for IsSendMsg.
        stvIsSendMsg.setSwitchIsChecked(homework.isSendMsg());
    }

    /**
     * Shows the homework content inside a TaskExamContentFragment, wrapped in a TaskExam, or hides
     * the content box when there is none.
     */
    private void setContent() {
        if (homework != null && StringUtil.isNotEmpty(homework.getContent())) {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(homework.getContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment fragment = new TaskExamContentFragment();
            fragment.setArguments(bundle);
            transaction.replace(R.id.flContent, fragment);
            // commitAllowingStateLoss lets this run from onActivityResult or a network callback
            // even after the activity's state has been saved; the change is then not kept if that
            // state is restored.
            transaction.commitAllowingStateLoss();
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }

    }

    /**
     * Built over fileInfoList, which save reads for HomeworkFilePath and HomeworkFileName.
     */
    AttachFlowAdapter attachFlowAdapter;
    /**
     * Fixed answer types with ids 0, 1 and 2. The chosen entry's id is sent as AnswerType, and
     * setHomework pairs the stored id with the name from the detail.
     */
    private void initAnswerType() {
        homeworkAnswerTypeList.clear();
        homeworkAnswerTypeList.add(new HomeworkAnswerType(0, "图片"));
        homeworkAnswerTypeList.add(new HomeworkAnswerType(1, "语音"));
        homeworkAnswerTypeList.add(new HomeworkAnswerType(2, "不限"));
    }

    TagFlowAdapter tagFlowAdapter;
    /**
     * Binds each flow layout to its adapter. The first five adapters wrap the selection lists
     * directly and show in-place changes after notifyDataChanged. The FlowTagAdapters hold only
     * name strings filled by the setX methods, so the lists behind them may be replaced.
     */
    private void initTagAdapter() {
        attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, true);
        tfFile.setAdapter(attachFlowAdapter);
        nodeFlowAdapter = new NodeFlowAdapter(this, selectNodeList, true);
        tfNode.setAdapter(nodeFlowAdapter);
        scheduleFlowAdapter = new ScheduleFlowAdapter(this, selectScheduleList, true);
        tfSchedule.setAdapter(scheduleFlowAdapter);
        tagFlowAdapter = new TagFlowAdapter(this, selectTagList, true);
        tfTag.setAdapter(tagFlowAdapter);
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

    /**
     * Request codes for the picker activities. They share onActivityResult's switch with
     * UploadDialog.REQ_IMAGE and REQ_PICTURE, so all these values must differ.
     */
    private final int REQ_COURSE = 11;
    private final int REQ_RESOURCE = 12;
    private final int REQ_GROUP = 14;
    private final int REQ_USER = 15;
    private final int REQ_TEA = 16;
    private final int REQ_CONTENT = 17;
    private final int REQ_EBOOK = 18;
    private CourseQuestionFlowAdapter courseTagAdapter;
    FlowTagAdapter resourceTagAdapter;
    FlowTagAdapter ebookTagAdapter;
    FlowTagAdapter groupTagAdapter;
    FlowTagAdapter userTagAdapter;
    FlowTagAdapter teaGroupTagAdapter;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CONTENT:
                    // Content can arrive before any homework exists, so an empty Homework is
                    // created to hold it. save then sends that object's Id, Content and WordFile.
                    if (homework == null) {
                        homework = new Homework();
                    }
                    homework.setContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
                case REQ_COURSE:
                    selectCourseList.clear();
                    // Cleared and refilled in place, because courseTagAdapter was built over this
                    // same list.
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
                case REQ_GROUP:
                    selectGroupList = (List<Group>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    // setGroup also rebuilds the per-group time rows when multiple times are on,
                    // so the rows match the new groups.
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
                case UploadDialog.REQ_IMAGE:
                    // Every picked media path is collected and then uploaded one file at a time
                    // through uploadFile.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> fileList = new ArrayList<>();
                    for (LocalMedia local : selectList) {
                        fileList.add(local.getPath());
                    }
                    uploadFile(fileList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> fileList2 = new ArrayList<>();
                    // The single captured picture path is wrapped in a new list, because
                    // uploadFile consumes its list.
                    fileList2.add(PictureActivity.getPath(data));
                    uploadFile(fileList2);
                    break;
            }
            setStepStatus();
        }
    }
    /**
     * Receiver registered in onCreate and unregistered in onDestroy.
     */
    private UploadSuccessReceiver uploadReceiver;

    /**
     * Shows the course tag layout only when courses are selected, then refreshes the adapter over
     * selectCourseList.
     */
    private void setCourse() {
        if (selectCourseList.size() > 0) {
            ftlCourse.setVisibility(View.VISIBLE);
        } else {
            ftlCourse.setVisibility(View.GONE);
        }
        courseTagAdapter.notifyDataChanged();
    }

    /**
     * Redraws resource tags from the resource names. A null list leaves the tags cleared.
     */
    private void setResource() {
        resourceTagAdapter.clearData();
        if (selectResourceList != null) {
            List<String> names = new ArrayList<>();
            for (Resource c : selectResourceList) {
                names.add(c.getName());
            }
            resourceTagAdapter.addTags(names);
        }
    }

    /**
     * Redraws ebook tags from the ebook names, the same way as setResource.
     */
    private void setEbook() {
        ebookTagAdapter.clearData();
        if (selectEbookList != null) {
            List<String> names = new ArrayList<>();
            for (LessonEbook c : selectEbookList) {
                names.add(c.getEbookName());
            }
            ebookTagAdapter.addTags(names);
        }
    }

    /**
     * Redraws group tags, then decides whether per-group times are possible. The multiple-time
     * switch is offered only for two or more groups outside agent mode; otherwise it is switched
     * off and hidden. For example, going from three groups to one switches multiple times off.
     */
    private void setGroup() {
        groupTagAdapter.clearData();
        if (selectGroupList != null) {
            List<String> names = new ArrayList<>();
            for (Group c : selectGroupList) {
                names.add(c.getName());
            }
            groupTagAdapter.addTags(names);
        }
        // size() is called outside the null check above, so selectGroupList must be non-null here.
        if (selectGroupList.size() > 1 && !isAgent) {
            stvMultipleTime.setVisibility(View.VISIBLE);
            if (isMultipleTime) {
                setMultipleTimeView();
            }
        } else {
            stvMultipleTime.setSwitchIsChecked(false);
            stvMultipleTime.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws student tags from the user names, the same way as setResource.
     */
    private void setUser() {
        userTagAdapter.clearData();
        if (selectUserList != null) {
            List<String> names = new ArrayList<>();
            for (User c : selectUserList) {
                names.add(c.getName());
            }
            userTagAdapter.addTags(names);
        }
    }

    /**
     * Each teacher-group tag reads as the teacher's name, the teacher code in parentheses, a dash,
     * then the group name.
     */
    private void setTeaGroup() {
        teaGroupTagAdapter.clearData();
        if (selectTeaGroupList != null) {
            List<String> names = new ArrayList<>();
            for (TeacherGroup c : selectTeaGroupList) {
                names.add(c.getTeacherName() + "(" + c.getTeacherCode() + ") - " + c.getGroupName());
            }
            teaGroupTagAdapter.addTags(names);
        }
    }

    /**
     * Replaces the group selection with the subject's default groups. An empty reply shows a toast
     * and redraws the current tags, and selectGroupList is left as it was.
     */
    private void setDefaultGroup() {
        // Tags are cleared before the request. Both the empty path and the success path call
        // setGroup to draw them again.
        ftlGroup.removeAllViews();
        RequestParams params = new RequestParams();
        params.put("subjectCode", selectSubject.getCode());
        httpClient.get("/group/GetDefaultGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                // The base handler calls this to parse the raw reply into a BaseResult holding a
                // group list.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                // When there are no default groups, the current selection is kept and the user is
                // only told.
                if (data.size() == 0) {
                    CommonUtils.showToast(R.string.tip_not_has_default_group);
                    setGroup();
                    return;
                }
                // The defaults replace the current selection in place, and the step markers are
                // redrawn since step 3 depends on groups.
                selectGroupList.clear();
                selectGroupList.addAll(data);
                setGroup();
                setStepStatus();
            }
        });
    }

    /**
     * Current subject; its code filters the group, student, teacher and schedule pickers and is
     * sent as subjectCode.
     */
    private Subject selectSubject;
    private Folder selectFolder;
    private boolean isPublish = false;
    /**
     * Chosen feedback type from homeworkAnswerTypeList. check does not test it, but save reads its
     * id.
     */
    private HomeworkAnswerType selectAnswerType;

    /**
     * A new homework requests /homework/Default, optionally with timGroupId; an existing one
     * requests /homework/Detail by id. Either reply is handled the same way: stored, copied into
     * the form by setHomework, then the step markers are redrawn.
     */
    private void getData() {
        String url;
        RequestParams params = new RequestParams();
        if (homework == null)
        {
            url = "/homework/Default";
            if (StringUtil.isNotEmpty(timGroupId))
            {
                params.put("timGroupId", timGroupId);
            }
        }else {
            url = "/homework/Detail";
            params.put("id", homework.getId());
        }
        httpClient.get(url, params, new HttpBaseHandler<HomeworkDetail>(this) {
            @Override
            public BaseResult<HomeworkDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<HomeworkDetail>>() {
                });
            }

            @Override
            public void onSuccess(HomeworkDetail data, Header[] headers) {
                homeworkDetail = data;
                setHomework();
                setStepStatus();
            }

        });
    }

    /**
     * Time text as picked in either picker, or as loaded in setHomework. It is used only when
     * multiple times are off.
     */
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Selection lists shared by adapters, dialogs, pickers, check, setStepStatus and save.
     */
    private List<PaperTag> selectTagList = new ArrayList<>();
    private List<Course> selectCourseList = new ArrayList<>();
    private List<Resource> selectResourceList = new ArrayList<>();
    private List<LessonEbook> selectEbookList = new ArrayList<>();
    private List<Group> selectGroupList = new ArrayList<>();
    private List<User> selectUserList = new ArrayList<>();
    private List<FileInfo> fileInfoList = new ArrayList<>();
    private List<TeacherGroup> selectTeaGroupList = new ArrayList<>();
    private List<HomeworkAnswerType> homeworkAnswerTypeList = new ArrayList<>();
    MyTabAdapter tabAdapter = new MyTabAdapter();
    /**
     * Fragment manager used by setContent for the content preview.
     */
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Validates with check, then posts every field to /homework/SaveOrPublish. Lists go out as
     * indexed keys starting at 0 for each list; for example, two tags give TagId[0] and TagId[1].
     * Global times are sent only without multiple times, and per-group times only with them.
     */
    private void save() {
        if (check()) {
            RequestParams params = new RequestParams();
            // Id, Content and WordFile exist only on a homework object, so a new homework without
            // content sends none of them.
            if (homework != null) {
                params.put("Id", homework.getId());
                params.put("Content", homework.getContent());
                params.put("WordFile", homework.getWordFile());
            }
            params.put("Name", stvTitle.getCenterEditValue());
            params.put("subjectCode", selectSubject.getCode());
            params.put("folderId", selectFolder.getId());
            params.put("IsSelfAgent", isSelfAgent);
            params.put("IsMultiTime", isMultipleTime);
            params.put("IsPublished", isPublish);
            params.put("IsShow", isShow);
            params.put("Agent", isAgent ? "1" : "0");
            params.put("IsSendMsg", stvIsSendMsg.getSwitchIsChecked());
            params.put("IsSubGroupLeaderMark", stvIsSubGroupLeaderMark.getSwitchIsChecked());
            params.put("AnswerType", selectAnswerType.getId());
            params.put("IsShare", stvShare.getCheckBoxIsChecked());
            params.put("IsNoPoint", stvNoPoint.getCheckBoxIsChecked());
            // One counter serves every list and is reset to 0 before each one.
            int i = 0;
            for (PaperTag tag : selectTagList) {
                params.put("TagId[" + i + "]", tag.getTagId());
                i++;
            }
            i = 0;
            for (TreeData node : selectNodeList) {
                params.put("NodeId[" + i + "]", node.getId());
                params.put("IsSystemCategory[" + i + "]", node.isSystemCategory());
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
                // Per-group times share the group's index, so GroupStartTime[i] belongs to
                // GroupId[i].
                if (isMultipleTime) {
                    params.put("GroupStartTime[" + i + "]", group.getGroupStartTime());
                    params.put("GroupEndTime[" + i + "]", group.getGroupEndTime());
                }
                i++;
            }
            i = 0;
            // Each student carries the group it belongs to, sent under the same index.
            for (User user : selectUserList) {
                params.put("StudentId[" + i + "]", user.getId());
                params.put("StudentGroupId[" + i + "]", user.getGroupId());
                i++;
            }
            i = 0;
            for (FileInfo fileInfo : fileInfoList)
            {
                params.put("HomeworkFilePath[" + i + "]", fileInfo.getPath());
                params.put("HomeworkFileName[" + i + "]", fileInfo.getName());
                i++;
            }
            if (!isMultipleTime) {
                params.put("StartTime", startTimeStr);
                params.put("EndTime", endTimeStr);
            }
            if (isAgent) {
                // group ids per agent teacher, joined with commas
                Map<Long, String> map = new HashMap<>();
                // Teacher groups are merged per teacher. For example, entries (teacher 5, group
                // 10), (5, 11) and (6, 12) give 5 mapped to "10,11" and 6 mapped to "12".
                for (TeacherGroup group : selectTeaGroupList) {
                    if (map.containsKey(group.getTeacherId())) {
                        String str = map.get(group.getTeacherId());
                        str += ("," + group.getGroupId());
                        map.put(group.getTeacherId(), str);
                    } else {
                        map.put(group.getTeacherId(), "" + group.getGroupId());
                    }
                }
                i = 0;
                // HashMap iteration order is unspecified, so which teacher gets which index can
                // vary, but each TeaId[k] stays paired with its TeaGroupId[k].
                for (Map.Entry<Long, String> entry : map.entrySet()) {
                    params.put("TeaId[" + i + "]", entry.getKey());
                    params.put("TeaGroupId[" + i + "]", entry.getValue());
                    i++;
                }
            }
            httpClient.post("/homework/SaveOrPublish", params, new HttpBaseHandler<Long>(this) {
                @Override
                public BaseResult<Long> getBaseResult(String content) {
                    // Parses the reply into a BaseResult holding a Long.
                    return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                    });
                }

                @Override
                public void onSuccess(Long data, Header[] headers) {
                    super.onSuccess(data, headers);
                        // Opens the homework list with 1 after a draft save and 0 after
                        // publishing, then closes this form.
                        HomeworkListActivity.actionStart(HomeworkEditActivity.this, !isPublish ? 1 : 0);
                    finish();
                }
            });
        }

    }

    /**
     * Title, subject and folder are always required. Recipients and times are checked only when
     * publishing or in agent mode, so a plain draft can be saved without them. The first failing
     * rule shows a toast and returns false.
     */
    private boolean check() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_homework_title);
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
            // Outside agent mode, exactly one of groups or students must be chosen. In agent mode
            // at least one teacher group is needed, plus own groups when the own-group switch is
            // on.
            if (!isAgent) {
                if (selectGroupList.size() == 0 && selectUserList.size() == 0) {
                    CommonUtils.showToast(R.string.please_select_group);
                    return false;
                }
                if (selectGroupList.size() > 0 && selectUserList.size() > 0) {
                    CommonUtils.showToast(R.string.can_not_set_group_user_both);
                    return false;
                }
            } else {
                if (selectTeaGroupList.size() == 0) {
                    CommonUtils.showToast(R.string.please_select_agent_teacher);
                    return false;
                }
                if (selectGroupList.size() == 0 && isSelfAgent) {
                    CommonUtils.showToast(R.string.please_select_group);
                    return false;
                }
            }
            // Without multiple times only the global pair is checked; with them, only the
            // per-group pairs are.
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
                // With multiple times, every group needs both times, and the message names the
                // first group missing one.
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
     * Uploads the files one at a time. The head is sent, and only its success callback adds the
     * attachment, removes the head and recurses, so the next file starts only after the previous
     * one succeeds. The list is mutated, so callers pass a fresh one; an empty list does nothing.
     */
    private void uploadFile(final List<String> fileList) {
        if (fileList.size() > 0) {
            UploadDialog.uploadFile(this, fileList.get(0), 14, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(result.getPath());
                    fileInfo.setName(result.getName());
                    attachFlowAdapter.addTag(fileInfo);
                    fileList.remove(0);
                    uploadFile(fileList);
                }
            });
        }
    }

    /**
     * Marks each step as done (yellow, tick image shown) or open (gray outline). Step 1 needs
     * title, subject and folder, and step 2 needs any course, resource or ebook. Step 3 follows
     * check's recipient and time rules, applied whether or not the user is publishing.
     */
    private void setStepStatus() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue()) || selectSubject == null || selectFolder == null) {
            tvStep1.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);
            imgStep1.setVisibility(View.GONE);
        } else {
            tvStep1.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            imgStep1.setVisibility(View.VISIBLE);
        }
        // Relies on the resource and ebook lists being non-null here, as returned by their
        // pickers.
        if (selectCourseList.size() <= 0 && selectResourceList.size() <= 0 && selectEbookList.size() <= 0) {
            tvStep2.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);
            imgStep2.setVisibility(View.GONE);
        } else {
            tvStep2.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            imgStep2.setVisibility(View.VISIBLE);
        }
        // Step 3 starts as done, and any failing rule below clears it.
        boolean flag = true;
        if (isAgent) {
            if (selectTeaGroupList.size() == 0) {
                flag = false;
            }
            if (selectGroupList.size() == 0 && isSelfAgent) {
                flag = false;
            }
        } else {
            if (selectGroupList.size() == 0 && selectUserList.size() == 0) {
                flag = false;
            }
            if (selectGroupList.size() > 0 && selectUserList.size() > 0) {
                flag = false;
            }
        }
        if (!isMultipleTime) {
            if (StringUtil.isEmpty(startTimeStr)) {
                flag = false;
            }
            if (StringUtil.isEmpty(endTimeStr)) {
                flag = false;
            }
        } else {
            // With multiple times, one group missing either time keeps step 3 open.
            for (Group group : selectGroupList) {
                if (StringUtil.isEmpty(group.getGroupStartTime())) {
                    flag = false;
                }
                if (StringUtil.isEmpty(group.getGroupEndTime())) {
                    flag = false;
                }
            }
        }
        if (flag) {
            tvStep3.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            imgStep3.setVisibility(View.VISIBLE);
        } else {
            tvStep3.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);
            imgStep3.setVisibility(View.GONE);
        }
    }
    @Override
    protected int getLayoutId() {
        // Layout that supplies every view bound above.
        return R.layout.activity_homework_edit;
    }
}
