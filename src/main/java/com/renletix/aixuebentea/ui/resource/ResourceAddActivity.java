/*
 * Creates a resource or edits an existing one, depending on whether a nonzero id arrived in the
 * launch intent. For an edit, getData fetches the record from /resource/Detail and setData fills
 * the form. For a new resource, initView presets the subject label, folder, node and description.
 * The folder and node pickers mirror each other whenever either is a system category, and picked
 * files are uploaded one after another and shown as tags. save posts the form to /resource/save,
 * hands a Resource back to the caller, finishes and broadcasts an update.
 */
package com.renletix.aixuebentea.ui.resource;

import android.app.Activity;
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
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.resource.ResourceDetail;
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

public class ResourceAddActivity extends BaseTitleBarActivity {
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

    /**
     * Zero means a new resource. Any other value is the record being edited and is sent as id on
     * save.
     */
    private long id;
    /**
     * May be null. save rejects a null folder unless sharing is on, and in that case it sends
     * FolderId 0.
     */
    private Folder selectFolder;
    /**
     * Passed to the attachment adapter when it is built. save reads the entries in order to build
     * the indexed FilePath and FileName parameters.
     */
    private List<FileInfo> resourceFileList = new ArrayList<>();
    /**
     * Currently selected node. When it is null, save sends no NodeId.
     */
    private TreeData node;
    /**
     * Stays null for a new resource and until getData succeeds. save checks it to decide which
     * subject name to map to a code.
     */
    private Resource resource;
    private AttachFlowAdapter attachFlowAdapter;
    private FolderDialog folderDialog;
    private NodeDialog nodeDialog;
    /**
     * Starts at 2 and becomes 1 when setNodeAndFolder finds a system category. Each dialog reads
     * it only when it is first built, so later changes never reach a dialog that already exists.
     */
    private int showFlag = 2;

