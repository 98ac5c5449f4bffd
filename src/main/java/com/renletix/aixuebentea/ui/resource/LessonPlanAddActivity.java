/*
 * Lets a teacher create a lesson plan or edit an existing one and send it to the server. One of
 * three start methods supplies a plan id, a folder or a catalogue node. initView then either
 * fetches the plan (getData, then setData) or fills defaults, and both paths end in
 * setNodeAndFolder. The folder and node pickers keep the shared folder, node and showFlag fields
 * in step, because a system-category choice stands for both at once. Picked files return through
 * onActivityResult and are uploaded one at a time into the attachment list, and save posts every
 * field and closes the screen on success.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.boardcastreceiver.UpdateResourceReceiver;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.NodeDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.resource.LessonPlanDetail;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonPlanAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.stvShare)
    SuperTextView stvShare;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;

    private FolderDialog folderDialog;
    private NodeDialog nodeDialog;

    /**
     * Backing list of the attachment flow adapter; save walks this list to build the indexed
     * FilePath and FileName parameters.
     */
    private List<FileInfo> resourceFileList = new ArrayList<>();
    private AttachFlowAdapter attachFlowAdapter;
    private Resource resource;
    /**
     * Zero means a new plan: it selects the add title, skips loading and is still sent as the id
     * on save.
     */
    private long id;
    private Folder folder;
    private TreeData node;
    /**
     * Passed to a folder or node dialog only when that dialog is first created. setNodeAndFolder
     * lowers it from 2 to 1 when the starting folder or node is a system category, and later
     * changes do not reach dialogs already built.
     */
    private int showFlag = 2;

    /**
     * Each start method puts only one extra, so the other two arrive as defaults: id 0, or a null
     * folder or node.
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, LessonPlanAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, LessonPlanAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, TreeData node) {
        Intent intent = new Intent(context, LessonPlanAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_NODE, node);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        if (id != 0) {
            return getString(R.string.resource_lessonplan_edit);
        }

        return getString(R.string.resource_lessonplan_add);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These extras are read first because the load decision, setNodeAndFolder and the subject
        // defaults all depend on which one came in.
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        folder = (Folder) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_FOLDER);
        node = (TreeData) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_NODE);
        attachFlowAdapter = new AttachFlowAdapter(this, resourceFileList, true);
        tfFile.setAdapter(attachFlowAdapter);
        // When editing, the fields stay empty until setData runs after the detail request returns.
        if (id != 0) {
            getData();
        } else {
            List<Subject> subjectList = PreferenceUtil.getSubject();
            String userSubject = PreferenceUtil.getUserSubject();
            // Matches the user's subject code against the stored list. The loop does not stop at a
            // match, so a later match overwrites an earlier one, and with no match the subject row
            // stays blank.
            for (Subject subject : subjectList) {
                if (subject.getCode().equals(userSubject)) {
                    stvSubject.setRightString(subject.getName());
                }
            }

            setNodeAndFolder();
            mletDescription.setContentText("无");
        }
    }

    /**
     * Shows the starting folder and node, then mirrors a system category from one to the other.
     * Example: opened with a system folder, node becomes a TreeData with that folder's id, name
     * and path, showFlag becomes 1, and the node row shows the folder name. A system folder wins
     * over a system node because it is checked first.
     */
    private void setNodeAndFolder() {
        if (folder != null) {
            stvFolder.setRightString(folder.getName());
        }
        if (node != null) {
            stvNode.setRightString(node.getTitle());
            // The id == 0 test short-circuits before resource is read, since resource is null for
            // a new plan; a new plan opened with a node starts with sharing on.
            stvShare.setSwitchIsChecked(id == 0 || resource.isShare());
        }

        if (folder != null && folder.isSystemCategory()) {
            node = new TreeData();
            node.setId(folder.getId());
            node.setTitle(folder.getName());
            node.setPath(folder.getPath());
            node.setIsSystemCategory(folder.isSystemCategory());
            showFlag = 1;
            stvNode.setRightString(folder.getName());
        } else if (node != null && node.isSystemCategory()) {
            folder = new Folder();
            folder.setId(node.getId());
            folder.setName(node.getTitle());
            folder.setPath(node.getPath());
            folder.setIsSystemCategory(node.isSystemCategory());
            showFlag = 1;
            stvFolder.setRightString(node.getTitle());
        }
    }

    @OnClick({R.id.llSave, R.id.stvFolder, R.id.stvFile, R.id.stvNode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvFolder:
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, folder, showFlag);
                } else {
                    folderDialog.refreshTree(folder);
                }
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder selectFolder) {
                        folder = selectFolder;
                        stvFolder.setRightString(folder.getName());
                        // A system folder also fills the node. Choosing an ordinary folder after a
                        // system one clears the node that was only its mirror, so a stale system
                        // node is not saved with an ordinary folder.
                        if (folder.isSystemCategory()) {
                            node = new TreeData();
                            node.setId(folder.getId());
                            node.setTitle(folder.getName());
                            node.setPath(folder.getPath());
                            node.setIsSystemCategory(folder.isSystemCategory());
                            stvNode.setRightString(folder.getName());
                        } else if (node != null && node.isSystemCategory()) {
                            node = null;
                            stvNode.setRightString("");
                        }
                    }
                });
                folderDialog.show();
                break;
            case R.id.stvFile:
                // The picked files come back in onActivityResult under one of the UploadDialog
                // request codes.
                UploadDialog.showUploadDialog(this, 2, true, true, false, false, true, true);
                break;
            case R.id.stvNode:
                if (nodeDialog == null) {
                    nodeDialog = new NodeDialog(mContext, PreferenceUtil.getUserGrade(), node, showFlag, false, true, false);
                } else {
                    nodeDialog.refreshTree(node);
                }
                nodeDialog.setOnSelectNodeListener(new NodeDialog.OnSelectNodeListener() {
                    @Override
                    public void onSelectNode(TreeData nodeData) {
                        node = nodeData;
                        stvNode.setRightString(node.getTitle());
                        // Mirrors the folder listener: a system node also becomes the folder. A
                        // node chosen after a system folder clears that folder, which leaves save
                        // requiring a new folder or sharing.
                        if (node.isSystemCategory()) {
                            folder = new Folder();
                            folder.setId(node.getId());
                            folder.setName(node.getTitle());
                            folder.setPath(node.getPath());
                            folder.setIsSystemCategory(node.isSystemCategory());
                            stvFolder.setRightString(node.getTitle());
                        } else if (folder != null && folder.isSystemCategory()) {
                            folder = null;
                            stvFolder.setRightString("");
                        }
                    }
                });
                nodeDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored. Each request code is turned into a list of local paths
        // and handed to uploadFile, and the course case skips an empty path so that no upload
        // starts for it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    List<LocalMedia> selectMediaList = PictureSelector.obtainMultipleResult(data);
                    List<String> pathList = new ArrayList<>();
                    for (LocalMedia media : selectMediaList) {
                        pathList.add(media.getPath());
                    }
                    uploadFile(pathList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> path = new ArrayList<>();
                    path.add(VideoFileActivity.getPath(data));
                    uploadFile(path);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> pictureList = new ArrayList<>();
                    pictureList.add(PictureActivity.getPath(data));
                    uploadFile(pictureList);
                    break;
                case UploadDialog.REQ_FILE:
                    List<String> files = FileBrowserActivity.getPathList(data);
                    uploadFile(files);
                    break;
                case UploadDialog.REQ_COURSE:
                    String imagePath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(imagePath)) {
                        List<String> image = new ArrayList<>();
                        image.add(imagePath);
                        uploadFile(image);
                    }
                    break;
            }
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post("/lessonplan/Detail", params, new HttpBaseHandler<LessonPlanDetail>(this) {

            @Override
            public BaseResult<LessonPlanDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonPlanDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonPlanDetail lessonPlanDetail, Header[] headers) {
                // The attachments are added to the adapter before setData runs, so they show even
                // when resource is null and setData does nothing.
                resource = lessonPlanDetail.getLessonPlan();
                attachFlowAdapter.addTag(lessonPlanDetail.getLessonPlanFileList());
                setData();
            }
        });
    }

    private void setData() {
        if (resource != null) {
            stvName.setCenterEditString(resource.getName());
            // The folder is rebuilt from the plan's folder id, name and path, so a later save or a
            // folder dialog refresh starts from the saved folder.
            folder = new Folder(resource.getFolderId(), resource.getFolderName(), resource.getFolderPath());
            folder.setIsSystemCategory(resource.isSystemCategory());
            stvFolder.setRightString(resource.getFolderName());
            stvSubject.setRightString(resource.getSubjectName());
            mletDescription.setContentText(resource.getDescription());
            if (StringUtil.isNotEmpty(resource.getNodeName())) {
                stvNode.setRightString(resource.getNodeName());
                node = new TreeData(resource.getNodeId(), resource.getNodeName(), resource.getNodePath());
                node.setIsSystemCategory(resource.isSystemCategory());
            }
            stvShare.setSwitchIsChecked(resource.isShare());
            // This runs after the share switch is set, which it keeps. System-category mirroring
            // replaces the folder or node built above.
            setNodeAndFolder();
        }
    }

    private void save() {
        // A folder is required unless the plan is shared; with sharing on and no folder, FolderId
        // is sent as 0.
        if (folder == null && !stvShare.getSwitchIsChecked()) {
            CommonUtils.showToast("请设置文件夹");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("name", stvName.getCenterEditValue());
        params.put("FolderId", folder == null ? 0 : folder.getId());
        int i = 0;
        // Indexes start at 0 and follow list order, so two attachments give FilePath[0],
        // FileName[0], FilePath[1] and FileName[1].
        for (FileInfo fileInfo : resourceFileList) {
            params.put("FilePath[" + i + "]", fileInfo.getPath());
            params.put("FileName[" + i + "]", fileInfo.getName());
            i++;
        }
        params.put("Description", mletDescription.getContentText());
        // A loaded plan keeps the subject it shows. A new one takes the user's subject.
        params.put("SubjectCode", PreferenceUtil.getSubjectCode(resource != null ? resource.getSubjectName() : null));
        // NodeId is left out entirely when no node is chosen.
        if (node != null) {
            params.put("NodeId", node.getId());
        }
        params.put("IsShare", Boolean.valueOf(stvShare.getSwitchIsChecked()));
        // The system flag comes from the folder only, which is why picking a system node also
        // builds a system folder.
        params.put("isSystemCategory", Boolean.valueOf(folder != null && folder.isSystemCategory()));
        httpClient.post("/lessonplan/save", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            // Closes the screen, then broadcasts a resource update so that listening screens can
            // reload.
            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast(getString(R.string.tip_operation_success));
                finish();
                UpdateResourceReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Uploads the paths one after another. It sends the first path, and only its success callback
     * adds the attachment, removes that path and recurses for the rest. Example: three paths give
     * three uploads in order and three tags; if an upload does not succeed, the remaining paths
     * are not sent. An empty list ends the chain, and the list passed in is consumed.
     */
    private void uploadFile(final List<String> pathList) {
        if (pathList.size() > 0) {
            UploadDialog.uploadFile(mContext, pathList.get(0), 2, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo resourceFile = new FileInfo();
                    resourceFile.setPath(uploadResult.getPath());
                    resourceFile.setName(uploadResult.getName());
                    attachFlowAdapter.addTag(resourceFile);
                    pathList.remove(0);
                    uploadFile(pathList);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with the base activity's addActivity on every resume; onDestroy
        // drops it again with removeActivity.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lessonplan_add;
    }
}
