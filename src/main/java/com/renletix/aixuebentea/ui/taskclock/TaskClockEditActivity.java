/*
 * Edits an existing task clock. Its id comes in through the intent, getData fetches the record
 * from the server, and setData copies it into the form and into the selection state (subject,
 * folder, groups, check users, unit). Pickers and dialogs change either that state or the fetched
 * TaskClock object directly; save validates it through check, posts everything to the modify
 * endpoint, broadcasts a refresh and closes. Several handlers dereference taskClock, so they
 * depend on GetDetail having succeeded first. Group check and individual check users exclude each
 * other, and both directions enforce that.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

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
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.renletix.aixuebentea.model.taskclock.TaskClockCheckUser;
import com.renletix.aixuebentea.model.taskclock.TaskClockGroup;
import com.renletix.aixuebentea.model.taskclock.TaskClockTemplet;
import com.renletix.aixuebentea.model.taskclock.TaskClockUnit;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileManagerActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.taskclock.dialog.TempletDialog;
import com.renletix.aixuebentea.ui.taskclock.receiver.TaskClockRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The base activity supplies the layout through getLayoutId and the title through getPageTitle,
 * and calls initView once the views are bound.
 */
public class TaskClockEditActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.ftlGroup)
    FlowTagLayout ftlGroup;
    @Bind(R.id.stvIsNeedSubmitData)
    SuperTextView stvIsNeedSubmitData;
    @Bind(R.id.stvUnit)
    SuperTextView stvUnit;
    @Bind(R.id.stvIsAllowResubmit)
    SuperTextView stvIsAllowResubmit;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvPeriod)
    SuperTextView stvPeriod;
    @Bind(R.id.stvFrequency)
    SuperTextView stvFrequency;
    @Bind(R.id.stvSendMsgTime)
    SuperTextView stvSendMsgTime;
    @Bind(R.id.stvSubmitType)
    SuperTextView stvSubmitType;
    @Bind(R.id.llSave)
    LinearLayout llSave;
    @Bind(R.id.stvGroupCheck)
    SuperTextView stvGroupCheck;
    @Bind(R.id.ftlCheckUser)
    FlowTagLayout ftlCheckUser;

    /**
     * Replaced in initView by the subjects kept in preferences; the subject dialog lists these in
     * order, and its chosen index indexes back into this list.
     */
    List<Subject> subjectList = new ArrayList<>();
    /**
     * Built from the fetched record in setData and replaced by the folder dialog; save sends its
     * id, and check refuses to save while it is null.
     */
    private Folder selectFolder;
    private Subject selectSubject;
    private FlowTagAdapter groupTagAdapter;
    /**
     * Rebuilt from the server's group list in setData; the check-user picker will not open while
     * it is empty.
     */
    private List<Group> selectGroupList = new ArrayList<>();
    private long taskClockId;
    /**
     * The same list is handed to attachFlowAdapter, and save sends one TaskFileName/TaskFilePath
     * pair per entry it holds.
     */
    List<FileInfo> fileInfoList = new ArrayList<>();
    private AttachFlowAdapter attachFlowAdapter;
    /**
     * Position i corresponds to submit-type code i+1, so the order here must match the codes the
     * server stores.
     */
    String[] submitTypeArray = {"图片", "视频", "语音"};
    List<TaskClockUnit> unitList = new ArrayList<>();
    private FlowTagAdapter checkUserTagAdapter;
    /**
     * Filled from the record's check users in setData, and replaced wholesale by the picker's
     * result; a non-empty list blocks group check.
     */
    private List<User> selectCheckUserList = new ArrayList<>();
    /**
     * Request code that marks the result of SelectGroupUserActivity in onActivityResult.
     */
    private static final int REQ_CHECKUSER = 839;
    /**
     * Null until GetDetail succeeds; the unit, submit-type and template handlers write straight
     * into it, and save reads Id, Unit and SubmitType from it.
     */
    private TaskClock taskClock;
    /**
     * Both dialogs are created on first use and reused afterwards; the folder dialog is refreshed
     * with the current selection each time.
     */
    private TempletDialog templetDialog;
    private FolderDialog folderDialog;

    /**
     * The id travels under ConstantsUtil.BUNDLE, the key initView reads it back from.
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, TaskClockEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }
    @Override
    protected String getPageTitle() {
        return getString(R.string.task_clock_edit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskclock_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A start without the extra yields 0, and that 0 is what GetDetail is asked for.
        taskClockId = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        subjectList = PreferenceUtil.getSubject();
        initTagAdapter();
        setNeedSubmitDataSwitch();
        // Unchecks group check again, with a toast, whenever check users are already chosen.
        // setData adds the record's check users before it sets this box, so a record that has both
        // shows the box unchecked.
        stvGroupCheck.setCheckBoxCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (selectCheckUserList.size() > 0) {
                    CommonUtils.showToast(R.string.tip_can_not_set_group_check);
                    stvGroupCheck.setCheckBoxChecked(false);
                }
            }
        });
        // The fetch runs last because its callback fills the adapters and listeners created just
        // above.
        getData();
    }

    private void initTagAdapter() {
        // The trailing true is passed to the attachment adapter as it stands, along with
        // fileInfoList as its backing data.
        attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, true);
        tfFile.setAdapter(attachFlowAdapter);
        groupTagAdapter = new FlowTagAdapter(this);
        ftlGroup.setAdapter(groupTagAdapter);
        checkUserTagAdapter = new FlowTagAdapter(this);
        ftlCheckUser.setAdapter(checkUserTagAdapter);
    }

    /**
     * Copies the switch into taskClock at once and shows the unit row, with its current name, only
     * while the switch is on; save and check read the switch again rather than this copy.
     */
    private void setNeedSubmitDataSwitch() {
        stvIsNeedSubmitData.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                taskClock.setIsNeedSubmitData(isChecked);
                if (isChecked) {
                    stvUnit.setRightString(taskClock.getUnitName());
                    stvUnit.setVisibility(View.VISIBLE);
                } else {
                    stvUnit.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.llImportTemplet, R.id.stvSubject, R.id.stvFolder, R.id.stvFile, R.id.stvSubmitType,
            R.id.stvUnit, R.id.llSave, R.id.stvCheckUser, R.id.stvGroupCheck})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llImportTemplet:
                if (templetDialog == null) {
                    templetDialog = new TempletDialog(mContext);
                }
                // The listener is set again before each show. A chosen template overwrites the
                // name and description both in taskClock and in the visible fields.
                templetDialog.setListener(new TempletDialog.OnChooseTempletListener() {
                    @Override
                    public void onChoose(TaskClockTemplet templet) {
                        taskClock.setName(templet.getName());
                        taskClock.setDescribe(templet.getContent());
                        stvTitle.setCenterEditString(templet.getName());
                        mletDescription.setContentText(templet.getContent());
                    }
                });
                templetDialog.show();
                break;
            case R.id.stvSubject:
                // The preselected row stays 0 unless a subject name matches the current selection.
                // For example, with subjects [A, B, C] and the current name B, row 1 is checked.
                int selected = 0;
                String[] subjectArray = new String[subjectList.size()];
                for (int i = 0; i < subjectList.size(); i++) {
                    subjectArray[i] = subjectList.get(i).getName();
                    if (selectSubject != null && selectSubject.getName() != null && selectSubject.getName().equals(subjectList.get(i).getName())) {
                        selected = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        TaskClockEditActivity.this,
                        getString(R.string.select_subject),
                        subjectArray,
                        selected,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Ignores an index past the list, which keeps the get below in
                                // range.
                                if (i >= subjectList.size()) {
                                    return;
                                }
                                // Matching here is by code, while preselection above is by name.
                                // Picking the subject already chosen leaves the selection and its
                                // label untouched.
                                if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(i).getCode())) {
                                    selectSubject = subjectList.get(i);
                                    stvSubject.setRightString(selectSubject.getName());
                                }
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no));
                break;
            case R.id.stvFolder:
                if (folderDialog == null) {
                    // The first open builds the dialog around the current folder; later opens only
                    // refresh its tree to that folder.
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
            case R.id.stvFile:
                // The chosen picker finishes through onActivityResult, which passes the paths to
                // uploadFile.
                UploadDialog.showUploadDialog(this, 12, true, true, false,
                        false, true, true);
                break;
            case R.id.stvCheckUser:
                // Individual check users are refused while group check is on, and also before any
                // group is chosen, because the picker lists users from selectGroupList.
                if (stvGroupCheck.getCheckBoxIsChecked()) {
                    CommonUtils.showToast(R.string.tip_can_not_set_check_user);
                    return;
                }
                if (selectGroupList == null || selectGroupList.size() == 0) {
                    CommonUtils.showToast(R.string.task_clock_select_group);
                    return;
                }
                SelectGroupUserActivity.actionStartForResult(this, selectGroupList, selectCheckUserList, "", REQ_CHECKUSER);
                break;
            case R.id.stvGroupCheck:
                // Tapping the row can only turn group check on, and only while no check users are
                // chosen.
                if (selectCheckUserList.size() > 0){
                    CommonUtils.showToast(R.string.tip_can_not_set_group_check);
                    return;
                }
                stvGroupCheck.setCheckBoxChecked(true);
                break;
            case R.id.stvUnit:
                // Preselects by matching the stored unit code against each unit's code, falling
                // back to row 0. The choice is written to taskClock as both code and name.
                selected = 0;
                final String[] unitArray = new String[unitList.size()];
                for (int i = 0; i < unitList.size(); i++) {
                    unitArray[i] = unitList.get(i).getName();
                    if (StringUtil.isNotEmpty(taskClock.getUnit()) && taskClock.getUnit().equals(unitList.get(i).getCode())) {
                        selected = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        TaskClockEditActivity.this,
                        getString(R.string.task_clock_select_unit),
                        unitArray,
                        selected,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i >= unitList.size()) {
                                    return;
                                }
                                taskClock.setUnit(unitList.get(i).getCode());
                                taskClock.setUnitName(unitList.get(i).getName());
                                stvUnit.setRightString(unitList.get(i).getName());
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no));
                break;
            case R.id.stvSubmitType:
                // Turns stored codes into zero-based rows, so "1,3" checks rows 0 and 2. A part
                // that is not a number makes parseInt throw.
                final List<Integer> iconSelect = new ArrayList<>();
                if (StringUtil.isNotEmpty(taskClock.getSubmitType())) {
                    String[] submitTypeValues = taskClock.getSubmitType().split(",");
                    if (submitTypeValues.length > 0) {
                        for (String str : submitTypeValues) {
                            iconSelect.add(Integer.parseInt(str) - 1);
                        }
                    }
                }
                new MaterialDialog.Builder(this)
                        .title("设置必须提交类型")
                        .items(submitTypeArray)
                        .itemsCallbackMultiChoice(
                                iconSelect.toArray(new Integer[iconSelect.size()]),
                                new MaterialDialog.ListCallbackMultiChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                        String selectValues = "";
                                        String selectNames = "";
                                        for (int i : which) {
                                            if (StringUtil.isEmpty(selectValues)) {
                                                selectValues = "" + (i + 1);
                                            } else {
                                                selectValues += "," + (i + 1);
                                            }
                                            if (StringUtil.isEmpty(selectNames)) {
                                                selectNames = "" + submitTypeArray[i];
                                            } else {
                                                selectNames += "," + submitTypeArray[i];
                                            }
                                        }
                                        taskClock.setSubmitType(selectValues);
                                        taskClock.setSubmitTypeStr(selectNames);
                                        stvSubmitType.setRightString(StringUtil.isEmpty(selectNames) ? "不限" : selectNames);
                                        return false;
                                    }
                                })
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .show();
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but RESULT_OK, including a cancelled picker, is dropped; each branch assumes
        // data is present.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> pathList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        pathList.add(localMedia.getPath());
                    }
                    uploadFile(pathList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    // Video, camera-photo and file pickers each read their paths through the
                    // launching activity's own helper, and all of them go to the same sequential
                    // upload.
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
                case UploadDialog.REQ_COURSE:
                    // A capture with an empty path is skipped and starts no upload.
                    String capturePath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(capturePath)) {
                        List<String> captureList = new ArrayList<>();
                        captureList.add(capturePath);
                        uploadFile(captureList);
                    }
                    break;
                case REQ_CHECKUSER:
                    // Replaces the list with what the picker returns, then redraws the tags. The
                    // cast is unchecked, so the extra must be a List of User.
                    selectCheckUserList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setCheckUser();
                    break;
            }
        }
    }

    /**
     * Uploads one path at a time: it sends the head, and on success adds the attachment tag,
     * removes the head and recurses. For [a, b, c] this makes three uploads in that order, and it
     * stops when the list is empty. A failed upload has no callback here, so the paths after it
     * are not sent. The caller's list is consumed and must support remove.
     */
    private void uploadFile(final List<String> pathList) {
        if (pathList.size() > 0) {
            UploadDialog.uploadFile(this, pathList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    attachFlowAdapter.addTag(fileInfo);
                    pathList.remove(0);
                    uploadFile(pathList);
                }
            });
        }
    }

    public void getData() {
        // The record id is posted as a form parameter, and the reply is parsed by fastjson into a
        // BaseResult wrapping a TaskClock.
        RequestParams params = new RequestParams();
        params.put("id", taskClockId);
        httpClient.post("/taskClock/GetDetail", params, new HttpBaseHandler<TaskClock>(this) {
            @Override
            public BaseResult<TaskClock> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<TaskClock>>() {
                });
            }

            @Override
            public void onSuccess(TaskClock result, Header[] headers) {
                // Stores the record before copying its unit list, since the unit dialog and
                // setData both read from it.
                taskClock = result;
                unitList.clear();
                unitList.addAll(taskClock.getUnitList());
                setData();
            }
        });
    }

    private void setData() {
        stvTitle.setCenterEditString(taskClock.getName());
        stvSubject.setRightString(taskClock.getSubjectName());
        // Seeds the subject and folder from the record, so a save without touching those pickers
        // still sends the stored values and passes check.
        selectSubject = new Subject(taskClock.getSubjectCode(), taskClock.getSubjectName());
        stvFolder.setRightString(taskClock.getFolderName());
        selectFolder = new Folder(taskClock.getFolderId(), taskClock.getFolderName(), taskClock.getFolderPath());
        mletDescription.setContentText(taskClock.getDescribe());
        // Appends to the check-user list without clearing it first, unlike the group list below.
        for (TaskClockCheckUser checkUser : taskClock.getCheckUserList()) {
            selectCheckUserList.add(new User(checkUser));
        }
        stvGroupCheck.setCheckBoxChecked(taskClock.isGroupCheck());
        setCheckUser();
        // The record's attachments go through the adapter, so they join the list that save sends.
        attachFlowAdapter.addTag(taskClock.getFileList());
        stvIsNeedSubmitData.setSwitchIsChecked(taskClock.isNeedSubmitData());
        if (taskClock.isNeedSubmitData()) {
            stvUnit.setRightString(taskClock.getUnitName());
            stvUnit.setVisibility(View.VISIBLE);
        } else {
            stvUnit.setVisibility(View.GONE);
        }
        // Groups are cleared and rebuilt from id and name only, which is all the tags and the
        // check-user picker use.
        selectGroupList.clear();
        for (TaskClockGroup group : taskClock.getGroupList()) {
            Group selectGroup = new Group();
            selectGroup.setId(group.getGroupId());
            selectGroup.setName(group.getGroupName());
            selectGroupList.add(selectGroup);
        }
        setGroup();
        stvIsAllowResubmit.setSwitchIsChecked(taskClock.isAllowResubmit());
        stvStartTime.setRightString(taskClock.getStartDateStr());
        // The period is shown as a string, so a value of 7 displays as "7".
        stvPeriod.setRightString("" + taskClock.getPeriod());
        stvFrequency.setRightString(taskClock.getFrequencyStr());
        stvSendMsgTime.setRightString(taskClock.getSendMsgTime());
        stvSubmitType.setRightString(taskClock.getSubmitTypeStr());
    }

    private void setGroup() {
        // Clears before re-adding, so repeated calls never show duplicate tags.
        groupTagAdapter.clearData();
        if (selectGroupList != null) {
            List<String> list = new ArrayList<>();
            for (Group role : selectGroupList) {
                list.add(role.getName());
            }
            groupTagAdapter.addTags(list);
        }
    }

    private void setCheckUser() {
        // Same rebuild as setGroup, listing names of the current check users.
        checkUserTagAdapter.clearData();
        if (selectCheckUserList != null) {
            List<String> list = new ArrayList<>();
            for (User user : selectCheckUserList) {
                list.add(user.getName());
            }
            checkUserTagAdapter.addTags(list);
        }
    }

    private void save() {
        // Nothing is sent unless every rule in check passes.
        if (!check()) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("Id", taskClock.getId());
        // The name and description come from the edit fields, so typed changes win over
        // taskClock's copies; Unit is always sent from taskClock, even when the switch is off.
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("subjectCode", selectSubject.getCode());
        params.put("folderId", selectFolder.getId());
        params.put("describe", mletDescription.getContentText());
        params.put("IsNeedSubmitData", stvIsNeedSubmitData.getSwitchIsChecked());
        params.put("IsAllowResubmit", stvIsAllowResubmit.getSwitchIsChecked());
        params.put("Unit", taskClock.getUnit());
        params.put("IsGroupCheck", stvGroupCheck.getCheckBoxIsChecked());
        int index = 0;
        // "1,3" becomes SubmitTypeValue[0]=1 and SubmitTypeValue[1]=3. No submit type sends none.
        if (StringUtil.isNotEmpty(taskClock.getSubmitType())) {
            for (String submitType : taskClock.getSubmitType().split(",")) {
                params.put("SubmitTypeValue[" + index + "]", submitType);
                index++;
            }
        }
        // Each list gets its own indices starting at 0; check users send user id and group id in
        // two arrays that share the same index.
        index = 0;
        for (FileInfo fileInfo : fileInfoList) {
            params.put("TaskFileName[" + index + "]", fileInfo.getName());
            params.put("TaskFilePath[" + index + "]", fileInfo.getPath());
            index++;
        }
        index = 0;
        for (User checkUser : selectCheckUserList) {
            params.put("CheckUserId[" + index + "]", checkUser.getId());
            params.put("CheckUserGroupId[" + index + "]", checkUser.getGroupId());
            index++;
        }
        httpClient.post("/taskClock/ModifyTaskClock", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                // On success the broadcast lets listening screens reload, and the activity closes;
                // a failure leaves the form open as it was.
                super.onSuccess(result, headers);
                CommonUtils.showToast("保存成功");
                TaskClockRefreshReceiver.sendBroadcast(TaskClockEditActivity.this);
                finish();
            }
        });
    }

    /**
     * Rules are tried in order, and the first one that fails shows its toast and stops. A unit is
     * required only while the need-submit-data switch is on.
     */
    private boolean check() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast("请输入名称");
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
        if (stvIsNeedSubmitData.getSwitchIsChecked() && StringUtil.isEmpty(taskClock.getUnit())) {
            CommonUtils.showToast("请设置统计单位");
            return false;
        }

        return true;
    }

    @Override
    protected void onResume() {
        // Registers with the base activity here and unregisters in onDestroy, so the two calls
        // stay paired.
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