    /**
     * Opens the editor for an existing resource, because any nonzero id makes initView load it.
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, ResourceAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    /**
     * Opens an empty form with the given folder preselected.
     */
    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, ResourceAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, TreeData node) {
        Intent intent = new Intent(context, ResourceAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_NODE, node);
        context.startActivity(intent);
    }

    /**
     * Casts context to Activity, so callers must pass an Activity. On success the result intent
     * carries the saved Resource under ConstantsUtil.BUNDLE.
     */
    public static void actionStartForResult(Context context, Folder folder, int requestCode) {
        Intent intent = new Intent(context, ResourceAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        if (id != 0) {
            return getString(R.string.resource_other_edit);
        }
        return getString(R.string.resource_other_add);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra reads as 0, which takes the new-resource branch below.
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        selectFolder = (Folder) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_FOLDER);
        String folderName = getIntent().getStringExtra(ConstantsUtil.BUNDLE_FOLDER_NAME);
        node = (TreeData) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_NODE);
        attachFlowAdapter = new AttachFlowAdapter(this, resourceFileList, true);
        tfFile.setAdapter(attachFlowAdapter);
        if (id != 0) {
            // Asynchronous: the form stays empty until the response arrives and setData runs.
            getData();
        } else {
            // Only the label is set here. For a new resource save() sends
            // PreferenceUtil.getUserSubject(). If no code matches, the subject label stays blank.
            List<Subject> subjectList = PreferenceUtil.getSubject();
            String subjectCode = PreferenceUtil.getUserSubject();
            for (Subject subject : subjectList) {
                if (subject.getCode().equals(subjectCode)) {
                    stvSubject.setRightString(subject.getName());
                }
            }
            setNodeAndFolder();
            mletDescription.setContentText("无");
        }
    }

    /**
     * Keeps folder and node mirrored for system categories, where the same id, name and path serve
     * as both. A system folder wins over a system node. Any non-null node also turns the share
     * switch on for a new resource; a loaded resource keeps its own share value.
     */
    private void setNodeAndFolder() {
        if (selectFolder != null) {
            stvFolder.setRightString(selectFolder.getName());
        }
        if (node != null) {
            stvNode.setRightString(node.getTitle());
            // The id == 0 test short-circuits, so resource.isShare() is reached only on the edit
            // path, where setData has already set resource.
            stvShare.setSwitchIsChecked(id == 0 || resource.isShare());
        }
        // Example: a system-category folder with id 5 produces a node with id 5 and the same title
        // and path. Both labels then show the folder's name, and showFlag drops to 1.
        if (selectFolder != null && selectFolder.isSystemCategory()) {
            node = new TreeData();
            node.setId(selectFolder.getId());
            node.setTitle(selectFolder.getName());
            node.setPath(selectFolder.getPath());
            node.setIsSystemCategory(selectFolder.isSystemCategory());
            showFlag = 1;
            stvNode.setRightString(selectFolder.getName());
        } else if (node != null && node.isSystemCategory()) {
            selectFolder = new Folder();
            selectFolder.setId(node.getId());
            selectFolder.setName(node.getTitle());
            selectFolder.setPath(node.getPath());
            selectFolder.setIsSystemCategory(node.isSystemCategory());
            showFlag = 1;
            stvFolder.setRightString(node.getTitle());
        }

    }

    /**
     * A single handler for all four clickable views, dispatched by view id.
     */
    @OnClick({R.id.llSave, R.id.stvFolder, R.id.stvFile, R.id.stvNode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvFile:
                // Results from the sources this dialog starts come back through onActivityResult
                // under UploadDialog's request codes.
                UploadDialog.showUploadDialog(this, 2, true, true, false, false, true, true);
                break;
            case R.id.stvFolder:
                // The dialog is built once and reused. Later opens only refresh its tree to the
                // current folder, so showFlag is fixed from the first open.
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, selectFolder, showFlag);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        selectFolder = folder;
                        stvFolder.setRightString(folder.getName());
                        // A system folder also becomes the node. An ordinary folder clears the
                        // node only if that node was a mirrored system category; an ordinary node
                        // is kept.
                        if (selectFolder.isSystemCategory()) {
                            node = new TreeData();
                            node.setId(selectFolder.getId());
                            node.setTitle(selectFolder.getName());
                            node.setPath(selectFolder.getPath());
                            node.setIsSystemCategory(selectFolder.isSystemCategory());
                            stvNode.setRightString(selectFolder.getName());
                        } else if(node != null && node.isSystemCategory()) {
                            node = null;
                            stvNode.setRightString("");
                        }
                    }
                });
                folderDialog.show();
                break;
            case R.id.stvNode:
                // The user's grade from preferences is read only when the dialog is first built;
                // reopening just refreshes the tree to the current node.
                if (nodeDialog == null) {
                    nodeDialog = new NodeDialog(mContext, PreferenceUtil.getUserGrade(), node, showFlag, false, true, false);
                } else {
                    nodeDialog.refreshTree(node);
                }
                nodeDialog.setOnSelectNodeListener(new NodeDialog.OnSelectNodeListener() {
                    @Override
                    public void onSelectNode(TreeData data) {
                        node = data;
                        stvNode.setRightString(data.getTitle());
                        // Mirrors the folder listener: a system node also becomes the folder, and
                        // an ordinary node clears the folder only if it was a system category.
                        if (node.isSystemCategory()) {
                            selectFolder = new Folder();
                            selectFolder.setId(node.getId());
                            selectFolder.setName(node.getTitle());
                            selectFolder.setPath(node.getPath());
                            selectFolder.setIsSystemCategory(node.isSystemCategory());
                            stvFolder.setRightString(node.getTitle());
                        } else if(selectFolder != null && selectFolder.isSystemCategory()) {
                            selectFolder = null;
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
        // Results other than RESULT_OK are ignored. Each branch turns its result into a list of
        // local paths and passes it to uploadFile.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    // Several images are collected in picker order and uploaded in that order.
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia localMedia : localMediaList) {
                        imageList.add(localMedia.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case UploadDialog.REQ_FILE:
                    List<String> pathList = FileBrowserActivity.getPathList(data);
                    uploadFile(pathList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    String cameraFilePath = PictureActivity.getPath(data);
                    List<String> cameraFilePathList = new ArrayList<>();
                    cameraFilePathList.add(cameraFilePath);
                    uploadFile(cameraFilePathList);
                    break;
                case UploadDialog.REQ_COURSE:
                    String audioPath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    // An empty path is skipped, so no upload starts.
                    if (StringUtil.isNotEmpty(audioPath)) {
                        List<String> audioPathList = new ArrayList<>();
                        audioPathList.add(audioPath);
                        uploadFile(audioPathList);
                    }
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> videoPathList = new ArrayList<>();
                    String videoPath = VideoFileActivity.getPath(data);
                    videoPathList.add(videoPath);
                    uploadFile(videoPathList);
                    break;
            }
        }
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        // getBaseResult parses the raw body with fastjson. The anonymous TypeReference keeps the
        // generic BaseResult<ResourceDetail> argument, which a plain class literal would lose.
        httpClient.post("/resource/Detail", requestParams, new HttpBaseHandler<ResourceDetail>(this) {
            @Override
            public BaseResult<ResourceDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<ResourceDetail>>(){});
            }

            @Override
            public void onSuccess(ResourceDetail resourceDetail, Header[] headers) {
                resource = resourceDetail.getResource();
                // Attachments are added to the adapter before the fields are filled.
                attachFlowAdapter.addTag(resourceDetail.getResourceFileList());
                setData();
            }
        });
    }

    /**
     * Does nothing when the response held no resource, which leaves the form blank.
     */
    private void setData() {
        if (resource != null) {
            stvName.setCenterEditString(resource.getName());
            // The folder is rebuilt from the resource's flat fields. The resource's single
            // system-category flag is applied to both the folder and the node.
            selectFolder = new Folder(resource.getFolderId(), resource.getFolderName(), resource.getFolderPath());
            selectFolder.setIsSystemCategory(resource.isSystemCategory());
            stvFolder.setRightString(resource.getFolderName());
            stvSubject.setRightString(resource.getSubjectName());
            mletDescription.setContentText(resource.getDescription());
            // A node is built only when a node name exists. Otherwise node stays null and save
            // sends no NodeId.
            if (StringUtil.isNotEmpty(resource.getNodeName())) {
                stvNode.setRightString(resource.getNodeName());
                node = new TreeData(resource.getNodeId(), resource.getNodeName(), resource.getNodePath());
                node.setIsSystemCategory(resource.isSystemCategory());
            }

            stvShare.setSwitchIsChecked(resource.isShare());

            // Runs after the share switch is set from resource.isShare(), which it keeps.
            setNodeAndFolder();
        }
    }

    private void save() {
        // A folder is required unless the resource is shared. A shared resource with no folder is
        // sent with FolderId 0.
        if (selectFolder == null && !stvShare.getSwitchIsChecked()) {
            CommonUtils.showToast("请设置文件夹");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("name", stvName.getCenterEditValue());
        requestParams.put("FolderId", selectFolder == null ? 0 : selectFolder.getId());

        // Attachments go out as indexed pairs. For example, two files give FilePath[0],
        // FileName[0], FilePath[1] and FileName[1].
        int i = 0;
        for (FileInfo fileInfo : resourceFileList) {
            requestParams.put("FilePath["+ i +"]", fileInfo.getPath());
            requestParams.put("FileName["+ i +"]", fileInfo.getName());
            i++;
        }
        requestParams.put("Description", mletDescription.getContentText());
        // An edit maps the loaded subject name back to a code. A new resource passes null to
        // getSubjectCode.
        requestParams.put("SubjectCode", PreferenceUtil.getSubjectCode(resource != null ? resource.getSubjectName() : null));
        if (node != null) {
            requestParams.put("NodeId", node.getId());
        }
        requestParams.put("IsShare", stvShare.getSwitchIsChecked());
        // Without a folder the flag is sent as false.
        requestParams.put("isSystemCategory", selectFolder == null ? false : selectFolder.isSystemCategory());

        httpClient.post("/resource/save", requestParams, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>(){});
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                CommonUtils.showToast(getString(R.string.tip_operation_success));
                Resource resource = new Resource();
                resource.setId(result);
                resource.setName(stvName.getCenterEditValue());
                resource.setFolderId(selectFolder == null ? 0 : selectFolder.getId());
                resource.setFolderPath(selectFolder == null ? "" : selectFolder.getPath());
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, resource);
                setResult(RESULT_OK, intent);
                // finish() only requests the close, so the broadcast on the next line still runs
                // with mContext.
                ResourceAddActivity.this.finish();
                UpdateResourceReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Uploads the paths one at a time. The head path is sent, and only its success callback adds
     * the tag, removes the head and recurses. Example: three paths give three uploads in order
     * while the list shrinks 3, 2, 1, 0, and the size check ends the chain at 0. The list passed
     * in is emptied as it goes.
     */
    private void uploadFile(List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 2, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(result.getPath());
                    fileInfo.setName(result.getName());
                    attachFlowAdapter.addTag(fileInfo);
                    imageList.remove(0);
                    uploadFile(imageList);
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
        // Registers the activity again on every resume; onDestroy unregisters it once.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
