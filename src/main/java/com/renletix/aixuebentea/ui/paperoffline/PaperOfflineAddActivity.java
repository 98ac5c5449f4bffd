/*
 * Lets the user create or edit an offline paper: its title, subject, folder, attached files,
 * description, target groups and exam date. On start, the paper id from the intent (0 for a new
 * paper) is posted to the add endpoint, and the returned PaperOffline fills the form, so new and
 * existing papers take the same path. Taps reach onClick, which opens pickers or other screens.
 * Their results come back through dialog callbacks or onActivityResult and land in selectSubject,
 * selectFolder, selectGroupList, startTimeStr and the attachment adapter. save checks these
 * fields, posts them with indexed list keys and closes the screen on success.
 */
package com.renletix.aixuebentea.ui.paperoffline;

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
import com.renletix.aixuebentea.model.paperoffline.PaperOffline;
import com.renletix.aixuebentea.model.paperoffline.PaperOfflineGroup;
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

/**
 * httpClient and mContext are not declared here, so they come from BaseTitleBarActivity.
 */
public class PaperOfflineAddActivity extends BaseTitleBarActivity {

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
     * Built on the first folder tap and reused afterwards; later opens only refresh its tree with
     * the current selection.
     */
    private FolderDialog folderDialog;
    private FlowTagAdapter groupTagAdapter;
    private AttachFlowAdapter attachFlowAdapter;
    /**
     * Set either by setPaper from the loaded paper or by the subject dialog. Its code selects
     * which groups can be picked, and the code is compared to detect a change of subject.
     */
    private Subject selectSubject;
    private Folder selectFolder;
    /**
     * Shares the switch in onActivityResult with the UploadDialog request codes, so it has to
     * differ from all of them.
     */
    private final int REQ_GROUP = 1001;
    /**
     * The groups the paper is assigned to. This list is cleared when the subject changes, replaced
     * by the group picker's result or by the default groups, and drawn as tags by setGroup. save
     * sends one GroupId entry per element.
     */
    private List<Group> selectGroupList = new ArrayList<>();
    /**
     * Holds the server's copy of the paper. save does nothing while this is null, so nothing can
     * be saved until getData has succeeded.
     */
    private PaperOffline paperDetail;
    private long paperId = 0;
    /**
     * The exam time in the string form sent as examtime. It is filled from the loaded paper and
     * overwritten by the date dialog.
     */
    private String startTimeStr;
    private int selectType = 0;

    /**
     * Given to the attachment adapter when it is built; save reads the file names and paths from
     * this list.
     */
    List<FileInfo> fileInfoList = new ArrayList<>();

    /**
     * Pass 0 to open the screen for a new paper, or an existing id to edit one. getPageTitle and
     * initView both read this extra.
     */
    public static void actionStart(Context mContext, long paperId) {
        Intent intent = new Intent(mContext, PaperOfflineAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paperId);
        mContext.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // An id of 0, which is also the result when the extra is missing, picks the add title. Any
        // other id picks the edit title.
        if (getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0) == 0) {
            return getString(R.string.paperoffline_add);
        } else {
            return getString(R.string.paperoffline_edit);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paperoffline_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // paperId has to be read before getData posts it. The adapters are set up before the
        // asynchronous response can reach setPaper, which adds tags to them.
        paperId = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        initTagAdapter();
        getData();
    }

