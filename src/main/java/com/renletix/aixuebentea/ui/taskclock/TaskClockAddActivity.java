/*
 * Builds a new task clock from a server-supplied default and saves it. initView loads subjects
 * from preferences, attaches the tag adapters, then calls getData. getData fills the shared
 * taskClock model, and setData copies it into the widgets. From then on, the pickers in onClick
 * write their choices into taskClock and into the matching row. Groups, check users and uploaded
 * files come back from other screens through onActivityResult and are redrawn as tags. save runs
 * check first, then posts the widget values and taskClock fields as indexed form parameters,
 * broadcasts a refresh and finishes.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.renletix.aixuebentea.dialog.DateTimeDialog;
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
import com.renletix.aixuebentea.model.taskclock.TaskClockGroup;
import com.renletix.aixuebentea.model.taskclock.TaskClockTemplet;
import com.renletix.aixuebentea.model.taskclock.TaskClockUnit;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileManagerActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.task.SelectGroupActivity;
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
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskClockAddActivity extends BaseTitleBarActivity {
    /**
     * Request code for the check-user picker; onActivityResult matches it together with REQ_GROUP
     * and UploadDialog's codes in one switch.
     */
    private static final int REQ_CHECKUSER = 210;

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
    @Bind(R.id.stvGroupCheck)
    SuperTextView stvGroupCheck;
    @Bind(R.id.ftlCheckUser)
    FlowTagLayout ftlCheckUser;
    @Bind(R.id.llSave)
    LinearLayout llSave;

    /**
     * Created on the first folder click and reused afterwards; later clicks call refreshTree with
     * the current selection instead of building a new dialog.
     */
    private FolderDialog folderDialog;
    private TempletDialog templetDialog;
    /**
     * Stays null until the default-load request succeeds. Unit, start date, period, frequency,
     * send time and submit type are kept here rather than read back from the rows, and save sends
     * them from this object.
     */
    private TaskClock taskClock;
    /**
     * Set from the default in setData and replaced by the folder dialog; save sends its id.
     */
    private Folder selectFolder;
    private FlowTagAdapter checkUserTagAdapter;
    private FlowTagAdapter groupTagAdapter;
    private AttachFlowAdapter attachFlowAdapter;

    /**
     * Replaced in initView by the subjects stored in preferences; it feeds the subject choice
     * dialog.
     */
    List<Subject> subjectList = new ArrayList<>();
    private Subject selectSubject;
    /**
     * Replaced by setData, the default-group request or the group picker result; each change is
     * followed by setGroup so the tags match the list.
     */
    private List<Group> selectGroupList = new ArrayList<>();
    private final int REQ_GROUP = 1001;
    /**
     * Backing list handed to AttachFlowAdapter; save reads its entries as the task's files.
     */
    List<FileInfo> fileInfoList = new ArrayList<>();
    /**
     * Position i is stored in taskClock's frequency as i + 1, so the first label maps to "1" and
     * the last to "7".
     */
    String[] frequencyArray = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Uses the same i + 1 encoding as frequencyArray, giving codes 1 to 3 in taskClock's submit
     * type.
     */
    String[] submitTypeArray = new String[]{"图片", "视频", "语音"};
    List<TaskClockUnit> unitList = new ArrayList<>();
    /**
     * Filled with 1 to 90 by initPeriodList; these are the only periods the picker offers.
     */
    List<Integer> periodList = new ArrayList<>();
    /**
     * While this is non-empty, group check cannot be turned on, and the reverse is enforced in
     * onClick.
     */
    private List<User> selectCheckUserList = new ArrayList<>();


    /**
     * Starts the screen without extras; all initial data comes from the server default.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TaskClockAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.task_clock_add);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskclock_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Adapters must exist before getData because setData adds tags to them. The switch
        // listener is attached before data arrives, so when setData sets the switch, taskClock is
        // already assigned.
        subjectList = PreferenceUtil.getSubject();
        initTagAdapter();
        setNeedSubmitDataSwitch();
        initPeriodList();
        // Reverts a tick of the group-check box whenever check users are already chosen. Group
        // check and individual check users are therefore never both set from this screen.
        stvGroupCheck.setCheckBoxCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (selectCheckUserList.size() > 0) {
                    CommonUtils.showToast(R.string.tip_can_not_set_group_check);
                    stvGroupCheck.setCheckBoxChecked(false);
                }
            }
        });
        getData();
    }

    private void initTagAdapter() {
        // The adapter is given fileInfoList directly, so tags shown in tfFile and files sent by
        // save share one list.
        attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, true);
        tfFile.setAdapter(attachFlowAdapter);

        groupTagAdapter = new FlowTagAdapter(this);
        ftlGroup.setAdapter(groupTagAdapter);

        checkUserTagAdapter = new FlowTagAdapter(this);
        ftlCheckUser.setAdapter(checkUserTagAdapter);
    }

    private void setNeedSubmitDataSwitch() {
        // Keeps the model's need-submit flag and the unit row in step. Turning it on shows stvUnit
        // with the current unit name; turning it off hides the row without clearing the unit.
        // setData repeats the same visibility rule.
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

    private void initPeriodList() {
        // Inclusive range: 90 entries, with value v at index v - 1.
        for (int i = 1; i <= 90; i++) {
            periodList.add(i);
        }
    }

    @OnClick({R.id.stvStartTime, R.id.stvPeriod, R.id.stvFolder, R.id.stvFrequency, R.id.tvDefaultGroup, R.id.llImportTemplet
            , R.id.stvSubject, R.id.stvUnit, R.id.stvSendMsgTime, R.id.stvSubmitType, R.id.stvFile, R.id.llAddGroup, R.id.stvCheckUser
            , R.id.stvGroupCheck, R.id.llSave})
    public void onClick(View view) {
        // All bound clicks arrive here; every branch except llSave, llAddGroup, tvDefaultGroup,
        // stvCheckUser and stvGroupCheck reads or writes taskClock, so those branches work only
        // after getData has succeeded.
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvFile:
                // The chosen source returns through onActivityResult under one of UploadDialog's
                // request codes; the same 12 is passed again to UploadDialog.uploadFile.
                UploadDialog.showUploadDialog(this, 12, true,
                        true, false, false, true, true);
                break;
            case R.id.llAddGroup:
                // The group picker and the default-group request both need a subject code, so
                // nothing starts until a subject is set.
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    break;
                }
                SelectGroupActivity.actionStartForResult(this, selectGroupList, selectSubject.getCode(), REQ_GROUP);
                break;
            case R.id.stvGroupCheck:
                // Tapping the row can only check the box, never uncheck it; with check users
                // present it refuses and shows a tip.
                if (selectCheckUserList.size() > 0) {
                    CommonUtils.showToast(R.string.tip_can_not_set_group_check);
                } else {
                    stvGroupCheck.setCheckBoxChecked(true);
                }
                break;
            case R.id.stvCheckUser:
                // Individual check users are refused while group check is on and need at least one
                // group. The picker receives the current groups and users, so the result replaces
                // the whole user list.
                if (stvGroupCheck.getCheckBoxIsChecked()) {
                    CommonUtils.showToast(R.string.tip_can_not_set_check_user);
                    break;
                }
                if (selectGroupList == null || selectGroupList.size() == 0) {
                    CommonUtils.showToast(R.string.task_clock_select_group);
                    break;
                }
                SelectGroupUserActivity.actionStartForResult(this, selectGroupList, selectCheckUserList, "", REQ_CHECKUSER);
                break;
            case R.id.tvDefaultGroup:
                if (selectSubject == null) {
                    CommonUtils.showToast(R.string.please_set_subject);
                    break;
                }
                setDefaultGroup();
                break;
            case R.id.stvSubject:
                // Lists subjects by name and preselects the one whose name matches the current
                // subject; if none matches, index 0 is preselected.
                String[] items = new String[subjectList.size()];
                int selectSub = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    items[i] = subjectList.get(i).getName();
                    if (selectSubject != null && selectSubject.getName() != null && selectSubject.getName().equals(subjectList.get(i).getName())) {
                        selectSub = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject), items, selectSub,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores any index at or past the list end, so an unmatched
                                // callback value cannot go out of bounds.
                                if (which >= subjectList.size()) {
                                    return;
                                }
                                // Replaces the subject only when its code differs. Re-choosing the
                                // same subject changes nothing, and groups chosen earlier are kept
                                // either way.
                                if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(which).getCode())) {
                                    selectSubject = subjectList.get(which);
                                    stvSubject.setRightString(selectSubject.getName());
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvFolder:
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, selectFolder, 0);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        selectFolder = folder;
                        stvFolder.setRightString(selectFolder.getName());
                    }
                });
                folderDialog.show();
                break;
            case R.id.llImportTemplet:
                if (templetDialog == null) {
                    templetDialog = new TempletDialog(mContext);
                }
                // The listener is replaced on every click, so the reused dialog always writes into
                // the current taskClock. A chosen template overwrites the name and description
                // both in the model and on screen.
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
            case R.id.stvUnit:
                // Preselects the unit whose code equals taskClock's unit; with no unit set, index
                // 0 is preselected.
                items = new String[unitList.size()];
                int index = 0;
                for (int i = 0; i < unitList.size(); i++) {
                    items[i] = unitList.get(i).getName();
                    if (StringUtil.isNotEmpty(taskClock.getUnit()) && taskClock.getUnit().equals(unitList.get(i).getCode())) {
                        index = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.task_clock_select_unit), items, index,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= unitList.size()) {
                                    return;
                                }
                                // Stores both the code and the name: save sends the code, and the
                                // switch listener redisplays the name.
                                taskClock.setUnit(unitList.get(which).getCode());
                                taskClock.setUnitName(unitList.get(which).getName());
                                stvUnit.setRightString(unitList.get(which).getName());
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvStartTime: {
                Date date = taskClock.getStartDate();
                DateTimeDialog.showDateDialog(mContext, date, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        // Round-tripping through "yyyy-MM-dd" drops the time of day, so a pick at
                        // 15:40 is stored as that date at 00:00 and as the matching date string
                        // that save sends.
                        String time = StringUtil.dateToString(date, "yyyy-MM-dd");
                        stvStartTime.setRightString(time);
                        taskClock.setStartDate(StringUtil.stringToDate(time, "yyyy-MM-dd"));
                        taskClock.setStartDateStr(time);
                    }
                });
                break;
            }
            case R.id.stvPeriod:
                // Preselects the entry equal to the current period. A period of 30 gives index 29,
                // while 0 or any value outside 1 to 90 falls back to index 0.
                items = new String[periodList.size()];
                index = 0;
                for (int i = 0; i < periodList.size(); i++) {
                    items[i] = "" + String.valueOf(periodList.get(i));
                    if (taskClock.getPeriod() == periodList.get(i)) {
                        index = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.task_clock_select_period), items, index,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= periodList.size()) {
                                    return;
                                }
                                taskClock.setPeriod(periodList.get(which));
                                stvPeriod.setRightString("" + String.valueOf(periodList.get(which)));
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvFrequency: {
                // Turns the stored codes into zero-based preselection: "1,3" becomes indices 0 and
                // 2. A non-numeric code would throw from parseInt.
                List<Integer> indices = new ArrayList<>();
                if (StringUtil.isNotEmpty(taskClock.getFrequency())) {
                    String[] frequencies = taskClock.getFrequency().split(",");
                    if (frequencies.length > 0) {
                        for (String frequencie : frequencies) {
                            indices.add(Integer.parseInt(frequencie) - 1);
                        }
                    }
                }
                new MaterialDialog.Builder(this)
                        .title("设置打卡频次")
                        .items(frequencyArray)
                        .itemsCallbackMultiChoice(indices.toArray(new Integer[indices.size()]), new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                // Rebuilds both strings from the selected indices in the order
                                // given: indices 0 and 2 give frequency "1,3" and the first and
                                // third labels joined by a comma. An empty selection leaves both
                                // empty, which check later rejects.
                                String frequency = "";
                                String frequencyStr = "";
                                for (Integer i : which) {
                                    if (StringUtil.isEmpty(frequency)) {
                                        frequency = "" + (i + 1);
                                    } else {
                                        frequency = frequency + "," + (i + 1);
                                    }
                                    if (StringUtil.isEmpty(frequencyStr)) {
                                        frequencyStr = frequencyStr + frequencyArray[i];
                                    } else {
                                        frequencyStr = frequencyStr + "," + frequencyArray[i];
                                    }
                                }
                                taskClock.setFrequency(frequency);
                                taskClock.setFrequencyStr(frequencyStr);
                                stvFrequency.setRightString(StringUtil.isEmpty(frequencyStr) ? "" : frequencyStr);
                                return false;
                            }
                        })
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .show();
                break;
            }
            case R.id.stvSendMsgTime: {
                // Builds the picker's start value from today's date plus the stored "HH:mm" and
                // ":00". For example, "20:30" becomes today at 20:30:00, so the picker opens on
                // the saved time.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(StringUtil.stringToDate(StringUtil.dateToString(new Date(), "yyyy-MM-dd") + " " + taskClock.getSendMsgTime() + ":00"));
                // setType enables only the hour and minute columns; the picked time is stored as
                // "HH:mm", the same form that the start value above parses.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(Date date, View v) {
                        taskClock.setSendMsgTime(StringUtil.dateToString(date, "HH:mm"));
                        stvSendMsgTime.setRightString(StringUtil.dateToString(date, "HH:mm"));
                    }
                })
                        .setType(false, false, false, true, true, false)
                        .setTitleText("时间选择")
                        .setDate(calendar)
                        .build()
                        .show();
                break;
            }
            case R.id.stvSubmitType: {
                // Same i + 1 encoding as frequency, but an empty submit type is allowed by check
                // and shows a fallback label instead of a blank.
                List<Integer> indices = new ArrayList<>();
                if (StringUtil.isNotEmpty(taskClock.getSubmitType())) {
                    String[] subTypes = taskClock.getSubmitType().split(",");
                    if (subTypes.length > 0) {
                        for (String frequencie : subTypes) {
                            indices.add(Integer.parseInt(frequencie) - 1);
                        }
                    }
                }
                new MaterialDialog.Builder(this)
                        .title("设置必须提交类型")
                        .items(submitTypeArray)
                        .itemsCallbackMultiChoice(indices.toArray(new Integer[indices.size()]), new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                String submitType = "";
                                String submitTypeStr = "";
                                for (Integer i : which) {
                                    if (StringUtil.isEmpty(submitType)) {
                                        submitType = "" + (i + 1);
                                    } else {
                                        submitType = submitType + "," + (i + 1);
                                    }
                                    if (StringUtil.isEmpty(submitTypeStr)) {
                                        submitTypeStr = submitTypeStr + submitTypeArray[i];
                                    } else {
                                        submitTypeStr = submitTypeStr + "," + submitTypeArray[i];
                                    }
                                }
                                taskClock.setSubmitType(submitType);
                                taskClock.setSubmitTypeStr(submitTypeStr);
                                stvSubmitType.setRightString(StringUtil.isEmpty(submitTypeStr) ? "不限" : submitTypeStr);
                                return false;
                            }
                        })
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .show();
                break;
            }
        }
    }

    private void setDefaultGroup() {
        // Clears the group tag views before the request, so the tags are empty until onSuccess
        // redraws them from selectGroupList.
        ftlGroup.removeAllViews();
        RequestParams params = new RequestParams();
        params.put("subjectCode", selectSubject.getCode());
        httpClient.get("/group/GetDefaultGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> groupList, Header[] headers) {
                // An empty default list shows a tip, keeps the previous selection and redraws its tags.
                if (groupList.size() == 0) {
                    CommonUtils.showToast(R.string.tip_not_has_default_group);
                    setGroup();
                    return;
                }
                // A non-empty default replaces the whole selection rather than merging with it.
                selectGroupList.clear();
                selectGroupList.addAll(groupList);
                setGroup();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled picker leaves groups, users and files
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    // Multiple chosen images are collected into one path list and uploaded one
                    // after another.
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    List<String> pathList = new ArrayList<>();
                    for (LocalMedia localMedia : localMedias) {
                        pathList.add(localMedia.getPath());
                    }
                    uploadFile(pathList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    pathList = new ArrayList<>();
                    pathList.add(VideoFileActivity.getPath(data));
                    uploadFile(pathList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    pathList = new ArrayList<>();
                    pathList.add(PictureActivity.getPath(data));
                    uploadFile(pathList);
                    break;
                case UploadDialog.REQ_COURSE:
                    // The course picker may return no path; in that case nothing is uploaded.
                    String path = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(path)) {
                        pathList = new ArrayList<>();
                        pathList.add(path);
                        uploadFile(pathList);
                    }
                    break;
                case UploadDialog.REQ_FILE:
                    pathList = FileManagerActivity.getPathList(data);
                    uploadFile(pathList);
                    break;
                case REQ_GROUP:
                    // Replaces the list object itself with the picker's serialized list, so later
                    // reads, including save, use the returned copy.
                    selectGroupList = (List<Group>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setGroup();
                    break;
                case REQ_CHECKUSER:
                    selectCheckUserList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setCheckUser();
                    break;
            }
        }
    }

    /**
     * Uploads the head of the list, adds its tag on success, removes it and recurses, so files go
     * up one at a time in order. The next upload starts only from the success callback. The list
     * passed in is emptied as uploads finish, so it must be mutable. An empty list does nothing.
     */
    private void uploadFile(List<String> pathList) {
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

    /**
     * Loads the default task clock with no parameters. On success it becomes the shared model, its
     * unit list replaces the local one, and setData fills the form.
     */
    public void getData() {
        RequestParams params = new RequestParams();
        httpClient.post("/taskClock/GetDefault", params, new HttpBaseHandler<TaskClock>(this) {
            @Override
            public BaseResult<TaskClock> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<TaskClock>>() {
                });
            }

            @Override
            public void onSuccess(TaskClock clock, Header[] headers) {
                taskClock = clock;
                unitList.clear();
                unitList.addAll(taskClock.getUnitList());
                setData();
            }
        });
    }

    /**
     * Copies the default into every row and rebuilds the subject and folder selections from their
     * stored codes and names. Fields not set here, such as check users and group check, keep their
     * layout state.
     */
    private void setData() {
        stvTitle.setCenterEditString(taskClock.getName());
        stvSubject.setRightString(taskClock.getSubjectName());
        selectSubject = new Subject(taskClock.getSubjectCode(), taskClock.getSubjectName());
        stvFolder.setRightString(taskClock.getFolderName());
        selectFolder = new Folder(taskClock.getFolderId(), taskClock.getFolderName(), taskClock.getFolderPath());
        mletDescription.setContentText(taskClock.getDescribe());
        attachFlowAdapter.addTag(taskClock.getFileList());
        stvIsNeedSubmitData.setSwitchIsChecked(taskClock.isNeedSubmitData());
        if (taskClock.isNeedSubmitData()) {
            stvUnit.setRightString(taskClock.getUnitName());
            stvUnit.setVisibility(View.VISIBLE);
        } else {
            stvUnit.setVisibility(View.GONE);
        }
        selectGroupList.clear();
        // The default's groups are converted to Group objects carrying only id and name, which is
        // all setGroup and save use.
        for (TaskClockGroup taskClockGroup : taskClock.getGroupList()) {
            Group group = new Group();
            group.setId(taskClockGroup.getGroupId());
            group.setName(taskClockGroup.getGroupName());
            selectGroupList.add(group);
        }
        setGroup();
        stvIsAllowResubmit.setSwitchIsChecked(taskClock.isAllowResubmit());
        stvStartTime.setRightString(taskClock.getStartDateStr());
        stvPeriod.setRightString("" + taskClock.getPeriod());
        stvFrequency.setRightString(taskClock.getFrequencyStr());
        stvSendMsgTime.setRightString(taskClock.getSendMsgTime());
        stvSubmitType.setRightString(taskClock.getSubmitTypeStr());
    }

    /**
     * Clears the tags, then re-adds one per selected group name; a null list leaves the tags
     * empty.
     */
    private void setGroup() {
        groupTagAdapter.clearData();
        if (selectGroupList != null) {
            List<String> displays = new ArrayList<>();
            for (Group group : selectGroupList) {
                displays.add(group.getName());
            }
            groupTagAdapter.addTags(displays);
        }
    }

    private void setCheckUser() {
        checkUserTagAdapter.clearData();
        if (selectCheckUserList != null) {
            List<String> displays = new ArrayList<>();
            for (User user : selectCheckUserList) {
                displays.add(user.getName());
            }
            checkUserTagAdapter.addTags(displays);
        }
    }

    /**
     * Sends nothing unless check passes. Name, description and the two switches come from the
     * widgets; unit, dates, period, frequency and send time come from taskClock.
     */
    private void save() {
        if (check()) {
            RequestParams params = new RequestParams();
            params.put("Id", taskClock.getId());
            params.put("Name", stvTitle.getCenterEditValue());
            params.put("subjectCode", selectSubject.getCode());
            params.put("folderId", selectFolder.getId());
            params.put("describe", mletDescription.getContentText());
            params.put("IsNeedSubmitData", stvIsNeedSubmitData.getSwitchIsChecked());
            params.put("Unit", taskClock.getUnit());
            params.put("IsAllowResubmit", stvIsAllowResubmit.getSwitchIsChecked());
            params.put("StartDate", taskClock.getStartDateStr());
            params.put("Period", taskClock.getPeriod());
            params.put("SendMsgTime", taskClock.getSendMsgTime());
            params.put("IsGroupCheck", stvGroupCheck.getCheckBoxIsChecked());
            // The split is reached only after check has rejected an empty frequency. "1,3" becomes
            // FrequencyValue[0]=1 and FrequencyValue[1]=3.
            String[] frequencies = taskClock.getFrequency().split(",");
            int index = 0;
            for (String f : frequencies) {
                params.put("FrequencyValue[" + index + "]", f);
                index++;
            }
            index = 0;
            // An empty submit type adds no SubmitTypeValue entries at all.
            if (StringUtil.isNotEmpty(taskClock.getSubmitType())) {
                String[] submitTypes = taskClock.getSubmitType().split(",");
                for (String s : submitTypes) {
                    params.put("SubmitTypeValue[" + index + "]", s);
                    index++;
                }
            }
            index = 0;
            for (FileInfo fileInfo : fileInfoList) {
                params.put("TaskFileName[" + index + "]", fileInfo.getName());
                params.put("TaskFilePath[" + index + "]", fileInfo.getPath());
                index++;
            }
            index = 0;
            // User ids and group ids share one index, so CheckUserId[i] and CheckUserGroupId[i]
            // describe the same user.
            for (User user : selectCheckUserList) {
                params.put("CheckUserId[" + index + "]", user.getId());
                params.put("CheckUserGroupId[" + index + "]", user.getGroupId());
                index++;
            }
            index = 0;
            for (Group group : selectGroupList) {
                params.put("GroupId[" + index + "]", group.getId());
                index++;
            }
            httpClient.post("/taskClock/Save", params, new HttpBaseHandler<Long>(this) {
                @Override
                public BaseResult<Long> getBaseResult(String content) {
                    return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                    });
                }

                @Override
                public void onSuccess(Long id, Header[] headers) {
                    super.onSuccess(id, headers);
                    CommonUtils.showToast("保存成功");
                    TaskClockRefreshReceiver.sendBroadcast(TaskClockAddActivity.this);
                    finish();
                }
            });
        }
    }

    /**
     * Checks run in screen order and stop at the first failure, each with its own tip. A unit is
     * required only while the need-submit switch is on, and submit type is never required.
     */
    private boolean check() {
        Log.i("taskclock", JSON.toJSONString(taskClock));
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
        if (selectGroupList == null || selectGroupList.size() == 0) {
            CommonUtils.showToast("请指派班级");
            return false;
        }
        if (stvIsNeedSubmitData.getSwitchIsChecked()) {
            if (StringUtil.isEmpty(taskClock.getUnit())) {
                CommonUtils.showToast("请设置统计单位");
                return false;
            }
        }
        if (StringUtil.isEmpty(taskClock.getStartDateStr())) {
            CommonUtils.showToast("请设置打卡开始时间");
            return false;
        }
        // A period of 0 counts as unset, since the picker only offers 1 to 90.
        if (taskClock.getPeriod() == 0) {
            CommonUtils.showToast("请设置打卡开始周期");
            return false;
        }
        if (StringUtil.isEmpty(taskClock.getFrequency())) {
            CommonUtils.showToast("请设置打卡频次");
            return false;
        }
        if (StringUtil.isEmpty(taskClock.getSendMsgTime())) {
            CommonUtils.showToast("请设置打卡提醒时间");
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this instance with the base class's activity tracking each time the screen
        // resumes.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance from the same tracking when the screen is destroyed.
        removeActivity(this);
    }
}
