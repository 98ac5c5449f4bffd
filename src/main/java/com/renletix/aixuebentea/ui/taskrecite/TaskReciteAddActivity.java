/*
 * Screen for creating or editing a recite task: it loads the record from /taskrecite/Add, lets the
 * user set title, subject, folder, attachments, groups, description and exam date, and posts
 * everything to /taskrecite/Save. Data flows from getData into setTaskRecite, which fills both the
 * views and the selection fields. The click and result handlers update those same fields, and save
 * reads them. Groups depend on the chosen subject, so changing subject clears them. Attachments go
 * up one at a time through a self-calling uploadFile chain.
 */
package com.renletix.aixuebentea.ui.taskrecite;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.renletix.aixuebentea.model.taskrecite.TaskRecite;
import com.renletix.aixuebentea.model.taskrecite.TaskReciteGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileManagerActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.task.SelectGroupActivity;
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
import java.util.List;

public class TaskReciteAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    @Bind(R.id.ftlGroup)
    FlowTagLayout ftlGroup;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.llSave)
    LinearLayout llSave;
    /**
     * Null until setTaskRecite runs or the user picks from the dialog; check() blocks saving while
     * null, and both group actions refuse to start without it.
     */
    private Subject selectSubject;
    /**
     * Request code for the group picker, handled in onActivityResult next to the UploadDialog
     * codes.
     */
    private final int REQ_GROUP = 1001;
    /**
     * Shared by the picker, the default-group request, setGroup's tag display and save's
     * GroupId[n] parameters; setTaskRecite appends to it rather than replacing it.
     */
    private List<Group> selectGroupList = new ArrayList<>();
    private long taskReciteId = 0;
    private int selectType = 0;
    private Folder selectFolder;
    /**
     * Null until /taskrecite/Add answers; save does nothing while it is null and takes the id to
     * send from it.
     */
    private TaskRecite taskRecite;
    private FlowTagAdapter groupTagAdapter;
    private AttachFlowAdapter attachFlowAdapter;
    private FolderDialog folderDialog;
    /**
     * Exam time in StringUtil's one-argument format, sent as "examtime"; the label shows only
     * yyyy-MM-dd.
     */
    private String startTimeStr;

    /**
     * An id of 0 opens the screen in add mode, any other value in edit mode; getPageTitle reads
     * the same extra.
     */
    public static void actionStart(Context context, long taskReciteId) {
        Intent intent = new Intent(context, TaskReciteAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskReciteId);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        if (getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0) == 0) {
            return getString(R.string.taskrecite_add);
        } else {
            return getString(R.string.taskrecite_edit);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskrecite_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // taskReciteId is sent to /taskrecite/Add even when it is 0. taskRecite is therefore filled in
        // both modes, and save() reads its id.
        taskReciteId = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        initTagAdapter();
        getData();
    }

    /**
     * Handed to the attachment adapter in initTagAdapter; save builds
     * TaskFileName[n]/TaskFilePath[n] from this same list.
     */
    List<FileInfo> fileInfoList = new ArrayList<>();

    /**
     * Must run before getData, because setTaskRecite and uploadFile add tags through these
     * adapters.
     */
    private void initTagAdapter() {
        attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, true);
        tfFile.setAdapter(attachFlowAdapter);
        groupTagAdapter = new FlowTagAdapter(this);
        ftlGroup.setAdapter(groupTagAdapter);
    }

    @OnClick({R.id.stvSubject, R.id.stvFolder, R.id.stvFile, R.id.tvDefaultGroup, R.id.llAddGroup, R.id.stvStartTime, R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvSubject:
                // Subject names come from the stored preference list; selectIndex stays 0 when
                // nothing matches, so the first subject is preselected.
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] subjectNames = new String[subjectList.size()];
                int selectIndex = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    subjectNames[i] = subjectList.get(i).getName();
                    // The subject is matched by name here but by code below, so a loaded subject
                    // is highlighted only if its name equals a stored one.
                    if (selectSubject != null && selectSubject.getName() != null && selectSubject.getName().equals(subjectList.get(i).getName())) {
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject), subjectNames, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An index past the list is ignored, leaving the current subject as is.
                        if (which >= subjectList.size()) {
                            return;
                        }
                        // Picking the subject that is already set (same code) leaves the groups
                        // alone; another code clears them, because groups are fetched and picked
                        // per subject code.
                        if ((selectSubject == null) || (!selectSubject.getCode().equals(subjectList.get(which).getCode()))) {
                            selectSubject = subjectList.get(which);
                            stvSubject.setRightString(selectSubject.getName());
                            selectGroupList.clear();
                            setGroup();
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvFolder:
                // The dialog is built once and reused; later opens only refresh its tree to the
                // current selection, and the listener is set again each time.
                if (null == folderDialog) {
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
            case R.id.stvFile:
                UploadDialog.showUploadDialog(TaskReciteAddActivity.this, 12, true, true, false, false, true, true);
                break;
            case R.id.llAddGroup:
                // Both group actions send selectSubject.getCode(), so they stop here with a toast
                // until a subject is chosen.
                if(selectSubject==null){
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                SelectGroupActivity.actionStartForResult(TaskReciteAddActivity.this, selectGroupList, selectSubject.getCode(), REQ_GROUP);
                break;
            case R.id.stvStartTime:
                Date startTime = new Date();
                // Opens at the loaded exam time when there is one, otherwise at now.
                if (taskRecite != null && taskRecite.getExamTime() != null) {
                    startTime = taskRecite.getExamTime();
                }
                DateTimeDialog.showDateDialog(mContext, startTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvStartTime.setRightString(StringUtil.dateToString(date, "yyyy-MM-dd"));
                        startTimeStr = StringUtil.dateToString(date);
                    }
                });
                break;
            case R.id.llSave:
                save();
                break;
            case R.id.tvDefaultGroup:
                if(selectSubject==null){
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                setDefaultGroup();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; every upload branch turns its result into a
        // list of paths for uploadFile.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE://照片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        imageList.add(media.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case UploadDialog.REQ_VIDEO://摄像
                    List<String> vList = new ArrayList<>();
                    vList.add(VideoFileActivity.getPath(data));
                    uploadFile(vList);
                    break;
                case UploadDialog.REQ_PICTURE://照相机
                    List<String> camList = new ArrayList<>();
                    camList.add(PictureActivity.getPath(data));
                    uploadFile(camList);
                    break;
                case UploadDialog.REQ_FILE://文件管理
                    List<String> list = FileManagerActivity.getPathList(data);
                    uploadFile(list);
                    break;
                // An empty course path starts no upload.
                case UploadDialog.REQ_COURSE:
                    String path = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(path)) {
                        List<String> pathList = new ArrayList<>();
                        pathList.add(path);
                        uploadFile(pathList);
                    }
                    break;
                case REQ_GROUP:
                    // Replaces the list object with the picker's returned list; setGroup tolerates
                    // null, skipping the tags.
                    selectGroupList = (List<Group>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setGroup();
                    break;
            }
        }
    }

    /**
     * Rebuilds the group tags from selectGroupList by name, clearing the old tags first so a
     * change never doubles them.
     */
    private void setGroup() {
        groupTagAdapter.clearData();
        if (selectGroupList != null) {
            List<String> groupList = new ArrayList<>();
            for (Group group : selectGroupList) {
                groupList.add(group.getName());
            }
            groupTagAdapter.addTags(groupList);
        }
    }

    /**
     * Asks the server for the subject's default groups. A non-empty answer replaces the selection
     * in place (clear then addAll), so the list object stays the same.
     */
    private void setDefaultGroup() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("subjectCode", selectSubject.getCode());
        httpClient.get("/group/GetDefaultGroup", requestParams, new HttpBaseHandler<List<Group>>(TaskReciteAddActivity.this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> list, Header[] headers) {
                // An empty default list shows a tip, leaves selectGroupList unchanged and redraws
                // its tags.
                if(list.size() == 0){
                    CommonUtils.showToast(R.string.tip_not_has_default_group);
                    setGroup();
                    return;
                }
                // Old tag views are removed here as well as through the adapter's clearData in
                // setGroup.
                ftlGroup.removeAllViews();
                selectGroupList.clear();
                selectGroupList.addAll(list);
                setGroup();
            }
        });
    }

    /**
     * Runs in both add and edit mode; in add mode the server's answer supplies the record save
     * will post with its id.
     */
    public void getData() {
        RequestParams params = new RequestParams();
        params.put("id", taskReciteId);
        httpClient.post("/taskrecite/Add", params, new HttpBaseHandler<TaskRecite>(this) {

            @Override
            public BaseResult<TaskRecite> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<TaskRecite>>() {
                });
            }

            @Override
            public void onSuccess(TaskRecite task, Header[] headers) {
                taskRecite = task;
                setTaskRecite();
            }
        });
    }

    /**
     * Copies the loaded record into the views and the selection fields that check() and save later
     * read.
     */
    private void setTaskRecite() {
        stvTitle.setCenterEditString(taskRecite.getName());
        stvSubject.setRightString(taskRecite.getSubjectName());
        selectSubject = new Subject(taskRecite.getSubjectCode(), taskRecite.getSubjectName());
        // A folder is set only when the record has a non-empty folder name, so a new task must
        // still have one picked before check() passes.
        if (taskRecite.getFolderName() != null && taskRecite.getFolderName().length() > 0) {
            selectFolder = new Folder(taskRecite.getFolderId(), taskRecite.getFolderName(), taskRecite.getFolderPath());
            stvFolder.setRightString(taskRecite.getFolderName());
        }
        attachFlowAdapter.addTag(taskRecite.getFileList());
        mletDescription.setContentText(taskRecite.getDescribe());
        stvFile.setRightString(getString(R.string.add_paper_file_right));
        // Loaded groups are appended to whatever selectGroupList already holds, then drawn.
        if (taskRecite.getGroupList() != null && taskRecite.getGroupList().size() > 0) {
            for(TaskReciteGroup group: taskRecite.getGroupList()) {
                selectGroupList.add(new Group(group));
            }
            setGroup();
        }
        stvStartTime.setRightString(taskRecite.getExamTimeStr());
        // Seeds the value sent as "examtime" so an unchanged date is saved as loaded.
        startTimeStr = StringUtil.dateToString(taskRecite.getExamTime());
    }

    //保存
    private void save() {
        // check() runs only after taskRecite is loaded; it guarantees non-null selectSubject and
        // selectFolder for the two lines that read them below.
        if (taskRecite != null && check()) {
            RequestParams requestParams = new RequestParams();
            // The id comes from the loaded record, not from the launch extra.
            requestParams.put("Id", taskRecite.getId());
            requestParams.put("Name", stvTitle.getCenterEditValue());
            requestParams.put("subjectCode", selectSubject.getCode());
            requestParams.put("folderId", selectFolder.getId());
            requestParams.put("describe", mletDescription.getContentText());
            requestParams.put("examtime", startTimeStr);
            // Files and groups are sent as indexed keys from 0: two files give TaskFileName[0],
            // TaskFilePath[0], TaskFileName[1], TaskFilePath[1], and one group gives GroupId[0].
            int i = 0;
            for (FileInfo fileInfo : fileInfoList) {
                requestParams.put("TaskFileName[" + i + "]", fileInfo.getName());
                requestParams.put("TaskFilePath[" + i + "]", fileInfo.getPath());
                i++;
            }
            int j = 0;
            for (Group group : selectGroupList) {
                requestParams.put("GroupId[" + j + "]", group.getId());
                j++;
            }
            httpClient.post("/taskrecite/Save", requestParams, new HttpBaseHandler<Long>(TaskReciteAddActivity.this) {
                @Override
                public BaseResult<Long> getBaseResult(String json) {
                    return JSON.parseObject(json, new TypeReference<BaseResult<Long>>() {
                    });
                }

                @Override
                public void onSuccess(Long obj, Header[] headers) {
                    // The screen closes only after the server confirms; the returned Long is not
                    // otherwise used here.
                    super.onSuccess(obj, headers);
                    CommonUtils.showToast("保存成功");
                    finish();
                }
            });
        }
    }

    //检查输入
    private boolean check() {
        // Title first, then subject, then folder: only the first missing item is reported per
        // save.
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast("请输入任务名称");
            return false;
        }
        if (selectSubject == null) {
            CommonUtils.showToast(R.string.please_set_subject);
            return false;
        }
        if (null == selectFolder) {
            CommonUtils.showToast(R.string.please_select_folder);
            return false;
        }
        return true;
    }

    //上传文件
    private void uploadFile(final List<String> imageList) {
        // Uploads the paths one at a time. Each success adds the file tag, drops the first path
        // and calls itself again. With ["a","b"]: upload a, list becomes ["b"], upload b, list
        // becomes [], stop.
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(TaskReciteAddActivity.this, imageList.get(0), 11, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    attachFlowAdapter.addTag(fileInfo);
                    // This changes the caller's list, which is why each onActivityResult branch
                    // builds a fresh one.
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Added to the base class's activity tracking on every resume and removed only in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