    private void initTagAdapter(){
        attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, true);
        tfFile.setAdapter(attachFlowAdapter);
        groupTagAdapter = new FlowTagAdapter(this);
        ftlGroup.setAdapter(groupTagAdapter);
    }

    @OnClick({R.id.llAddGroup, R.id.llSave, R.id.stvSubject, R.id.stvFolder, R.id.stvStartTime, R.id.stvFile, R.id.tvDefaultGroup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvSubject:
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] subjectItemList = new String[subjectList.size()];
                // Defaults to the first row when no subject name matches. Rows are matched by name
                // here, while the choice below is compared by code.
                int selectIndex = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    subjectItemList[i] = subjectList.get(i).getName();
                    if(selectSubject != null && selectSubject.getName() != null && selectSubject.getName().equals(subjectList.get(i).getName())){
                        selectIndex = i;
                    }
                }

                DialogLoader.getInstance().showSingleChoiceDialog(this,
                        getString(R.string.select_subject),
                        subjectItemList,
                        selectIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores an index outside the list before it is used to read a
                                // subject.
                                if (which >= subjectList.size()) {
                                    return;
                                }
                                // Choosing the same subject code again keeps the current groups. A
                                // different code clears them, because groups are picked per
                                // subject code, as in the llAddGroup case.
                                if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(which).getCode())) {
                                    selectSubject = subjectList.get(which);
                                    stvSubject.setRightString(selectSubject.getName());
                                    selectGroupList.clear();
                                    setGroup();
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
                // The listener is set again on every open. The chosen folder replaces
                // selectFolder, and its name is shown on the row.
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        selectFolder = folder;
                        stvFolder.setRightString(folder.getName());
                    }
                });
                folderDialog.show();
                break;
            case R.id.stvStartTime:
                Date startTime = new Date();
                // The picker starts at the loaded exam time when there is one, otherwise at the
                // current time. A date picked earlier on this screen is not used as the starting
                // point.
                if(paperDetail != null && paperDetail.getExamTime() != null){
                    startTime = paperDetail.getExamTime();
                }
                DateTimeDialog.showDateDialog(mContext,
                        startTime,
                        new DateTimeDialog.OnSelectDateTimeListener() {
                            @Override
                            public void onSelectDateTime(Date date) {
                                // The row shows only the date, while startTimeStr keeps the
                                // one-argument StringUtil format that is sent to the server.
                                stvStartTime.setRightString(StringUtil.dateToString(date, "yyyy-MM-dd"));
                                startTimeStr = StringUtil.dateToString(date);
                            }
                        });

                break;
            case R.id.tvDefaultGroup:
                // Both group actions need a subject, because the subject code decides which groups
                // apply.
                if(selectSubject == null ){
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                setDefaultGroup();
                break;
            case R.id.llAddGroup:
                if(selectSubject == null ){
                    CommonUtils.showToast(R.string.please_set_subject);
                    return;
                }
                // The current selection is handed to the picker. The result comes back in
                // onActivityResult under REQ_GROUP.
                SelectGroupActivity.actionStartForResult(this,selectGroupList, selectSubject.getCode(), REQ_GROUP);
                break;
            case R.id.stvFile:
                // Opens the upload source chooser. Whichever source is used returns its result
                // under one of the UploadDialog request codes handled in onActivityResult.
                UploadDialog.showUploadDialog(this, 12, true, true, false, false, true, true);
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, leaves the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path;
        List<String> pathList;
        List<LocalMedia> selectList;
        switch (requestCode) {
            case UploadDialog.REQ_FILE:
                // Each branch turns its result into a list of local paths, so uploadFile handles
                // one file or many in the same way.
                pathList = FileManagerActivity.getPathList(data);
                uploadFile(pathList);
                break;
            case UploadDialog.REQ_IMAGE:
                selectList = PictureSelector.obtainMultipleResult(data);
                pathList = new ArrayList<>();
                for (LocalMedia localMedia : selectList){
                    pathList.add(localMedia.getPath());
                }
                uploadFile(pathList);
                break;
            case UploadDialog.REQ_VIDEO:
                path=VideoFileActivity.getPath(data);
                pathList = new ArrayList<>();
                pathList.add(path);
                uploadFile(pathList);
                break;
            case UploadDialog.REQ_PICTURE:
                path= PictureActivity.getPath(data);
                pathList = new ArrayList<>();
                pathList.add(path);
                uploadFile(pathList);
                break;
            case UploadDialog.REQ_COURSE:
                path = data.getStringExtra(ConstantsUtil.BUNDLE);
                // Only a non-empty path is uploaded; an empty result is dropped.
                if(StringUtil.isNotEmpty(path)){
                    pathList = new ArrayList<>();
                    pathList.add(path);
                    uploadFile(pathList);
                }
                break;
            case REQ_GROUP:
                // Replaces the list object instead of merging into it, so groups not returned by
                // the picker are dropped. setGroup also handles a null list here.
                selectGroupList = (List<Group>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                setGroup();
                break;
        }
    }

    private void setGroup(){
        // Tags are rebuilt from scratch so the view matches selectGroupList. With a null list the
        // group view stays empty.
        groupTagAdapter.clearData();
        if (selectGroupList != null) {
            List<String> nameList = new ArrayList<>();
            for (Group group : selectGroupList) {
                nameList.add(group.getName());
            }
            groupTagAdapter.addTags(nameList);
        }
    }

    private void setDefaultGroup() {
        // The group tags are removed before the request, so the callback below must always redraw
        // them.
        ftlGroup.removeAllViews();
        RequestParams requestParams = new RequestParams();
        requestParams.put("subjectCode", selectSubject.getCode());

        httpClient.get("/group/GetDefaultGroup", requestParams, new HttpBaseHandler<List<Group>>(this) {

            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return JSON.parseObject(response,new TypeReference<BaseResult<List<Group>>>(){});
            }

            @Override
            public void onSuccess(List<Group> groupList, Header[] headers) {
                // With no default groups, a tip is shown and the existing selection is kept and
                // drawn again.
                if (groupList.size() == 0) {
                    CommonUtils.showToast(R.string.tip_not_has_default_group);
                    setGroup();
                    return;
                }
                // Default groups replace the whole selection rather than being added to it.
                selectGroupList.clear();
                selectGroupList.addAll(groupList);
                setGroup();
            }
        });
    }

    public void getData(){
        RequestParams requestParams = new RequestParams();
        // Sends 0 for a new paper. Either way, the server's reply becomes the starting state of
        // the form.
        requestParams.put("id", paperId);
        httpClient.post("/paperoffline/Add",requestParams,new HttpBaseHandler<PaperOffline>(this){

            @Override
            public BaseResult<PaperOffline> getBaseResult(String response) {
                return JSON.parseObject(response,new TypeReference<BaseResult<PaperOffline>>(){
                });
            }

            @Override
            public void onSuccess(PaperOffline entity, Header[] headers) {
                paperDetail = entity;
                setPaper();
            }
        });
    }

    private void setPaper(){
        stvTitle.setCenterEditString(paperDetail.getName());
        stvSubject.setRightString(paperDetail.getSubjectName());
        // The subject is rebuilt from the paper's code and name, so later comparisons by code in
        // the subject dialog work against it.
        selectSubject = new Subject(paperDetail.getSubjectCode(), paperDetail.getSubjectName());
        // A folder is restored only when the paper has a non-empty folder name. Otherwise
        // selectFolder stays null, and check asks for a folder before saving.
        if(paperDetail.getFolderName() != null && paperDetail.getFolderName().length() > 0){
            selectFolder =new Folder(paperDetail.getFolderId(),paperDetail.getFolderName(), paperDetail.getFolderPath());
            stvFolder.setRightString(paperDetail.getFolderName());
        }
        // Files already on the server go through the same adapter as newly uploaded files.
        attachFlowAdapter.addTag(paperDetail.getFileList());
        mletDescription.setContentText(paperDetail.getDescribe());
        stvFile.setRightString(getString(R.string.add_paper_file_right));
        // Loaded groups are converted from PaperOfflineGroup to Group and appended to
        // selectGroupList.
        if (paperDetail.getGroupList() != null && paperDetail.getGroupList().size() > 0) {
            for (PaperOfflineGroup paperGroup : paperDetail.getGroupList()) {
                selectGroupList.add(new Group(paperGroup));
            }
            setGroup();
        }
        stvStartTime.setRightString(paperDetail.getExamTimeStr());
        // Keeps the string that is sent in step with the time shown, so saving without touching
        // the date resends the loaded exam time.
        startTimeStr = StringUtil.dateToString(paperDetail.getExamTime());
    }

    private void save(){
        // check runs first so the user is told which field is missing. paperDetail is needed
        // because its id is sent as the paper's Id.
        if(!check() || paperDetail == null){
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("Id", paperDetail.getId());
        requestParams.put("Name", stvTitle.getCenterEditValue());
        requestParams.put("subjectCode", selectSubject.getCode());
        requestParams.put("folderId", selectFolder.getId());
        requestParams.put("describe", mletDescription.getContentText());
        requestParams.put("examtime", startTimeStr);

        // List fields use indexed keys. For two files this produces PaperFileName[0],
        // PaperFilePath[0], PaperFileName[1] and PaperFilePath[1].
        int index = 0;
        for (FileInfo fileInfo : fileInfoList){
            requestParams.put("PaperFileName[" + index +"]", fileInfo.getName());
            requestParams.put("PaperFilePath[" + index +"]", fileInfo.getPath());
            index++;
        }

        // The counter starts over, so group keys also begin at GroupId[0].
        index = 0;
        for (Group group : selectGroupList) {
            requestParams.put("GroupId[" + index + "]", group.getId());
            index++;
        }

        httpClient.post("/paperoffline/Save",requestParams,new HttpBaseHandler<Long>(this){

            @Override
            public BaseResult<Long> getBaseResult(String response) {
                return JSON.parseObject(response,new TypeReference<BaseResult<Long>>(){
                });
            }

            @Override
            public void onSuccess(Long entity, Header[] headers) {
                // The base handler's onSuccess runs first, then the toast is shown and the screen
                // closes.
                super.onSuccess(entity,headers);
                CommonUtils.showToast("保存成功");
                PaperOfflineAddActivity.this.finish();
            }
        });
    }

    /**
     * Stops at the first missing field in the order title, subject, folder, so only one message
     * shows at a time. The description, exam time, files and groups are not required here.
     */
    private boolean check(){
        if(StringUtil.isEmpty(stvTitle.getCenterEditValue())){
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

        return true;
    }

    // Uploads the files one after another, starting the next upload when the previous one succeeds
    private void uploadFile(final List<String> pathList){
        // pathList is used up in place. With three paths, the first is uploaded; on success it is
        // removed, leaving two, and the recursive call uploads the next. Once the list is empty,
        // the call does nothing and the chain ends.
        if(pathList.size() > 0){
            UploadDialog.uploadFile(this, pathList.get(0), 17, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(result.getPath());
                    fileInfo.setName(result.getName());
                    attachFlowAdapter.addTag(fileInfo);
                    pathList.remove(0);
                    uploadFile(pathList);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity with the base class's activity tracking on every resume;
        // onDestroy removes it again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
