/*
 * Edits an existing paper's settings. It loads the paper detail from /paper/GetPaperDetail using
 * the id passed in the start intent, fills the form in setPaper, and lets the user change folder,
 * document file, attachments, answer type, knowledge nodes, schedules, tags, task and mark users
 * through dialogs and child activities. initView creates the flow adapters and listeners before
 * getData, so the loaded data has adapters to go into. checkMark keeps the marking modes
 * exclusive: group, student, self and named mark users. save validates with check, posts indexed
 * parameters to /paper/ModifyPaperInfo, and on success opens PaperListActivity and finishes.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.TagDialog;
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
import com.renletix.aixuebentea.model.schedule.SelectSchedule;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.DocumentFileActivity;
import com.renletix.aixuebentea.ui.common.FileManagerActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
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
import java.util.List;

public class ModifyPaperInfoActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.stvPdf)
    SuperTextView stvPdf;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.stvAnswerType)
    SuperTextView stvAnswerType;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.stvTag)
    SuperTextView stvTag;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    @Bind(R.id.tfNode)
    TagFlowLayout tfNode;
    @Bind(R.id.tfSchedule)
    TagFlowLayout tfSchedule;
    @Bind(R.id.tfTag)
    TagFlowLayout tfTag;
    @Bind(R.id.stvMarkGroup)
    SuperTextView stvMarkGroup;
    @Bind(R.id.stvMarkStudent)
    SuperTextView stvMarkStudent;
    @Bind(R.id.stvMarkSelf)
    SuperTextView stvMarkSelf;
    @Bind(R.id.stvShare)
    SuperTextView stvShare;
    @Bind(R.id.stvTask)
    SuperTextView stvTask;
    @Bind(R.id.ftlMarkUser)
    FlowTagLayout ftlMarkUser;
    @Bind(R.id.llMark)
    LinearLayout llMark;
    @Bind(R.id.llSave)
    LinearLayout llSave;
    @Bind(R.id.stvIsSendMsg)
    SuperTextView stvIsSendMsg;
    @Bind(R.id.stvAutoMark)
    SuperTextView stvAutoMark;
    @Bind(R.id.stvShowPaperFile)
    SuperTextView stvShowPaperFile;
    @Bind(R.id.stvIsHideMarkUser)
    SuperTextView stvIsHideMarkUser;
    @Bind(R.id.stvIsSecret)
    SuperTextView stvIsSecret;
    @Bind(R.id.rlSecret)
    RelativeLayout rlSecret;

    /**
     * Request code for both mark-user picker activities, matched in onActivityResult so their
     * result replaces selectMarkUserList.
     */
    private final int REQ_MARKUSER = 1004;
    /**
     * Set true in initView only when both the leader-grade and leader-subject preference lists are
     * non-empty.
     */
    private boolean isGradeLeader = false;
    /**
     * Filled from the loaded detail in setPaper. When the detail has groups, only this list is
     * filled and selectUserList stays empty, so the mark-user picker is opened for groups.
     */
    private List<Group> selectGroupList = new ArrayList<>();
    private List<User> selectUserList = new ArrayList<>();
    /**
     * Named mark users. While this list is non-empty, checkMark refuses to let any of the three
     * mark boxes be checked. save sends one MarkId entry per user.
     */
    private List<User> selectMarkUserList = new ArrayList<>();
    /**
     * Assigned only in setPaper after the detail request succeeds. save and the mark-user branch
     * of onClick read it.
     */
    private Paper paper;
    /**
     * 0 when the intent carries no extra, which initView also treats as a new paper when
     * defaulting the send-message switch.
     */
    private long paperId = 0;
    private int selectType = 0;
    private int selectTimeLimit = 0;
    private boolean isSelfAgent = false;
    private boolean isMultipleTime = false;
    private FolderDialog folderDialog;
    /**
     * Server path of the uploaded document, or null when none. save adds the filepath parameter
     * only when this is non-null.
     */
    private String uploadPdf;
    /**
     * The list attachFlowAdapter was built over. Uploads are added through
     * attachFlowAdapter.addTag, while save reads this list for the PaperFileName and PaperFilePath
     * entries.
     */
    List<FileInfo> fileInfoList = new ArrayList<>();
    private Folder selectFolder;
    private CheckNodeDialog nodeDialog;
    private List<TreeData> selectNodeList = new ArrayList<>();
    private List<PaperTag> selectTagList = new ArrayList<>();
    private TagDialog tagDialog;
    private SelectScheduleDialog scheduleDialog;
    private List<SelectSchedule> selectScheduleList = new ArrayList<>();
    private SelectTaskDialog taskDialog;
    private PaperTaskUser selectTask;
    /**
     * Copied into the loaded paper by getData only when the returned paper's id is 0.
     */
    private boolean isSchoolClassPaper = false;
    private FlowTagAdapter markUserTagAdapter;
    private AttachFlowAdapter attachFlowAdapter;
    private NodeFlowAdapter nodeFlowAdapter;
    private TagFlowAdapter tagFlowAdapter;
    private ScheduleFlowAdapter scheduleFlowAdapter;
    private PaperDetail paperDetail;
    private Subject selectSubject;
    private HomeworkAnswerType selectAnswerType;
    /**
     * Fixed answer-type choices shown by the answer-type dialog; filled by initAnswerType.
     */
    private List<HomeworkAnswerType> paperAnswerTypeList = new ArrayList<>();
    private SelectListItem selectSchoolExam;

    /**
     * Stores paperId under ConstantsUtil.BUNDLE, the key initView reads back with a default of 0.
     */
    public static void actionStart(Context context, long paperId) {
        Intent intent = new Intent(context, ModifyPaperInfoActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paperId);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.edit_paper_info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_paper_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives 0, and the detail request is still sent with id 0.
        paperId = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        if (PreferenceUtil.getLeaderGrade().size() > 0 && PreferenceUtil.getLeaderSubject().size() > 0) {
            isGradeLeader = true;
        }
        initAnswerType();
        initTagAdapter();
        initRightClick();
        // The send-message switch is shown only when PreferenceUtil.isXXTong() is true. The value
        // checked here for id 0 is later overwritten by setPaper with paper.isSendMsg() once the
        // detail arrives.
        if (PreferenceUtil.isXXTong()) {
            stvIsSendMsg.setVisibility(View.VISIBLE);
            if (paperId == 0) {
                stvIsSendMsg.setSwitchIsChecked(true);
            }
        } else {
            stvIsSendMsg.setVisibility(View.GONE);
        }
        // getData comes last because its success path calls setPaper, which needs the adapters
        // from initTagAdapter and the listeners from initRightClick already in place.
        getData();
    }

    /**
     * Two fixed entries with ids 0 and 1. The id is what save sends as AnswerType, while the
     * dialog preselects an entry by matching names.
     */
    private void initAnswerType() {
        paperAnswerTypeList.clear();
        paperAnswerTypeList.add(new HomeworkAnswerType(0, "不限"));
        paperAnswerTypeList.add(new HomeworkAnswerType(1, "图片"));
    }

    /**
     * Each flow layout gets an adapter built over the matching selection list with the editable
     * flag set to true. The mark-user layout instead gets an adapter filled by setMarkUser through
     * clearData and addTags.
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
        markUserTagAdapter = new FlowTagAdapter(this);
        ftlMarkUser.setAdapter(markUserTagAdapter);
    }

    /**
     * The right-hand image of the document and task rows acts as a clear button. Each handler acts
     * only when something is selected, resetting the stored value, the label and the add icon.
     */
    private void initRightClick() {
        stvPdf.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (uploadPdf != null) {
                    uploadPdf = null;
                    stvPdf.setRightString(getString(R.string.add_paper_pdf_right));
                    stvPdf.setRightIcon(R.drawable.add);
                }
            }
        });
        stvTask.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectTask != null) {
                    selectTask = null;
                    stvTask.setRightString(getString(R.string.select_paper_task));
                    stvTask.setRightIcon(R.drawable.add);
                }
            }
        });
        // The conflict check runs only when a box is checked. Each box leaves only its own mode
        // out of the test.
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
     * Checks the enabled conditions in a fixed order: group box, student box, named mark users,
     * self box. The first conflict found unchecks stv when it is given, shows that mode's toast
     * and returns false; with no conflict the result is true. Example: the student box is checked
     * while the group box is on, so the call passes isCheckGroup=true. The group test hits,
     * stvMarkStudent is unchecked, check_mark_group is shown and the result is false. If the
     * uncheck is reported back to a listener, that listener ignores it because it acts only on
     * true.
     */
    private boolean checkMark(boolean isCheckGroup, boolean isCheckStudent,
                              boolean isCheckUser, boolean isCheckSelf, SuperTextView stv) {
        if (isCheckGroup) {
            if (stvMarkGroup.getCheckBoxIsChecked()) {
                if (stv != null) {
                    stv.setCheckBoxChecked(false);
                }
                CommonUtils.showToast(getString(R.string.check_mark_group));
                return false;
            }
        }
        if (isCheckStudent) {
            if (stvMarkStudent.getCheckBoxIsChecked()) {
                if (stv != null) {
                    stv.setCheckBoxChecked(false);
                }
                CommonUtils.showToast(getString(R.string.check_mark_student));
                return false;
            }
        }
        if (isCheckUser) {
            if (selectMarkUserList.size() > 0) {
                if (stv != null) {
                    stv.setCheckBoxChecked(false);
                }
                CommonUtils.showToast(getString(R.string.check_mark_user));
                return false;
            }
        }
        if (isCheckSelf) {
            if (stvMarkSelf.getCheckBoxIsChecked()) {
                if (stv != null) {
                    stv.setCheckBoxChecked(false);
                }
                CommonUtils.showToast(getString(R.string.check_mark_self));
                return false;
            }
        }
        return true;
    }

    /**
     * Dispatches by view id. The ids listed here match the views that
     * ModifyPaperInfoActivity$$ViewBinder gives click listeners.
     */
    @OnClick({R.id.llSave, R.id.stvFolder, R.id.stvFile, R.id.stvMarkUser, R.id.stvPdf, R.id.stvSchedule, R.id.stvAnswerType,
            R.id.stvNode, R.id.stvTag, R.id.stvTask})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvFolder:
                // The folder dialog is created once and later refreshed with the current
                // selection. The listener is set again on every open, so the latest callback
                // updates selectFolder and the label.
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
            case R.id.stvPdf:
                // Request code 7 comes back to the matching case in onActivityResult, which
                // accepts only PDF or Word paths.
                DocumentFileActivity.actionStartForResult(this, false, 7);
                break;
            case R.id.stvFile:
                // Results of this dialog arrive in onActivityResult under the UploadDialog request
                // codes and are passed to uploadFile.
                UploadDialog.showUploadDialog(this, 12, true, true, false, false, true, true);
                break;
            case R.id.stvAnswerType:
                // Builds the name array and preselects by name, with position staying 0 when
                // nothing matches. Example: if selectAnswerType's name equals the second entry's
                // name, position becomes 1.
                String[] typeStr = new String[paperAnswerTypeList.size()];
                int position = 0;
                for (int i = 0; i < paperAnswerTypeList.size(); i++) {
                    typeStr[i] = paperAnswerTypeList.get(i).getName();
                    if (selectAnswerType != null && selectAnswerType.getName().equals(paperAnswerTypeList.get(i).getName())) {
                        position = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.paper_answer_type), typeStr, position,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores an index outside the list; which is read before indexing
                                // paperAnswerTypeList.
                                if (which >= paperAnswerTypeList.size()) {
                                    return;
                                }
                                // Updates the selection and label only when the chosen id differs
                                // from the current one.
                                if (selectAnswerType == null || selectAnswerType.getId() != paperAnswerTypeList.get(which).getId()) {
                                    selectAnswerType = paperAnswerTypeList.get(which);
                                    stvAnswerType.setRightString(selectAnswerType.getName());
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvNode:
                // A new node dialog is built on every open, seeded with the current
                // selectNodeList.
                nodeDialog = null;
                if (nodeDialog == null) {
                    nodeDialog = new CheckNodeDialog(mContext, PreferenceUtil.getUserGrade(), selectNodeList, true, 2);
                }
                nodeDialog.setOnSelectNodeListener(new CheckNodeDialog.OnSelectNodeListener() {
                    @Override
                    public void onSelectNode(List<TreeData> nodeList) {
                        // Cleared and refilled in place rather than reassigned, so the field keeps
                        // referring to the list object nodeFlowAdapter was built with.
                        // notifyDataChanged then redraws the node row.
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
                // Schedules are looked up by subject code, so until setPaper sets selectSubject
                // this click does nothing.
                if (selectSubject == null) {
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
                        // This listener dismisses the schedule dialog itself after copying the
                        // selection.
                        scheduleDialog.dismiss();
                    }
                });
                scheduleDialog.show();
                break;
            case R.id.stvTag:
                // The tag dialog is reused, with the current tags pushed in on each later open.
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
            case R.id.stvTask:
                // A new task dialog is built on each open, starting from the current selectTask.
                taskDialog = null;
                if (taskDialog == null) {
                    taskDialog = new SelectTaskDialog(mContext, selectTask);
                }
                taskDialog.setOnSelectTaskListener(new SelectTaskDialog.OnSelectTaskListener() {
                    @Override
                    public void onSelectTask(PaperTaskUser taskUser) {
                        selectTask = taskUser;
                        stvTask.setRightString(taskUser.getTaskName());
                        stvTask.setRightIcon(R.drawable.icon_clear);
                    }
                });
                taskDialog.show();
                break;
            case R.id.stvMarkUser:
                // Passes isCheckUser=false, so an existing mark-user list does not block reopening
                // the picker. Groups take precedence over users when choosing which picker to
                // start; with neither group nor user selected, only a toast is shown.
                if (checkMark(true, true, false, true, null)) {
                    if (selectGroupList.size() > 0) {
                        SelectMarkUserForGroupActivity.actionStartForResult(this, selectGroupList,
                                selectMarkUserList, paper.isSchoolClassPaper(), REQ_MARKUSER);
                    } else if (selectUserList.size() > 0) {
                        SelectMarkUserForUserActivity.actionStartForResult(this, selectUserList, selectMarkUserList, REQ_MARKUSER);
                    } else {
                        CommonUtils.showToast(R.string.add_paper_no_groupanduser);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves all selections unchanged. Each
     * request code turns its result into a list of local paths for uploadFile, except code 7 and
     * REQ_MARKUSER.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case UploadDialog.REQ_IMAGE:
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        List<String> imageList = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            imageList.add(media.getPath());
                        }
                        uploadFile(imageList);
                        break;
                    case UploadDialog.REQ_VIDEO:
                        List<String> videoList = new ArrayList<>();
                        videoList.add(VideoFileActivity.getPath(data));
                        uploadFile(videoList);
                        break;
                    case UploadDialog.REQ_PICTURE:
                        List<String> photoList = new ArrayList<>();
                        photoList.add(PictureActivity.getPath(data));
                        uploadFile(photoList);
                        break;
                    case UploadDialog.REQ_FILE:
                        uploadFile(FileManagerActivity.getPathList(data));
                        break;
                    // The path must pass CommonUtils.isPdf or CommonUtils.isWord; otherwise only a
                    // toast is shown and uploadPdf keeps its previous value.
                    case 7:
                        String pdfPath = FileManagerActivity.getPath(data);
                        if (CommonUtils.isPdf(pdfPath) || CommonUtils.isWord(pdfPath)) {
                            uploadPdfFile(FileManagerActivity.getPath(data));
                        } else {
                            Toast.makeText(this, getString(R.string.file_check_pdf_and_word), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case UploadDialog.REQ_COURSE:
                        // Hand-written content arrives as a string extra and is uploaded only when
                        // it is non-empty.
                        String handWrite = data.getStringExtra(ConstantsUtil.BUNDLE);
                        if (StringUtil.isNotEmpty(handWrite)) {
                            List<String> writeList = new ArrayList<>();
                            writeList.add(handWrite);
                            uploadFile(writeList);
                        }
                        break;
                    case REQ_MARKUSER:
                        // The returned list replaces the field as a whole. setMarkUser then
                        // rebuilds the tag row and accepts a null list by leaving the row empty.
                        selectMarkUserList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                        setMarkUser();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the mark-user tags first, so repeated calls show only the current list, then adds one
     * tag per user name.
     */
    private void setMarkUser() {
        markUserTagAdapter.clearData();
        if (selectMarkUserList != null) {
            List<String> list = new ArrayList<>();
            for (User user : selectMarkUserList) {
                list.add(user.getName());
            }
            markUserTagAdapter.addTags(list);
        }
    }

    public void getData() {
        RequestParams params = new RequestParams();
        params.put("id", paperId);
        // The handler parses the response with fastjson through a TypeReference, keeping the
        // generic PaperDetail type inside BaseResult. Only onSuccess continues on to setPaper.
        httpClient.post("/paper/GetPaperDetail", params, new HttpBaseHandler<PaperDetail>(this) {
            @Override
            public BaseResult<PaperDetail> getBaseResult(String json) {
                BaseResult<PaperDetail> result = JSON.parseObject(json, new TypeReference<BaseResult<PaperDetail>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(PaperDetail data, Header[] headers) {
                paperDetail = data;
                // For a returned paper with id 0, the school-class flag is taken from this
                // activity's field, which starts false.
                if (paperDetail.getPaper().getId() == 0) {
                    paperDetail.getPaper().setIsSchoolClassPaper(isSchoolClassPaper);
                }
                setPaper();
            }
        });
    }

    /**
     * Copies the loaded detail into the form and the selection fields that onClick and save use.
     * The folder is set only when its name is non-empty; otherwise selectFolder stays null and
     * check blocks saving until one is picked. A non-empty file path becomes uploadPdf with the
     * clear icon shown.
     */
    private void setPaper() {
        paper = paperDetail.getPaper();
        stvTitle.setCenterEditString(paper.getName());
        selectType = paper.getType();
        selectSubject = new Subject(paper.getSubjectCode(), paper.getSubjectName());
        selectAnswerType = new HomeworkAnswerType(paper.getAnswerType(), paperDetail.getAnswerTypeName());
        if (paper.getFolderName() != null && paper.getFolderName().length() > 0) {
            selectFolder = new Folder(paper.getFolderId(), paper.getFolderName(), paper.getFolderPath());
            stvFolder.setRightString(paper.getFolderName());
        }
        if (paper.getFilePath() != null && paper.getFilePath().length() > 0) {
            uploadPdf = paper.getFilePath();
            stvPdf.setRightString(getString(R.string.upload_sure));
            stvPdf.setRightIcon(R.drawable.icon_clear);
        } else {
            stvPdf.setRightString(getString(R.string.add_paper_pdf_right));
        }
        attachFlowAdapter.addTag(paperDetail.getPaperFileList());
        for (PaperNode paperNode : paperDetail.getPaperNodeList()) {
            TreeData treeData = new TreeData();
            treeData.setId(paperNode.getNodeId());
            treeData.setTitle(paperNode.getNodeName());
            treeData.setPath(paperNode.getNodePath());
            treeData.setIsSystemCategory(paperNode.isSystemCategory());
            nodeFlowAdapter.addTag(treeData);
        }
        for (SelectSchedule scheduleInfo : paperDetail.getPaperScheduleList()) {
            // Copies detailId into scheduleDetailId, the field save sends as scheduleDetailId, so
            // loaded schedules go back out with their detail id.
            scheduleInfo.setScheduleDetailId(scheduleInfo.getDetailId());
            scheduleFlowAdapter.addTag(scheduleInfo);
        }
        tagFlowAdapter.addTag(paperDetail.getTagList());
        mletDescription.setContentText(paper.getDescription());
        stvFile.setRightString(getString(R.string.add_paper_file_right));
        stvShowPaperFile.setCheckBoxChecked(paper.showPaperFile());
        stvAnswerType.setRightString(paperDetail.getAnswerTypeName());
        stvNode.setRightString(getString(R.string.add_paper_node_right));
        stvTag.setRightString(getString(R.string.add_paper_tag_right));
        // Groups win over users. Users are loaded only when the group list is null or empty, which
        // keeps just one of the two lists non-empty for the mark-user picker.
        if (paperDetail.getGroupList() != null && paperDetail.getGroupList().size() > 0) {
            for (PaperGroup paperGroup : paperDetail.getGroupList()) {
                selectGroupList.add(new Group(paperGroup));
            }
        } else if (paperDetail.getUserList() != null && paperDetail.getUserList().size() > 0) {
            for (PaperUser paperUser : paperDetail.getUserList()) {
                selectUserList.add(new User(paperUser));
            }
        }
        stvMarkGroup.setCheckBoxChecked(paper.isGroupMark());
        stvMarkStudent.setCheckBoxChecked(paper.isStuMark());
        stvMarkSelf.setCheckBoxChecked(paper.isSelfMark());
        stvShare.setCheckBoxChecked(paper.isShare());
        stvAutoMark.setCheckBoxChecked(paper.isAutoMark());
        // Mark users are added after the three mark boxes are set, so a conflict check started by
        // those settings sees an empty mark-user list.
        for (MarkUser markUser : paperDetail.getMarkUserList()) {
            selectMarkUserList.add(new User(markUser));
        }
        setMarkUser();
        // A loaded task sets only the label. The clear icon appears only after a task is picked in
        // the dialog, though the right-image handler clears either way.
        if (paperDetail.getPaperTaskUser() != null) {
            selectTask = paperDetail.getPaperTaskUser();
            stvTask.setRightString(selectTask.getTaskName());
        }
        stvIsSendMsg.setCheckBoxChecked(paper.isSendMsg());
        stvIsHideMarkUser.setCheckBoxChecked(paper.isHideMarkUser());
        // The secret row is shown only for school-class papers, matching save, which sends
        // IsSecret only in that case.
        if (paper.isSchoolClassPaper()) {
            stvIsSecret.setCheckBoxChecked(paper.isSecret());
            rlSecret.setVisibility(View.VISIBLE);
        } else {
            rlSecret.setVisibility(View.GONE);
        }
    }

    /**
     * Sends nothing unless check passes. List values go out as indexed keys, each loop restarting
     * i at 0. Example: two tags give TagId[0] and TagId[1]; three nodes give NodeId[0..2] with
     * matching IsSystemCategory[0..2]. A selected task is sent as the single pair TaskId[0] and
     * TaskName[0]. On success, super.onSuccess runs first, then the paper list opens and this
     * activity finishes.
     */
    private void save() {
        if (check()) {
            RequestParams params = new RequestParams();
            params.put("Id", paper.getId());
            params.put("Name", stvTitle.getCenterEditValue());
            params.put("folderId", selectFolder.getId());
            params.put("Description", mletDescription.getContentText());
            params.put("AnswerType", selectAnswerType.getId());
            if (uploadPdf != null) {
                params.put("filepath", uploadPdf);
            }
            params.put("IsGroupMark", stvMarkGroup.getCheckBoxIsChecked());
            params.put("IsStuMark", stvMarkStudent.getCheckBoxIsChecked());
            params.put("IsSelfMark", stvMarkSelf.getCheckBoxIsChecked());
            params.put("IsShare", stvShare.getCheckBoxIsChecked());
            params.put("IsAutoMark", stvAutoMark.getCheckBoxIsChecked());
            params.put("IsSendMsg", stvIsSendMsg.getCheckBoxIsChecked());
            params.put("IsHideMarkUser", stvIsHideMarkUser.getCheckBoxIsChecked());
            if (paper.isSchoolClassPaper()) {
                params.put("IsSecret", stvIsSecret.getCheckBoxIsChecked());
            }
            params.put("ShowPaperFile", stvShowPaperFile.getCheckBoxIsChecked());
            int i = 0;
            for (FileInfo file : fileInfoList) {
                params.put("PaperFileName[" + i + "]", file.getName());
                params.put("PaperFilePath[" + i + "]", file.getPath());
                i++;
            }
            i = 0;
            for (PaperTag paperTag : selectTagList) {
                params.put("TagId[" + i + "]", paperTag.getTagId());
                i++;
            }
            i = 0;
            for (TreeData treeData : selectNodeList) {
                params.put("NodeId[" + i + "]", treeData.getId());
                params.put("IsSystemCategory[" + i + "]", treeData.isSystemCategory());
                i++;
            }
            i = 0;
            for (SelectSchedule scheduleInfo : selectScheduleList) {
                params.put("scheduleId[" + i + "]", scheduleInfo.getScheduleId());
                params.put("scheduleDetailId[" + i + "]", scheduleInfo.getScheduleDetailId());
                params.put("scheduleChapterId[" + i + "]", scheduleInfo.getChapterIds());
                params.put("scheduleLesson[" + i + "]", scheduleInfo.getLesson());
                i++;
            }
            i = 0;
            for (User user : selectMarkUserList) {
                params.put("MarkId[" + i + "]", user.getId());
                i++;
            }
            if (selectTask != null) {
                params.put("TaskId[0]", selectTask.getTaskId());
                params.put("TaskName[0]", selectTask.getTaskName());
            }
            httpClient.post("/paper/ModifyPaperInfo", params, new HttpBaseHandler<Long>(this) {
                @Override
                public BaseResult<Long> getBaseResult(String json) {
                    BaseResult<Long> result = JSON.parseObject(json, new TypeReference<BaseResult<Long>>() {
                    });
                    return result;
                }

                @Override
                public void onSuccess(Long data, Header[] headers) {
                    super.onSuccess(data, headers);
                    PaperListActivity.actionStart(ModifyPaperInfoActivity.this, 0);
                    finish();
                }
            });
        }
    }

    /**
     * Tests title, then folder, then description. The first failure shows its toast and returns
     * false; an empty description blocks saving just as an empty title does.
     */
    private boolean check() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_paper_title);
            return false;
        }
        if (selectFolder == null) {
            CommonUtils.showToast(R.string.please_select_folder);
            return false;
        }
        if (mletDescription.getContentText().length() == 0) {
            CommonUtils.showToast(R.string.please_input_paper_desc);
            return false;
        }
        return true;
    }

    /**
     * Uploads paths one at a time. Each success adds the file tag, removes the head of the list
     * and recurses, and an empty list ends the chain. Example: [a, b, c] uploads a, then works on
     * [b, c], then [c], then stops. The caller's list is consumed by remove(0). Only a success
     * callback is given, so when an upload does not succeed the remaining paths are not continued
     * here.
     */
    private void uploadFile(final List<String> pathList) {
        if (pathList.size() > 0) {
            UploadDialog.uploadFile(this, pathList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    FileInfo file = new FileInfo();
                    file.setPath(result.getPath());
                    file.setName(result.getName());
                    attachFlowAdapter.addTag(file);
                    pathList.remove(0);
                    uploadFile(pathList);
                }
            });
        }
    }

    /**
     * Uploads a single path and, on success, stores it as the document path with the uploaded
     * label and clear icon, like uploadPdfFile but through UploadDialog.uploadFile.
     */
    private void uploadFile(String path) {
        UploadDialog.uploadFile(mContext, path, 12, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                uploadPdf = result.getPath();
                stvPdf.setRightString(getString(R.string.upload_sure));
                stvPdf.setRightIcon(R.drawable.icon_clear);
            }
        });
    }

    /**
     * Sends the PDF or Word file through uploadOfficeFile. On success the returned path becomes
     * uploadPdf and the row switches to the uploaded label with the clear icon, which
     * initRightClick's handler resets.
     */
    private void uploadPdfFile(String path) {
        UploadDialog.uploadOfficeFile(mContext, path, 12, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                uploadPdf = result.getPath();
                stvPdf.setRightString(getString(R.string.upload_sure));
                stvPdf.setRightIcon(R.drawable.icon_clear);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the base class's addActivity on every resume; onDestroy calls removeActivity.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
