/*
 * Lets the user create or edit a paper and then save it as a draft or publish it. getData posts
 * the paper id (0 for a new paper) to /paper/GetPaperDetail, and setPaper copies the reply into
 * the widgets and into the selection fields: subject, folder, questions, attachments, knowledge
 * nodes, tags, schedules, groups, students, mark users and agent teachers. Click handlers, dialogs
 * and onActivityResult change those same fields, refresh the matching tag adapter and then call
 * setStepStatus, which recolours the three step markers. save runs check and sends every field as
 * form parameters to /paper/SaveOrPublish. Handlers that read paper or paperDetail expect getData
 * to have succeeded first.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.renletix.aixuebentea.adapter.paper.NodeFlowAdapter;
import com.renletix.aixuebentea.adapter.paper.TagFlowAdapter;
import com.renletix.aixuebentea.adapter.schedule.ScheduleFlowAdapter;
import com.renletix.aixuebentea.dialog.CheckNodeDialog;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.TagDialog;
import com.renletix.aixuebentea.dialog.TimetableDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.dialog.paper.SelectScheduleDialog;
import com.renletix.aixuebentea.dialog.paper.SelectTaskDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.homework.HomeworkAnswerType;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperDetail;
import com.renletix.aixuebentea.model.paper.PaperGroup;
import com.renletix.aixuebentea.model.paper.PaperNode;
import com.renletix.aixuebentea.model.paper.PaperTag;
import com.renletix.aixuebentea.model.paper.PaperTaskUser;
import com.renletix.aixuebentea.model.paper.PaperUser;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;
import com.renletix.aixuebentea.model.task.TeacherGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.DocumentFileActivity;
import com.renletix.aixuebentea.ui.common.FileManagerActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.task.SelectGroupActivity;
import com.renletix.aixuebentea.ui.task.SelectTeacherGroupActivity;
import com.renletix.aixuebentea.ui.task.SelectUserActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPaperActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvType)
    SuperTextView stvType;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvQuestion)
    SuperTextView stvQuestion;
    @Bind(R.id.stvMarkGroup)
    SuperTextView stvMarkGroup;
    @Bind(R.id.stvMarkStudent)
    SuperTextView stvMarkStudent;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.stvNoPoint)
    SuperTextView stvNoPoint;
    @Bind(R.id.stvMyGroup)
    SuperTextView stvMyGroup;
    @Bind(R.id.stvAnswerType)
    SuperTextView stvAnswerType;
    @Bind(R.id.stvAgent)
    SuperTextView stvAgent;
    /**
     * Replaces the selected groups with the server's default groups for the current subject (see
     * setDefaultGroup).
     */
    @Bind(R.id.tvDefaultGroup)
    TextView tvDefaultGroup;
    /**
     * tvGroup and tvStudent work as two exclusive tabs; the selected one marks whether recipients
     * are chosen by group or by student.
     */
    @Bind(R.id.tvGroup)
    TextView tvGroup;
    @Bind(R.id.tvStudent)
    TextView tvStudent;
    /**
     * Holds the group/student tabs. The agent switch hides it, and the my-group switch shows it
     * again while agent mode is on.
     */
    @Bind(R.id.llChooseGroupStu)
    LinearLayout llChooseGroupStu;
    @Bind(R.id.llTime)
    LinearLayout llTime;
    /**
     * The draft-save button. It is hidden while agent mode or per-group times are on, so in those
     * modes only publish is offered.
     */
    @Bind(R.id.llSave)
    LinearLayout llSave;
    /**
     * Container for the per-group start/end rows that setMultipleTimeView inflates, one for each
     * selected group.
     */
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;
    @Bind(R.id.stvMarkSelf)
    SuperTextView stvMarkSelf;
    @Bind(R.id.stvTask)
    SuperTextView stvTask;
    @Bind(R.id.llMark)
    LinearLayout llMark;
    @Bind(R.id.ftlMarkUser)
    FlowTagLayout ftlMarkUser;
    @Bind(R.id.llStudent)
    LinearLayout llStudent;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    @Bind(R.id.ftlGroup)
    FlowTagLayout ftlGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.ftlTeaGroup)
    FlowTagLayout ftlTeaGroup;
    @Bind(R.id.stvTimeLimit)
    SuperTextView stvTimeLimit;
    /**
     * Its text is what save sends as TimeLimit. The time-limit picker writes into it, and the user
     * can also type into it directly.
     */
    @Bind(R.id.etTimeLimit)
    EditText etTimeLimit;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.tfNode)
    TagFlowLayout tfNode;
    @Bind(R.id.tfSchedule)
    TagFlowLayout tfSchedule;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.stvPdf)
    SuperTextView stvPdf;
    @Bind(R.id.stvSchoolClassPaper)
    SuperTextView stvSchoolClassPaper;
    @Bind(R.id.stvSchoolExam)
    SuperTextView stvSchoolExam;
    @Bind(R.id.rlSecret)
    RelativeLayout rlSecret;
    @Bind(R.id.stvIsSecret)
    SuperTextView stvIsSecret;
    @Bind(R.id.stvShowPaperFile)
    SuperTextView stvShowPaperFile;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.tfTag)
    TagFlowLayout tfTag;
    @Bind(R.id.stvTag)
    SuperTextView stvTag;
    @Bind(R.id.stvShare)
    SuperTextView stvShare;
    @Bind(R.id.stvAutoMark)
    SuperTextView stvAutoMark;
    @Bind(R.id.stvMultipleTime)
    SuperTextView stvMultipleTime;
    @Bind(R.id.stvIsSendMsg)
    SuperTextView stvIsSendMsg;
    @Bind(R.id.stvIsHideMarkUser)
    SuperTextView stvIsHideMarkUser;
    @Bind(R.id.llStep1)
    LinearLayout llStep1;
    @Bind(R.id.llStep2)
    LinearLayout llStep2;
    @Bind(R.id.llStep3)
    LinearLayout llStep3;
    @Bind(R.id.imgStep1)
    ImageView imgStep1;
    @Bind(R.id.imgStep2)
    ImageView imgStep2;
    @Bind(R.id.imgStep3)
    ImageView imgStep3;
    @Bind(R.id.tvStep1)
    TextView tvStep1;
    @Bind(R.id.tvStep2)
    TextView tvStep2;
    @Bind(R.id.tvStep3)
    TextView tvStep3;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.llTea)
    LinearLayout llTea;
    @Bind(R.id.llPublish)
    LinearLayout llPublish;

    /**
     * Both stay null until the GetPaperDetail request succeeds; handlers such as llAddGroup,
     * stvMarkUser and stvSchoolExam read them without a null check.
     */
    private Paper paper;
    private PaperDetail paperDetail;
    private FolderDialog folderDialog;
    private Folder selectFolder;
    private ArrayAdapter<String> typeAdapter;
    private ArrayAdapter<String> limitAdapter;//时间限制
    private Subject selectSubject;
    private HomeworkAnswerType selectAnswerType;
    private NodeFlowAdapter nodeFlowAdapter;
    private SelectTaskDialog taskDialog;
    private PaperTaskUser selectTask;
    private AttachFlowAdapter attachFlowAdapter;
    private TagFlowAdapter tagFlowAdapter;
    private ScheduleFlowAdapter scheduleFlowAdapter;
    private FlowTagAdapter groupTagAdapter;
    /**
     * One instance is shared by the shared start/end icons and by every per-group row. Type 1 is
     * used for start and 2 for end, and its date listener is replaced on each open so the date
     * goes to whichever row opened it last.
     */
    TimetableDialog timetableDialog;
    /**
     * Sent as StartTime/EndTime only when per-group times are off. They hold either
     * StringUtil.dateToString output or the string TimetableDialog returns, unchanged.
     */
    private String startTimeStr;
    private String endTimeStr;
    private FlowTagAdapter markUserTagAdapter;
    private FlowTagAdapter userTagAdapter;
    private CheckNodeDialog nodeDialog;
    private TagDialog tagDialog;
    private SelectScheduleDialog scheduleDialog;
    private FlowTagAdapter teaGroupTagAdapter;

    /**
     * Request codes that onActivityResult switches on. The literal 7 used for the document picker
     * is handled there in the same switch.
     */
    private final int REQ_GROUP = 1001;
    private final int REQ_USER = 1002;
    private final int REQ_TEA = 1003;
    private final int REQ_MARKUSER = 1004;
    /**
     * REQ_ANSWER is public; onActivityResult reads a question list from the result delivered under
     * this code.
     */
    public static final int REQ_ANSWER = 1000;//选择题目

    /**
     * When it is not empty, it is forwarded to GetPaperDetail as timGroupId.
     */
    private String timGroupId;
    /**
     * Server path of the uploaded paper document; null means none. It is sent as filepath, and
     * whether it is empty is passed to PaperAddAnswerActivity.
     */
    private String uploadPdf;
    /**
     * Set in initView only when both the leader-grade and leader-subject lists are non-empty. It
     * controls whether the school-class-paper switch is shown.
     */
    private boolean isGradeLeader = false;
    /**
     * onActivityResult replaces these lists with new objects, so any code must read the field each
     * time rather than keep a reference. setGroup and setUser also empty selectMarkUserList.
     */
    private List<Group> selectGroupList = new ArrayList<>();//选择的班级
    private List<User> selectUserList = new ArrayList<>();//选择的学生
    private List<User> selectMarkUserList = new ArrayList<>();//选择的阅卷人
    private List<TeacherGroup> selectTeaGroupList = new ArrayList<>();//选择的老师
    /**
     * Indexed by paper type: setPaper reads typeList[paper.getType()] directly, so the server type
     * must be 0, 1 or 2.
     */
    String[] typeList = new String[]{"考试", "自练", "专用考试"};
    /**
     * Index 0 is the no-limit entry and clears etTimeLimit. Every other entry is copied as text
     * into etTimeLimit.
     */
    String[] timeList = new String[]{"不限时", "10", "15", "30", "45", "60", "90", "120", "150", "180"};
    /**
     * Questions sent as JSON in the questions parameter. It comes from GetPaperDetail or from the
     * REQ_ANSWER result.
     */
    List<Question> questionList = new ArrayList<>();
    /**
     * 0 means a new paper. It is sent as id to GetPaperDetail, and getPageTitle tests the same
     * extra.
     */
    private long paperId = 0;
    /**
     * selectType indexes typeList; selectTimeLimit indexes timeList and is only the preselected
     * row of the picker.
     */
    private int selectType = 0;
    private int selectTimeLimit = 0;
    /**
     * Set by the save or publish button just before save(). check() reads it to decide how strict
     * to be, and the success handler reads it to choose the list to open.
     */
    private boolean isPublish = false;
    private boolean isAgent = false;//是否代阅卷
    private boolean isSelfAgent = false;//代人阅卷时是否可以给自己班级学生代阅
    private boolean isMultipleTime = false;
    /**
     * The list behind attachFlowAdapter. Attachments added through that adapter are the ones save
     * sends as PaperFileName/PaperFilePath.
     */
    List<FileInfo> fileInfoList = new ArrayList<>();
    private List<TreeData> selectNodeList = new ArrayList<>();
    private List<PaperTag> selectTagList = new ArrayList<>();
    private List<SelectSchedule> selectScheduleList = new ArrayList<>();
    /**
     * Comes from the intent and is applied in getData only when the server returns a paper with id
     * 0.
     */
    private boolean isSchoolClassPaper = false;
    /**
     * Fixed choices built by initAnswerType. The chosen item's id is sent as AnswerType.
     */
    private List<HomeworkAnswerType> paperAnswerTypeList = new ArrayList<>();
    /**
     * The chosen school exam; its value is sent as SchoolExamId. check() requires it when a
     * school-class paper is being published.
     */
    private SelectListItem schoolExamItem;

    /**
     * Opens the form; an id of 0 gives the add title and asks GetPaperDetail for a blank paper.
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, AddPaperActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    /**
     * Also passes the school-class-paper flag, which getData applies only when the paper is new.
     */
    public static void actionStart(Context context, long id, boolean isSchoolClassPaper) {
        Intent intent = new Intent(context, AddPaperActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_SCHOOL_CLASS_PAPER, isSchoolClassPaper);
        context.startActivity(intent);
    }

    /**
     * Also passes a group id, which getData forwards as timGroupId.
     */
    public static void actionStart(Context context, long id, String timGroupId) {
        Intent intent = new Intent(context, AddPaperActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, timGroupId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_paper;
    }

    @Override
    protected String getPageTitle() {
        // The same BUNDLE extra that initView reads as paperId; 0 or absent selects the add title.
        if (getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0) == 0) {
            return getString(R.string.add_paper);
        }
        return getString(R.string.edit_paper);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads the three intent extras before anything else, because getData and the school-class
        // default depend on them.
        this.paperId = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        this.timGroupId = getIntent().getStringExtra(ConstantsUtil.BUNDLE_GROUP_ID);
        this.isSchoolClassPaper = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_SCHOOL_CLASS_PAPER, false);
        if (PreferenceUtil.getLeaderGrade().size() > 0 && PreferenceUtil.getLeaderSubject().size() > 0) {
            isGradeLeader = true;
        }
        // Adapters and switch listeners must exist before getData. setPaper adds tags through the
        // adapters, and its switch changes are meant to run these listeners.
        initAnswerType();
        initTagAdapter();
        initRightClick();
        // Group selection is the default mode, matching llGroup being the visible panel.
        tvGroup.setSelected(true);
        setAgentSwitch();
        setMyGroupSwitch();
        setMultipleTimeSwitch();
        setSchoolClassPaperSwitch();
        // The send-message switch appears only when PreferenceUtil.isXXTong() is true. It starts
        // checked only for a new paper; for an existing paper setPaper sets it from the server
        // value.
        if (PreferenceUtil.isXXTong()) {
            stvIsSendMsg.setVisibility(View.VISIBLE);
            if (paperId == 0) {
                stvIsSendMsg.setSwitchIsChecked(true);
            }
        } else {
            stvIsSendMsg.setVisibility(View.GONE);
        }
        // Loads the paper (or a blank one for id 0) and fills the form when the reply arrives.
        getData();
    }

    private void initAnswerType() {
        // Two fixed answer types with ids 0 and 1. The picker preselects by name, and a pick
        // counts as a change by id.
        paperAnswerTypeList.clear();
        paperAnswerTypeList.add(new HomeworkAnswerType(0, "不限"));
        paperAnswerTypeList.add(new HomeworkAnswerType(1, "图片"));
    }

    private void initTagAdapter() {
        // The four TagFlowLayout adapters wrap the selection lists themselves, so
        // notifyDataChanged after changing a list redraws it. The FlowTagAdapters only hold label
        // strings that setGroup, setUser, setTeaGroup and setMarkUser rebuild.
        attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, true);
        tfFile.setAdapter(attachFlowAdapter);
        nodeFlowAdapter = new NodeFlowAdapter(this, selectNodeList, true);
        tfNode.setAdapter(nodeFlowAdapter);
        scheduleFlowAdapter = new ScheduleFlowAdapter(this, selectScheduleList, true);
        tfSchedule.setAdapter(scheduleFlowAdapter);
        tagFlowAdapter = new TagFlowAdapter(this, selectTagList, true);
        tfTag.setAdapter(tagFlowAdapter);
        groupTagAdapter = new FlowTagAdapter(this);
        ftlGroup.setAdapter(groupTagAdapter);
        userTagAdapter = new FlowTagAdapter(this);
        ftlUser.setAdapter(userTagAdapter);
        teaGroupTagAdapter = new FlowTagAdapter(this);
        ftlTeaGroup.setAdapter(teaGroupTagAdapter);
        markUserTagAdapter = new FlowTagAdapter(this);
        ftlMarkUser.setAdapter(markUserTagAdapter);

    }

    /**
     * The right-hand icons act as clear buttons for the PDF and the task, and as timetable pickers
     * for the shared start and end times.
     */
    private void initRightClick() {
        stvPdf.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imgRight) {
                // Does nothing when no document is set. Otherwise it forgets the path and restores
                // the add icon, so save no longer sends filepath.
                if (uploadPdf != null) {
                    uploadPdf = null;
                    stvPdf.setRightString(getString(R.string.add_paper_pdf_right));
                    stvPdf.setRightIcon(R.drawable.add);
                }
            }
        });
        stvTask.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imgRight) {
                // Clearing the task means save sends no TaskId[0]/TaskName[0].
                if (selectTask != null) {
                    selectTask = null;
                    stvTask.setRightString(getString(R.string.select_paper_task));
                    stvTask.setRightIcon(R.drawable.add);
                }
            }
        });
        stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imgRight) {
                // The dialog is created once and re-typed on later opens; the listener is
                // reattached each time so the date lands in the start time.
                if (timetableDialog == null) {
                    timetableDialog = new TimetableDialog(mContext, 1);
                } else {
                    timetableDialog.setType(1);
                }
                timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDate(String date) {
                        stvStartTime.setRightString(date);
                        startTimeStr = date;
                    }
                });
                timetableDialog.show();
            }
        });
        stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imgRight) {
                if (timetableDialog == null) {
                    timetableDialog = new TimetableDialog(mContext, 2);
                } else {
                    timetableDialog.setType(2);
                }
                timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDate(String date) {
                        stvEndTime.setRightString(date);
                        endTimeStr = date;
                    }
                });
                timetableDialog.show();
            }
        });
        // Ticking any of the three mark options runs checkMark against the others; unticking is
        // never checked. Together with the mark-user list, the group, student and self marking
        // options exclude one another.
        stvMarkGroup.setCheckBoxCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkMark(false, true, true, true, stvMarkGroup);
                }
            }
        });
        stvMarkStudent.setCheckBoxCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkMark(true, false, true, true, stvMarkStudent);
                }
            }
        });
        stvMarkSelf.setCheckBoxCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkMark(true, true, true, false, stvMarkSelf);
                }
            }
        });
    }

    /**
     * 指定阅卷人与按班级或学生阅卷有冲突
     */
    private boolean checkMark(boolean checkAllGroup, boolean checkStudent, boolean checkSelfMark, boolean self, SuperTextView stvMark) {
        // Each flag turns on one test, and the first conflict found unticks stvMark (when it is
        // given), shows a toast and returns false. Example: ticking group marking calls it with
        // (false, true, true, true); if student marking is already ticked, the group box is
        // unticked again. checkSelfMark tests whether mark users are already chosen, and self
        // tests the self-mark box.
        boolean res = true;
        if (checkAllGroup && stvMarkGroup.getCheckBoxIsChecked()) {
            if (stvMark != null) {
                stvMark.setCheckBoxChecked(false);
            }
            CommonUtils.showToast(getString(R.string.check_mark_group));
            return false;
        }
        if (checkStudent && stvMarkStudent.getCheckBoxIsChecked()) {
            if (stvMark != null) {
                stvMark.setCheckBoxChecked(false);
            }
            CommonUtils.showToast(getString(R.string.check_mark_student));
            return false;
        }
        // A non-empty mark-user list blocks turning on group, student or self marking.
        if (checkSelfMark && selectMarkUserList.size() > 0) {
            if (stvMark != null) {
                stvMark.setCheckBoxChecked(false);
            }
            CommonUtils.showToast(getString(R.string.check_mark_user));
            return false;
        }
        if (self && stvMarkSelf.getCheckBoxIsChecked()) {
            if (stvMark != null) {
                stvMark.setCheckBoxChecked(false);
            }
            CommonUtils.showToast(getString(R.string.check_mark_self));
            return false;
        }
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity and removeActivity are paired across onResume and onDestroy in the base
        // class.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.stvType, R.id.stvSubject, R.id.stvQuestion, R.id.stvFolder, R.id.stvStartTime, R.id.stvEndTime
            , R.id.stvAnswerType, R.id.tvDefaultGroup, R.id.tvGroup, R.id.tvStudent, R.id.llAddGroup, R.id.stvStu
            , R.id.stvTask, R.id.stvMarkUser, R.id.stvTimeLimit, R.id.stvFile, R.id.stvPdf, R.id.stvSchoolExam
            , R.id.stvNode, R.id.stvTag, R.id.stvTea, R.id.stvSchedule, R.id.rlStep1, R.id.rlStep2, R.id.rlStep3
            , R.id.llPublish, R.id.llSave})
    public void onClick(View view) {
        // Most branches either open a picker whose result returns to onActivityResult, or open a
        // dialog whose listener updates a selection field directly.
        switch (view.getId()) {
            case R.id.stvFile://添加附件
                // The picker's results come back through the UploadDialog.REQ_* branches of
                // onActivityResult, which upload each file and add it as an attachment.
                UploadDialog.showUploadDialog(this, 12, true, true, false, false, true, true);
                break;
            case R.id.stvPdf://上传文件
                // Request code 7 is handled in onActivityResult, which accepts only PDF or Word
                // files.
                DocumentFileActivity.actionStartForResult(this, false, 7);
                break;
            case R.id.stvType://试卷类型
                DialogLoader.getInstance().showSingleChoiceDialog(this,
                        getString(R.string.select_paper_type)
                        , typeList
                        , selectType
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Guards against a callback index past the list before it is used
                                // to index typeList.
                                if (which >= typeList.length) {
                                    return;
                                }
                                selectType = which;
                                stvType.setRightString(typeList[which]);
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvStu: //选择学生
                // The student picker is filtered by subject code, so a subject is required first.
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                SelectUserActivity.actionStartForResult(this, selectUserList, selectSubject.getCode(), REQ_USER);
                break;
            case R.id.stvTea:
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                SelectTeacherGroupActivity.actionStartForResult(this, selectTeaGroupList, selectSubject.getCode(), REQ_TEA);
                break;
            case R.id.stvMarkUser://选择阅卷人
                // Passing null for stvMark means a conflict only shows a toast and unticks
                // nothing. The mark-user test is off so already chosen mark users can be edited.
                if (checkMark(true, true, false, true, null)) {
                    // Groups take priority over students. The group variant reads
                    // paper.isSchoolClassPaper(), so paper must already be loaded.
                    if (selectGroupList.size() > 0) {
                        SelectMarkUserForGroupActivity.actionStartForResult(AddPaperActivity.this, selectGroupList, selectMarkUserList, paper.isSchoolClassPaper(), REQ_MARKUSER);
                    } else if (selectUserList.size() > 0) {
                        SelectMarkUserForUserActivity.actionStartForResult(AddPaperActivity.this, selectUserList, selectMarkUserList, REQ_MARKUSER);
                    } else {
                        CommonUtils.showToast(R.string.add_paper_no_groupanduser);
                    }
                }
                break;
            case R.id.stvTask: //选择任务
                // A new dialog is built on each click, seeded with the current task.
                taskDialog = null;
                if (taskDialog == null) {
                    taskDialog = new SelectTaskDialog(mContext, selectTask);
                }
                taskDialog.setOnSelectTaskListener(new SelectTaskDialog.OnSelectTaskListener() {
                    @Override
                    public void onSelectTask(PaperTaskUser paperTaskUser) {
                        selectTask = paperTaskUser;
                        stvTask.setRightString(paperTaskUser.getTaskName());
                        stvTask.setRightIcon(R.drawable.icon_clear);
                    }
                });
                taskDialog.show();
                break;
            case R.id.stvSubject:
                // Subjects come from local preferences. The current subject is preselected by
                // name, and row 0 is used when none matches.
                final List<Subject> subjectList = PreferenceUtil.getSubject();

                String[] listItems = new String[subjectList.size()];
                int nSelection = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    listItems[i] = subjectList.get(i).getName();
                    if (selectSubject != null && selectSubject.getName() != null) {
                        if (selectSubject.getName().equals(subjectList.get(i).getName())) {
                            nSelection = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this
                        , getString(R.string.select_subject)
                        , listItems
                        , nSelection
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= subjectList.size()) {
                                    return;
                                }
                                // A pick counts as a change only when the subject code differs.
                                // Schedules are cleared on a change because SelectScheduleDialog
                                // is built from the subject code. Groups and students are kept.
                                if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(which).getCode())) {
                                    selectSubject = subjectList.get(which);
                                    stvSubject.setRightString(selectSubject.getName());
                                    selectScheduleList.clear();
                                    scheduleFlowAdapter.notifyDataChanged();
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvFolder://选择目录
                // The folder dialog is reused and only re-pointed at the current folder on later
                // opens.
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
            case R.id.stvQuestion:
                // The last argument is true when no document has been uploaded. The edited list
                // comes back through the REQ_ANSWER branch.
                PaperAddAnswerActivity.actionStartForResult(this, questionList, true, StringUtil.isEmpty(uploadPdf));
                break;
            case R.id.stvAnswerType://试卷答案类型
                // Same preselect-by-name pattern as the subject picker, over the two fixed answer
                // types.
                listItems = new String[paperAnswerTypeList.size()];
                nSelection = 0;
                for (int i = 0; i < paperAnswerTypeList.size(); i++) {
                    listItems[i] = paperAnswerTypeList.get(i).getName();
                    if (selectAnswerType != null) {
                        if (selectAnswerType.getName().equals(paperAnswerTypeList.get(i).getName())) {
                            nSelection = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this,
                        getString(R.string.paper_answer_type)
                        , listItems
                        , nSelection
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= paperAnswerTypeList.size()) {
                                    return;
                                }
                                if (selectAnswerType == null || selectAnswerType.getId() != (paperAnswerTypeList.get(which).getId())) {
                                    selectAnswerType = paperAnswerTypeList.get(which);
                                    stvAnswerType.setRightString(selectAnswerType.getName());
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.llAddGroup:
                // School-class papers pick from school classes without a subject filter; other
                // papers require a subject and filter groups by its code.
                if (paper.isSchoolClassPaper()) {
                    SelectSchoolClassActivity.actionStartForResult(this, selectGroupList, REQ_GROUP);
                } else {
                    if (selectSubject == null) {
                        CommonUtils.showToast(R.string.please_set_subject);
                        return;
                    }
                    SelectGroupActivity.actionStartForResult(this, selectGroupList, selectSubject.getCode(), REQ_GROUP);
                }
                break;
            case R.id.stvStartTime://开始时间
                // Seeded with the loaded paper's start time, or the current time when there is
                // none. Later picks update startTimeStr but not paper, so the dialog keeps opening
                // on the loaded value.
                Date startTime = new Date();
                if (paper != null && paper.getStartTime() != null) {
                    startTime = paper.getStartTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, startTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date dateTime) {
                        stvStartTime.setRightString(StringUtil.dateToString(dateTime));
                        startTimeStr = StringUtil.dateToString(dateTime);
                    }
                });
                break;
            case R.id.stvEndTime://结束时间
                // Mirrors the start-time branch and writes endTimeStr.
                Date endTime = new Date();
                if (paper != null && paper.getEndTime() != null) {
                    endTime = paper.getEndTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, endTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date dateTime) {
                        stvEndTime.setRightString(StringUtil.dateToString(dateTime));
                        endTimeStr = StringUtil.dateToString(dateTime);
                    }
                });
                break;
            case R.id.stvTimeLimit://时间限制
                // Preselects the row whose text equals the edit box. Example: "30" selects index
                // 3, while a typed "20" matches nothing and leaves selectTimeLimit at its previous
                // value.
                String selectTimeStr = etTimeLimit.getText().toString();
                for (int i = 0; i < timeList.length; i++) {
                    if (timeList[i].equals(selectTimeStr)) {
                        selectTimeLimit = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this
                        , getString(R.string.add_paper_timelimit)
                        , timeList
                        , selectTimeLimit
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= timeList.length) {
                                    return;
                                }
                                selectTimeLimit = which;
                                stvTimeLimit.setRightString(timeList[which]);
                                // Index 0 clears the edit box, so save then sends no TimeLimit at
                                // all.
                                if (which == 0) {
                                    etTimeLimit.setText("");
                                } else {
                                    etTimeLimit.setText("" + timeList[which]);
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.tvDefaultGroup:
                // The request is filtered by subject code, so a subject is required.
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                setDefaultGroup();
                break;
            case R.id.tvGroup:
                // Switching to group mode is refused while students are selected. It also unticks
                // student marking, which has no meaning for groups.
                if (selectUserList.size() > 0) {
                    CommonUtils.showToast(R.string.tip_can_not_select_group);
                    return;
                }
                tvStudent.setSelected(false);
                tvGroup.setSelected(true);
                llGroup.setVisibility(View.VISIBLE);
                llStudent.setVisibility(View.GONE);
                stvMarkStudent.setCheckBoxChecked(false, false);
                break;
            case R.id.tvStudent:
                // The reverse rule: students cannot be chosen while groups are selected, and group
                // marking is unticked.
                if (selectGroupList.size() > 0) {
                    CommonUtils.showToast(R.string.tip_can_not_select_user);
                    return;
                }
                tvGroup.setSelected(false);
                tvStudent.setSelected(true);
                llGroup.setVisibility(View.GONE);
                llStudent.setVisibility(View.VISIBLE);
                stvMarkGroup.setCheckBoxChecked(false, false);
                break;
            case R.id.stvSchoolExam://卷子所属考试
                // Reads paperDetail, so it needs the loaded detail. The preselection and change
                // test compare exam values, not display text.
                if (paperDetail.getSchoolExamList().size() == 0) {
                    CommonUtils.showToast("暂无统考考试");
                    return;
                }
                final List<SelectListItem> schoolExamList = paperDetail.getSchoolExamList();
                listItems = new String[schoolExamList.size()];
                nSelection = 0;
                for (int i = 0; i < schoolExamList.size(); i++) {
                    listItems[i] = schoolExamList.get(i).getText();
                    if (schoolExamItem != null) {
                        if (schoolExamItem.getValue().equals(schoolExamList.get(i).getValue())) {
                            nSelection = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this
                        , "选择考试"
                        , listItems
                        , nSelection
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= schoolExamList.size()) {
                                    return;
                                }
                                if (schoolExamItem == null || !schoolExamItem.getValue().equals(schoolExamList.get(which).getValue())) {
                                    schoolExamItem = schoolExamList.get(which);
                                    stvSchoolExam.setRightString(schoolExamItem.getText());
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvNode://选择知识点
                // The dialog is rebuilt with the current nodes on each click; the listener copies
                // the returned nodes into selectNodeList.
                nodeDialog = null;
                if (nodeDialog == null) {
                    nodeDialog = new CheckNodeDialog(mContext, PreferenceUtil.getUserGrade(), selectNodeList, true, 2);
                }
                nodeDialog.setOnSelectNodeListener(new CheckNodeDialog.OnSelectNodeListener() {
                    @Override
                    public void onSelectNode(List<TreeData> treeDataList) {
                        selectNodeList.clear();
                        for (TreeData treeData : treeDataList) {
                            selectNodeList.add(treeData);
                        }
                        nodeFlowAdapter.notifyDataChanged();
                    }
                });
                nodeDialog.show();
                break;
            case R.id.stvTag://选择标签
                // Reused after the first open and re-seeded with the current tags, which the
                // listener replaces wholesale.
                if (tagDialog == null) {
                    tagDialog = new TagDialog(mContext, selectTagList);
                } else {
                    tagDialog.setSelectedTagList(selectTagList);
                }
                tagDialog.setOnSelectTagListener(new TagDialog.OnSelectTagListener() {
                    @Override
                    public void onSelectTag(List<PaperTag> selectTagList1) {
                        selectTagList.clear();
                        selectTagList.addAll(selectTagList1);
                        tagFlowAdapter.notifyDataChanged();
                    }
                });
                tagDialog.show();
                break;
            case R.id.stvSchedule://选择课程表
                // Schedules belong to a subject, so one is required. The dialog dismisses itself
                // once a selection is made.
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
                    public void onSelectSchedule(List<SelectSchedule> selectScheduleList1) {
                        selectScheduleList.clear();
                        selectScheduleList.addAll(selectScheduleList1);
                        scheduleFlowAdapter.notifyDataChanged();
                        scheduleDialog.dismiss();
                    }
                });
                scheduleDialog.show();
                break;
            case R.id.rlStep1:
                // Posted so the scroll runs after any pending layout, when the step section's
                // getTop is up to date.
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
            case R.id.llSave://保存
                // isPublish must be set before save(), because check() and the success handler
                // both read it.
                isPublish = false;
                save();
                break;
            case R.id.llPublish://发布
                isPublish = true;
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker changes nothing and skips the step refresh.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_USER://选择的学生
                // The returned list replaces the field object. setUser redraws the tags and also
                // empties the mark users.
                selectUserList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                setUser();
                break;
            case REQ_TEA:
                selectTeaGroupList = (List<TeacherGroup>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                setTeaGroup();
                break;
            case REQ_MARKUSER://选择的阅卷人
                // setMarkUser only redraws; it does not clear anything, unlike setGroup and
                // setUser.
                selectMarkUserList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                setMarkUser();
                break;
            case REQ_ANSWER://选择的题目
                questionList = (List<Question>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                Log.e("questionList", JSON.toJSONString(questionList));
                // Shows the count of question items, not of questions; see getQuestionCount.
                if (questionList.size() > 0) {
                    stvQuestion.setRightString(getString(R.string.add_paper_yes_question) + getQuestionCount(questionList) + "题");
                } else {
                    stvQuestion.setRightString(getString(R.string.add_paper_no_question));
                }
                break;
            case REQ_GROUP: //选择的班级
                // setGroup also rebuilds the per-group time rows when they are on, and it empties
                // the mark users.
                selectGroupList = (List<Group>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                setGroup();
                break;
            case UploadDialog.REQ_IMAGE: {// 相册选择
                // Every selected image path is collected and then uploaded one after another by
                // uploadFile.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> photos = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    photos.add(localMedia.getPath());
                }
                uploadFile(photos);
                break;
            }
            case UploadDialog.REQ_VIDEO: {//视频
                List<String> videos = new ArrayList<>();
                videos.add(VideoFileActivity.getPath(data));
                uploadFile(videos);
                break;
            }
            case UploadDialog.REQ_PICTURE: {//拍照
                List<String> photos = new ArrayList<>();
                photos.add(PictureActivity.getPath(data));
                uploadFile(photos);
                break;
            }
            case UploadDialog.REQ_FILE://文档
                uploadFile(FileManagerActivity.getPathList(data));
                break;
            case 7://上传文档
                // Only PDF or Word files are uploaded, through the office upload path; anything
                // else shows a toast and keeps the current document.
                String file = FileManagerActivity.getPath(data);
                if (CommonUtils.isPdf(file) || CommonUtils.isWord(file)) {
                    uploadPdfFile(FileManagerActivity.getPath(data));
                } else {
                    Toast.makeText(this, getString(R.string.file_check_pdf_and_word), Toast.LENGTH_SHORT).show();
                }
                break;
            case UploadDialog.REQ_COURSE:
                // An empty path is ignored; otherwise the single file is uploaded as an
                // attachment.
                String path = data.getStringExtra(ConstantsUtil.BUNDLE);
                if(StringUtil.isNotEmpty(path)){
                    List<String> writeList = new ArrayList<String>();
                    writeList.add(path);
                    uploadFile(writeList);
                }
                break;
        }
        // Runs for every successful result so the step markers follow the new selections.
        setStepStatus();
    }

    private int getQuestionCount(List<Question> questionList) {
        // Counts the items inside every question. Example: two questions holding 3 and 2 items
        // give 5.
        int questionCount = 0;
        for (Question question : questionList) {
            for (QuestionItem item : question.itemList) {
                questionCount++;
            }
        }
        return questionCount;
    }

    //是否代阅卷
    private void setAgentSwitch() {
        // Agent mode hands marking to chosen teachers. It hides the own marking and recipient
        // panels, clears groups and students, forces per-group times off and leaves only publish.
        stvAgent.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgent = isChecked;
                if (isChecked) {
                    llTea.setVisibility(View.VISIBLE);
                    stvMyGroup.setVisibility(View.VISIBLE);
                    llMark.setVisibility(View.GONE);
                    llChooseGroupStu.setVisibility(View.GONE);
                    llGroup.setVisibility(View.GONE);
                    llStudent.setVisibility(View.GONE);
                    selectGroupList.clear();
                    selectUserList.clear();
                    setGroup();
                    setUser();
                    // llSave is hidden after this call because turning the multiple-time switch
                    // off can run its listener, whose off branch shows llSave again.
                    stvMultipleTime.setSwitchIsChecked(false);
                    markUserTagAdapter.clearData();
                    llSave.setVisibility(View.GONE);
                } else {
                    llTea.setVisibility(View.GONE);
                    stvMyGroup.setVisibility(View.GONE);
                    llMark.setVisibility(View.VISIBLE);
                    // Leaving agent mode also turns the my-group option off and returns to group
                    // mode. That click is refused with a toast if students are still selected.
                    stvMyGroup.setSwitchIsChecked(false, false);
                    isSelfAgent = false;
                    llChooseGroupStu.setVisibility(View.VISIBLE);
                    tvGroup.performClick();
                    llSave.setVisibility(View.VISIBLE);
                }
                setStepStatus();
            }
        });
    }

    private void setSchoolClassPaperSwitch() {
        // Writes the flag straight into paper, then resets the view to group mode with every
        // selection list emptied. Because turning agent off can run the agent listener, agent-mode
        // panels are hidden too.
        stvSchoolClassPaper.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                paper.setIsSchoolClassPaper(isChecked);
                stvSchoolExam.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                llStudent.setVisibility(View.GONE);
                llTea.setVisibility(View.GONE);
                stvMyGroup.setVisibility(View.GONE);
                stvAgent.setSwitchIsChecked(false);

                if (isChecked) {
                    // School-class papers allow only groups, hide agent and default groups, and
                    // expose the secret option; leaving this mode unticks secret.
                    stvAgent.setVisibility(View.GONE);
                    tvStudent.setVisibility(View.GONE);
                    tvDefaultGroup.setVisibility(View.GONE);
                    rlSecret.setVisibility(View.VISIBLE);
                } else {
                    stvAgent.setVisibility(View.VISIBLE);
                    tvStudent.setVisibility(View.VISIBLE);
                    tvDefaultGroup.setVisibility(View.VISIBLE);
                    stvIsSecret.setCheckBoxChecked(false);
                    rlSecret.setVisibility(View.GONE);
                }
                selectGroupList.clear();
                selectUserList.clear();
                selectTeaGroupList.clear();
                selectMarkUserList.clear();
                setGroup();
                setUser();
                setTeaGroup();
                setMarkUser();
                tvGroup.performClick();
                setStepStatus();
            }
        });
    }

    //代人阅卷时是否可以给自己班级学生代阅
    private void setMyGroupSwitch() {
        // With agent mode on, this decides whether groups can also be chosen. Turning it off drops
        // any chosen groups and students.
        stvMyGroup.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSelfAgent = isChecked;
                if (isChecked) {
                    llGroup.setVisibility(View.VISIBLE);
                    llChooseGroupStu.setVisibility(View.VISIBLE);
                } else {
                    llGroup.setVisibility(View.GONE);
                    llChooseGroupStu.setVisibility(View.GONE);
                    selectGroupList.clear();
                    selectUserList.clear();
                    setGroup();
                    setUser();
                }
                setStepStatus();
            }
        });
    }

    private void setMultipleTimeSwitch() {
        // On: the shared time row is hidden and one row per selected group is built, and draft
        // save is hidden. Off: the rows are discarded and the shared times are used again.
        stvMultipleTime.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isMultipleTime = true;
                    llTime.setVisibility(View.GONE);
                    setMultipleTimeView();
                    llMultiple.setVisibility(View.VISIBLE);
                    llSave.setVisibility(View.GONE);
                } else {
                    isMultipleTime = false;
                    llMultiple.setVisibility(View.GONE);
                    llMultiple.removeAllViews();
                    llTime.setVisibility(View.VISIBLE);
                    llSave.setVisibility(View.VISIBLE);
                }
                setStepStatus();
            }
        });
    }

    private void setMultipleTimeView() {
        // Rebuilds from scratch each time, so each row reflects the current selectGroupList. The
        // rows start blank on screen even if a Group already holds times.
        llMultiple.removeAllViews();
        LayoutInflater factory = LayoutInflater.from(this);
        for (final Group item : selectGroupList) {
            View view = factory.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = (TextView) view.findViewById(R.id.tvGroupName);
            final SuperTextView stvNewStartTime = (SuperTextView) view.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = (SuperTextView) view.findViewById(R.id.stvEndTime);
            tvGroupName.setText(item.getName());
            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Always seeded with the current time, not the group's saved time.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date dateTime) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(dateTime));
                            // The time is stored on the Group object itself; save reads it back as
                            // GroupStartTime[k] and check requires it.
                            item.setGroupStartTime(StringUtil.dateToString(dateTime));
                            setStepStatus();
                        }
                    });
                }
            });
            stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imgRight) {
                    // Shares the activity-wide timetable dialog; reattaching the listener makes
                    // the date land in this group's row.
                    if (timetableDialog == null) {
                        timetableDialog = new TimetableDialog(mContext, 1);
                    } else {
                        timetableDialog.setType(1);
                    }
                    timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                        @Override
                        public void onSelectDate(String date) {
                            stvNewStartTime.setRightString(date);
                            item.setGroupStartTime(date);
                            setStepStatus();
                        }
                    });
                    timetableDialog.show();
                }
            });
            stvNewEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date dateTime) {
                            stvNewEndTime.setRightString(StringUtil.dateToString(dateTime));
                            item.setGroupEndTime(StringUtil.dateToString(dateTime));
                            setStepStatus();
                        }
                    });
                }
            });
            stvNewEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imgRight) {
                    if (timetableDialog == null) {
                        timetableDialog = new TimetableDialog(mContext, 2);
                    } else {
                        timetableDialog.setType(2);
                    }
                    timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                        @Override
                        public void onSelectDate(String date) {
                            stvNewEndTime.setRightString(date);
                            item.setGroupEndTime(date);
                            setStepStatus();
                        }
                    });
                    timetableDialog.show();
                }
            });
            llMultiple.addView(view);
        }
    }

    private void setGroup() {
        // Rebuilds the group labels from selectGroupList.
        groupTagAdapter.clearData();
        if (selectGroupList != null) {
            List<String> list = new ArrayList<>();
            for (Group item : selectGroupList) {
                list.add(item.getName());
            }
            groupTagAdapter.addTags(list);
        }
        // Per-group times are offered only for two or more groups outside agent mode. Example:
        // dropping from 3 groups to 1 hides the switch and turns it off.
        if (selectGroupList.size() > 1 && !isAgent) {
            stvMultipleTime.setVisibility(View.VISIBLE);
            if (isMultipleTime) {
                setMultipleTimeView();
            }
        } else {
            stvMultipleTime.setSwitchIsChecked(false);
            stvMultipleTime.setVisibility(View.GONE);
        }
        // Any change of groups also empties the mark users.
        markUserTagAdapter.clearData();
        selectMarkUserList.clear();
    }

    private void setUser() {
        // Rebuilds the student labels and, as with groups, empties the mark users.
        userTagAdapter.clearData();
        if (selectUserList != null) {
            List<String> list = new ArrayList<>();
            for (User item : selectUserList) {
                list.add(item.getName());
            }
            userTagAdapter.addTags(list);
        }
        // Any change of students also empties the mark users.
        markUserTagAdapter.clearData();
        selectMarkUserList.clear();
    }

    private void setTeaGroup() {
        // Each label reads like "name(code) - group", one per teacher-group pair.
        teaGroupTagAdapter.clearData();
        if (selectTeaGroupList != null) {
            List<String> list = new ArrayList<>();
            for (TeacherGroup item : selectTeaGroupList) {
                list.add(item.getTeacherName() + "(" + item.getTeacherCode() + ") - " + item.getGroupName());
            }
            teaGroupTagAdapter.addTags(list);
        }
    }

    private void setDefaultGroup() {
        // GET with the subject code. On an empty reply the current groups are kept and a tip is
        // shown.
        RequestParams params = new RequestParams();
        params.put("subjectCode", selectSubject.getCode());
        httpClient.get("/group/GetDefaultGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                if (data.size() == 0) {
                    CommonUtils.showToast(R.string.tip_not_has_default_group);
                    return;
                }
                // A non-empty reply replaces the whole group selection and refreshes the steps.
                ftlGroup.removeAllViews();
                selectGroupList.clear();
                selectGroupList.addAll(data);
                setGroup();
                setStepStatus();
            }
        });
    }

    private void setMarkUser() {
        // Only redraws the mark-user labels from selectMarkUserList.
        markUserTagAdapter.clearData();
        if (selectMarkUserList != null) {
            List<String> list = new ArrayList<>();
            for (User item : selectMarkUserList) {
                list.add(item.getName());
            }
            markUserTagAdapter.addTags(list);
        }
    }

    public void getData() {
        // Posts the paper id (0 for new) plus the optional group id; the reply drives setPaper.
        RequestParams params = new RequestParams();
        params.put("id", this.paperId);
        if (StringUtil.isNotEmpty(timGroupId)) {
            params.put("timGroupId", timGroupId);
        }
        httpClient.post("/paper/GetPaperDetail", params, new HttpBaseHandler<PaperDetail>(this) {
            @Override
            public BaseResult<PaperDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperDetail>>() {
                });
            }

            @Override
            public void onSuccess(PaperDetail data, Header[] headers) {
                paperDetail = data;
                // The server has no school-class flag for a new paper, so the one from the intent
                // is put in before setPaper reads it.
                if (paperDetail.getPaper().getId() == 0) {
                    paperDetail.getPaper().setIsSchoolClassPaper(isSchoolClassPaper);
                }
                setPaper();
                setStepStatus();
            }
        });
    }

    private void setPaper() {
        // Copies the loaded paper into every widget and selection field, and keeps paper for later
        // handlers. Several later steps depend on the order below.
        paper = paperDetail.getPaper();
        stvTitle.setCenterEditString(paper.getName());
        selectType = paper.getType();
        // Indexes typeList by the server type without a range check.
        stvType.setRightString(typeList[selectType]);
        stvSubject.setRightString(paper.getSubjectName());
        selectSubject = new Subject(paper.getSubjectCode(), paper.getSubjectName());
        selectAnswerType = new HomeworkAnswerType(paper.getAnswerType(), paperDetail.getAnswerTypeName());
        // A folder is restored only when it has a non-empty name; otherwise check will demand one.
        if (paper.getFolderName() != null && paper.getFolderName().length() > 0) {
            selectFolder = new Folder(paper.getFolderId(), paper.getFolderName(), paper.getFolderPath());
            stvFolder.setRightString(paper.getFolderName());
        }
        // A stored file path counts as an uploaded document and shows the clear icon.
        if (paper.getFilePath() != null && paper.getFilePath().length() > 0) {
            uploadPdf = paper.getFilePath();
            stvPdf.setRightString(getString(R.string.upload_sure));
            stvPdf.setRightIcon(R.drawable.icon_clear);
        } else {
            stvPdf.setRightString(getString(R.string.add_paper_pdf_right));
        }

        // Adds through attachFlowAdapter, whose backing list is the fileInfoList that save sends.
        attachFlowAdapter.addTag(paperDetail.getPaperFileList());
        // Server node records are turned into TreeData, the type the node dialog and save work
        // with.
        for (PaperNode paperNode : paperDetail.getPaperNodeList()) {
            TreeData node = new TreeData();
            node.setId(paperNode.getNodeId());
            node.setTitle(paperNode.getNodeName());
            node.setPath(paperNode.getNodePath());
            node.setIsSystemCategory(paperNode.isSystemCategory());
            nodeFlowAdapter.addTag(node);
        }

        for (SelectSchedule schedule : paperDetail.getPaperScheduleList()) {
            // Copies detailId into scheduleDetailId, the field save sends as scheduleDetailId[k].
            schedule.setScheduleDetailId(schedule.getDetailId());
            scheduleFlowAdapter.addTag(schedule);
        }

        // When this changes the switch state, it runs the school-class listener, which empties the
        // group, student, teacher and mark-user lists. That is why it comes before those lists are
        // filled below.
        stvSchoolClassPaper.setSwitchIsChecked(paper.isSchoolClassPaper());
        if (paper.isSchoolClassPaper()) {
            stvSchoolExam.setVisibility(View.VISIBLE);
            // The exam is found by comparing its string value with the paper's numeric exam id.
            if (paper.getSchoolExamId() > 0) {
                List<SelectListItem> schoolExamList = paperDetail.getSchoolExamList();
                for (SelectListItem item : schoolExamList) {
                    if (item.getValue().equals(String.valueOf(paper.getSchoolExamId()))) {
                        schoolExamItem = item;
                        stvSchoolExam.setRightString(item.getText());
                    }
                }
            }
        }
        // Only grade leaders can see, and so change, the school-class switch.
        if (isGradeLeader) {
            stvSchoolClassPaper.setVisibility(View.VISIBLE);
        } else {
            stvSchoolClassPaper.setVisibility(View.GONE);
        }

        tagFlowAdapter.addTag(paperDetail.getTagList());

        mletDescription.setContentText(paper.getDescription());
        stvFile.setRightString(getString(R.string.add_paper_file_right));
        stvShowPaperFile.setCheckBoxChecked(paper.showPaperFile());
        stvAnswerType.setRightString(paperDetail.getAnswerTypeName());
        stvNode.setRightString(getString(R.string.add_paper_node_right));
        stvTag.setRightString(getString(R.string.add_paper_tag_right));
        if (paperDetail.getPaperQuestionInputList() != null && paperDetail.getPaperQuestionInputList().size() > 0) {
            questionList = paperDetail.getPaperQuestionInputList();
            stvQuestion.setRightString(getString(R.string.add_paper_yes_question) + getQuestionCount(questionList) + "题");
        } else {
            stvQuestion.setRightString(getString(R.string.add_paper_no_question));
        }

        // Groups win over students. performClick switches tabs; the tab guard passes because the
        // other list is still empty here.
        if (paperDetail.getGroupList() != null && paperDetail.getGroupList().size() > 0) {
            for (PaperGroup item : paperDetail.getGroupList()) {
                selectGroupList.add(new Group(item));
            }
            setGroup();
            tvGroup.performClick();
        } else if (paperDetail.getUserList() != null && paperDetail.getUserList().size() > 0) {
            for (PaperUser item : paperDetail.getUserList()) {
                selectUserList.add(new User(item));
            }
            setUser();
            tvStudent.performClick();
        }

        // These boxes are set before mark users are loaded, so the checkMark listeners see an
        // empty mark-user list and only the mark boxes can conflict with one another.
        stvMarkGroup.setCheckBoxChecked(paper.isGroupMark());
        stvMarkStudent.setCheckBoxChecked(paper.isStuMark());
        stvMarkSelf.setCheckBoxChecked(paper.isSelfMark());
        stvShare.setCheckBoxChecked(paper.isShare());
        stvNoPoint.setCheckBoxChecked(paper.isNoPoint());
        stvAutoMark.setCheckBoxChecked(paper.isAutoMark());
        // Loaded after setGroup and setUser, since both of those empty selectMarkUserList.
        for (MarkUser item : paperDetail.getMarkUserList()) {
            selectMarkUserList.add(new User(item));
        }
        setMarkUser();
        if (paperDetail.getPaperTaskUser() != null) {
            selectTask = paperDetail.getPaperTaskUser();
            stvTask.setRightString(selectTask.getTaskName());
        }
        stvStartTime.setRightString(StringUtil.dateToString(paper.getStartTime()));
        startTimeStr = StringUtil.dateToString(paper.getStartTime());
        stvEndTime.setRightString(StringUtil.dateToString(paper.getEndTime()));
        endTimeStr = StringUtil.dateToString(paper.getEndTime());
        // A limit that matches a list entry preselects that row. The edit box gets the raw value
        // either way, and it is empty for 0.
        if (paper.getTimeLimit() != 0) {
            for (int i = 0; i < timeList.length; i++) {
                if (timeList[i].equals("" + paper.getTimeLimit())) {
                    selectTimeLimit = i;
                }
            }
            etTimeLimit.setText("" + paper.getTimeLimit());
        } else {
            etTimeLimit.setText("");
        }
        stvTimeLimit.setRightString(timeList[selectTimeLimit]);
        stvIsSendMsg.setCheckBoxChecked(paper.isSendMsg());
        stvIsHideMarkUser.setCheckBoxChecked(paper.isHideMarkUser());

        // School-class papers restore the secret flag and hide agent, student and default-group
        // controls.
        if (paper.isSchoolClassPaper()) {
            stvAgent.setVisibility(View.GONE);
            tvStudent.setVisibility(View.GONE);
            tvDefaultGroup.setVisibility(View.GONE);

            stvIsSecret.setCheckBoxChecked(paper.isSecret());
            rlSecret.setVisibility(View.VISIBLE);
        } else {
            rlSecret.setVisibility(View.GONE);
        }
    }

    //保存或发布
    private void save() {
        // Nothing is sent unless check() passes; each failed rule shows its own toast.
        if (check()) {
            RequestParams params = new RequestParams();
            // A new paper sends the id the server returned for it (0 in getData's case). paper is
            // dereferenced again further down without this guard.
            if (paper != null) {
                params.put("Id", paper.getId());
            }
            params.put("Name", stvTitle.getCenterEditValue());  //试卷名称
            params.put("Type", selectType);
            params.put("subjectCode", selectSubject.getCode());
            params.put("folderId", selectFolder.getId());
            params.put("Description", mletDescription.getContentText());
            params.put("AnswerType", selectAnswerType.getId());
            // A cleared document sends no filepath at all.
            if (uploadPdf != null) {
                params.put("filepath", uploadPdf);  //上传文件路径
            }
            if (questionList.size() > 0) {
                params.put("questions", JSON.toJSONString(questionList));
            }
            params.put("IsSelfAgent", isSelfAgent);
            params.put("IsMultiTime", isMultipleTime);
            params.put("IsPublish", isPublish);
            params.put("IsGroupMark", stvMarkGroup.getCheckBoxIsChecked());
            params.put("IsStuMark", stvMarkStudent.getCheckBoxIsChecked());
            params.put("IsSelfMark", stvMarkSelf.getCheckBoxIsChecked());
            params.put("IsShare", stvShare.getCheckBoxIsChecked());
            params.put("IsNoPoint", stvNoPoint.getCheckBoxIsChecked());
            params.put("IsAutoMark", stvAutoMark.getCheckBoxIsChecked());
            params.put("IsSendMsg", stvIsSendMsg.getCheckBoxIsChecked());
            params.put("IsHideMarkUser", stvIsHideMarkUser.getCheckBoxIsChecked());

            // Exam and secret are only sent for school-class papers.
            params.put("IsSchoolClassPaper", paper.isSchoolClassPaper());
            if (paper.isSchoolClassPaper() && schoolExamItem != null) {
                params.put("SchoolExamId", schoolExamItem.getValue());
            }
            if (paper.isSchoolClassPaper()) {
                params.put("IsSecret", stvIsSecret.getCheckBoxIsChecked());
            }
            params.put("ShowPaperFile", stvShowPaperFile.getCheckBoxIsChecked());
            // Agent goes as the string "1" or "0", unlike the other flags, which are booleans.
            params.put("Agent", isAgent ? "1" : "0");
            if (StringUtil.isNotEmpty(etTimeLimit.getText().toString())) {
                params.put("TimeLimit", etTimeLimit.getText().toString());
            }
            // List fields go as indexed form keys restarting at 0, e.g. two tags produce TagId[0]
            // and TagId[1].
            int k = 0;
            for (FileInfo fileInfo : fileInfoList) {
                params.put("PaperFileName[" + k + "]", fileInfo.getName());
                params.put("PaperFilePath[" + k + "]", fileInfo.getPath());
                k++;
            }
            k = 0;
            for (PaperTag tag : selectTagList) {
                params.put("TagId[" + k + "]", tag.getTagId());
                k++;
            }
            k = 0;
            for (TreeData treeData : selectNodeList) {
                params.put("NodeId[" + k + "]", treeData.getId());
                params.put("IsSystemCategory[" + k + "]", treeData.isSystemCategory());
                k++;
            }
            k = 0;
            for (SelectSchedule schedule : selectScheduleList) {
                params.put("scheduleId[" + k + "]", schedule.getScheduleId());
                params.put("scheduleDetailId[" + k + "]", schedule.getScheduleDetailId());
                params.put("scheduleChapterId[" + k + "]", schedule.getChapterIds());
                params.put("scheduleLesson[" + k + "]", schedule.getLesson());
                k++;
            }
            k = 0;
            for (Group group : selectGroupList) {
                params.put("GroupId[" + k + "]", group.getId());
                // Per-group times are sent alongside each GroupId only when that mode is on;
                // otherwise the shared StartTime/EndTime below are used.
                if (isMultipleTime) {
                    params.put("GroupStartTime[" + k + "]", group.getGroupStartTime());
                    params.put("GroupEndTime[" + k + "]", group.getGroupEndTime());
                }
                k++;
            }
            k = 0;
            for (User user : selectUserList) {
                params.put("StudentId[" + k + "]", user.getId());
                params.put("StudentGroupId[" + k + "]", user.getGroupId());
                k++;
            }
            k = 0;
            for (User user : selectMarkUserList) {
                params.put("MarkId[" + k + "]", user.getId());
                k++;
            }
            // At most one task, always sent at index 0.
            if (selectTask != null) {
                params.put("TaskId[0]", selectTask.getTaskId());
                params.put("TaskName[0]", selectTask.getTaskName());
            }
            if (!isMultipleTime) {
                params.put("StartTime", startTimeStr);
                params.put("EndTime", endTimeStr);
            }
            k = 0;
            // Teacher-group pairs are merged by teacher id into comma-separated group ids.
            // Example: teacher A with groups 5 and 7 and teacher B with group 9 give TeaGroupId
            // values "5,7" and "9". The HashMap decides which teacher gets index 0.
            if (isAgent) {
                Map<Object, String> map = new HashMap<>();
                for (TeacherGroup teacherGroup : selectTeaGroupList) {
                    if (map.containsKey(teacherGroup.getTeacherId())) {
                        String groupIds = map.get(teacherGroup.getTeacherId()) + "," + teacherGroup.getGroupId();
                        map.put(teacherGroup.getTeacherId(), groupIds);
                    } else {
                        map.put(teacherGroup.getTeacherId(), "" + teacherGroup.getGroupId());
                    }
                }
                for (Map.Entry<Object, String> entry : map.entrySet()) {
                    params.put("TeaId[" + k + "]", entry.getKey());
                    params.put("TeaGroupId[" + k + "]", entry.getValue());
                    k++;
                }
            }
            // On success the list screen opens with 0 after publishing or 1 after a draft save,
            // and this form closes.
            httpClient.post("/paper/SaveOrPublish", params, new HttpBaseHandler<Long>(this) {
                @Override
                public BaseResult<Long> getBaseResult(String responseString) {
                    return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>() {
                    });
                }

                @Override
                public void onSuccess(Long data, Header[] headers) {
                    super.onSuccess(data, headers);
                    PaperListActivity.actionStart(AddPaperActivity.this, isPublish ? 0 : 1);
                    finish();
                }
            });
        }
    }

    private boolean check() {
        // Title, subject and folder are always required. The other rules apply only when
        // publishing or in agent mode, so a plain draft can be saved incomplete.
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_paper_title);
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
        // Publishing or agent mode also requires a description.
        if (isAgent || isPublish) {
            if (mletDescription.getContentText().length() == 0) {
                CommonUtils.showToast(R.string.please_input_paper_desc);
                return false;
            }
            if (isAgent) {
                if (selectTeaGroupList.size() == 0) {
                    CommonUtils.showToast(R.string.please_select_agent_teacher);
                    return false;
                }
                // In agent mode the teacher list is required; groups or students are required only
                // when the my-group option is on.
                if (selectGroupList.size() == 0 && selectUserList.size() == 0 && isSelfAgent) {
                    CommonUtils.showToast(R.string.please_select_group);
                    return false;
                }
            } else {
                if (selectGroupList.size() == 0 && selectUserList.size() == 0) {
                    CommonUtils.showToast(R.string.please_select_group);
                    return false;
                }
                // Outside agent mode, exactly one of groups or students must be chosen.
                if (selectGroupList.size() > 0 && selectUserList.size() > 0) {
                    CommonUtils.showToast(R.string.can_not_set_group_user_both);
                    return false;
                }
            }

            // A school-class paper must name its exam before it can be published.
            if (paper.isSchoolClassPaper() && schoolExamItem == null) {
                CommonUtils.showToast("统考卷子必须指定考试");
                return false;
            }
            // Either both shared times, or both times for every selected group, must be set.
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

    private void uploadFile(final List<String> filePaths) {
        // Uploads the first path and, on success, adds it as an attachment, removes it and
        // recurses on the rest. Example: three paths give three uploads in order. The list passed
        // in is emptied, and a failed upload stops the chain because only success continues it.
        if (filePaths.size() > 0) {
            UploadDialog.uploadFile(this, filePaths.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    attachFlowAdapter.addTag(fileInfo);
                    filePaths.remove(0);
                    uploadFile(filePaths);
                }
            });
        }
    }

    /**
     * 上传pdf文件
     */
    private void uploadFile(String filePah) {
        // Uploads one file and records its server path as the paper document, like uploadPdfFile
        // but through UploadDialog.uploadFile.
        UploadDialog.uploadFile(mContext, filePah, 12, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                uploadPdf = uploadResult.getPath();
                stvPdf.setRightString(getString(R.string.upload_sure));
                stvPdf.setRightIcon(R.drawable.icon_clear);
            }
        });
    }

    private void uploadPdfFile(String filePath) {
        // Office upload for the paper document; the returned path becomes uploadPdf and the clear
        // icon appears.
        UploadDialog.uploadOfficeFile(mContext, filePath, 12, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                uploadPdf = uploadResult.getPath();
                stvPdf.setRightString(getString(R.string.upload_sure));
                stvPdf.setRightIcon(R.drawable.icon_clear);
            }
        });
    }

    private void setStepStatus() {
        // Recomputes all three step markers from the current fields. Step 1 needs title, subject
        // and folder; step 2 needs questions; step 3 needs recipients and times.
        boolean isComplete1 = true;
        boolean isComplete2 = true;
        boolean isComplete3 = true;
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue()) || selectSubject == null || selectFolder == null) {
            isComplete1 = false;
        }

        if (questionList.size() > 0) {
            isComplete2 = true;
        } else {
            isComplete2 = false;
        }

        // In agent mode with my-group on, step 3 needs at least one group; students alone do not
        // complete it here.
        if (isAgent) {
            if (selectTeaGroupList.size() == 0) {
                isComplete3 = false;
            }
            if (selectGroupList.size() == 0 && isSelfAgent) {
                isComplete3 = false;
            }
        } else {
            if (selectGroupList.size() == 0 && selectUserList.size() == 0) {
                isComplete3 = false;
            }
            if (selectGroupList.size() > 0 && selectUserList.size() > 0) {
                isComplete3 = false;
            }
        }
        if (!isMultipleTime) {
            if (StringUtil.isEmpty(startTimeStr)) {
                isComplete3 = false;
            }
            if (StringUtil.isEmpty(endTimeStr)) {
                isComplete3 = false;
            }
        } else {
            // In per-group mode, any group missing a start or end time leaves step 3 incomplete.
            for (Group group : selectGroupList) {
                if (StringUtil.isEmpty(group.getGroupStartTime())) {
                    isComplete3 = false;
                }
                if (StringUtil.isEmpty(group.getGroupEndTime())) {
                    isComplete3 = false;
                }
            }
        }

        // A complete step gets the yellow background and its check image; an incomplete one gets
        // the grey outline and no image.
        if (isComplete1) {
            tvStep1.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            imgStep1.setVisibility(View.VISIBLE);
        } else {
            tvStep1.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);
            imgStep1.setVisibility(View.GONE);
        }
        if (isComplete2) {
            tvStep2.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            imgStep2.setVisibility(View.VISIBLE);
        } else {
            tvStep2.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);
            imgStep2.setVisibility(View.GONE);
        }
        if (isComplete3) {
            tvStep3.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            imgStep3.setVisibility(View.VISIBLE);
        } else {
            tvStep3.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);
            imgStep3.setVisibility(View.GONE);
        }
    }
}
