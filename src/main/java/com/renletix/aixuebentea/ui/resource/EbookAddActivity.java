/*
 * Lets the user create a new ebook or edit an existing one: choose a folder and a knowledge node,
 * upload one file, set a name and a share flag, then post everything to the server. initView reads
 * the ebook id and an optional folder from the launching intent. A new ebook opened with a folder
 * is filled locally; every other case fetches an ebook from the server and fills the form from it.
 * Whenever the folder or the node is a system category, setNodeAndFolder, setData and the two
 * dialog listeners copy it into the other so both stay in step. save checks the form, posts it
 * and, on success, closes the screen and sends refresh broadcasts.
 */
package com.renletix.aixuebentea.ui.resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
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
import com.renletix.aixuebentea.model.resource.Ebook;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.DocumentFileActivity;
import com.renletix.aixuebentea.ui.resource.receiver.EbookRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EbookAddActivity extends BaseTitleBarActivity {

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
    @Bind(R.id.tvEditEbook)
    TextView tvEditEbook;

    /**
     * This list is handed to the adapter that draws the file tags, and save reads its size and
     * first entry, so only files that reach this list count as uploaded.
     */
    private List<FileInfo> fileList = new ArrayList<>();
    private AttachFlowAdapter attachFlowAdapter;
    private Folder selectFolder;
    /**
     * The ebook being edited. 0 means a new ebook, and this decides the page title, whether the
     * file can be changed, and which endpoint getData calls.
     */
    private long id;
    private TreeData node;
    private FolderDialog folderDialog;
    private NodeDialog nodeDialog;
    /**
     * The server's copy of the ebook. It stays null until getData succeeds, and the edit-pages tap
     * does nothing while it is null.
     */
    private Ebook ebook;
    /**
     * Passed to the folder and node dialogs only when each one is first built. It becomes 1 once a
     * system-category folder or node has been mirrored, and otherwise stays 2.
     */
    private int showFlag = 2;

    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, EbookAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, EbookAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, because it is cast in order to start this screen for a
     * result.
     */
    public static void actionStartForResult(Context context, Folder folder, int requestCode){
        Intent intent = new Intent(context, EbookAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ebook_add;
    }

    @Override
    protected String getPageTitle() {
        // A nonzero id marks an existing ebook and gives the edit title.
        if (id != 0) {
            return getString(R.string.ebook_edit);
        } else {
            return getString(R.string.ebook_add);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        selectFolder = (Folder) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_FOLDER);
        getIntent().getStringExtra(ConstantsUtil.BUNDLE_FOLDER_NAME);

        attachFlowAdapter = new AttachFlowAdapter(this, fileList, false);
        tfFile.setAdapter(attachFlowAdapter);

        // An existing ebook's file cannot be replaced: the row loses its hint and icon here, and
        // onClick ignores taps on it.
        if (id != 0){
            stvFile.setRightString("");
            stvFile.setRightIcon(null);
        }

        // This condition holds only when id is 0 and a folder was passed in. That case is filled
        // from local preferences without a request. Every other case, including a new ebook with
        // no folder, goes through getData.
        if (id == 0 && (id != 0 || selectFolder != null)) {
            List<Subject> subjectList = PreferenceUtil.getSubject();
            String userSubject = PreferenceUtil.getUserSubject();
            // Shows the name of the subject whose code matches the user's subject. With no match
            // the row keeps its layout text; with several matches the last one wins.
            for (Subject subject : subjectList){
                if (subject.getCode().equals(userSubject)){
                    stvSubject.setRightString(subject.getName());
                }
            }
            setNodeAndFolder();
        } else {
            getData();
        }
    }

    private void setNodeAndFolder(){
        if (selectFolder != null){
            this.stvFolder.setRightString(selectFolder.getName());
        }
        // This runs before the mirroring below, so only a node that already existed turns the
        // share switch on for a new ebook. A node copied from the folder here does not. A loaded
        // ebook keeps its own share value.
        if (node != null){
            this.stvNode.setRightString(node.getTitle());
            this.stvShare.setSwitchIsChecked(id == 0 || ebook.isShare());
        }
        // A system-category folder doubles as the node, with the same id, title and path, and the
        // reverse also holds. For example, a system folder with id 5 creates node id 5 and puts
        // the folder's name in both rows. The folder is checked first, so when both qualify the
        // folder replaces the node.
        if (selectFolder != null && selectFolder.isSystemCategory()){
            node = new TreeData();
            node.setId(selectFolder.getId());
            node.setTitle(selectFolder.getName());
            node.setPath(selectFolder.getPath());
            node.setIsSystemCategory(selectFolder.isSystemCategory());
            showFlag = 1;
            stvNode.setRightString(selectFolder.getName());
        } else if (node != null && node.isSystemCategory()){
            selectFolder = new Folder();
            selectFolder.setId(node.getId());
            selectFolder.setName(node.getTitle());
            selectFolder.setPath(node.getPath());
            selectFolder.setIsSystemCategory(node.isSystemCategory());
            showFlag = 1;
            stvFolder.setRightString(node.getTitle());
        }
    }

    @OnClick({R.id.stvFolder, R.id.stvFile, R.id.stvNode, R.id.tvEditEbook, R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvFolder:
                // The dialog is built only once. Later clicks just move its tree to the current
                // folder, so changes to showFlag made after the first build never reach it.
                if (folderDialog == null){
                    folderDialog = new FolderDialog(mContext, selectFolder, showFlag);
                }else {
                    folderDialog.refreshTree(selectFolder);
                }
                // The listener is set again on each click and replaces the previous one.
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        selectFolder = folder;
                        stvFolder.setRightString(folder.getName());
                        // A system folder also becomes the node. Choosing an ordinary folder
                        // clears a node that was a system category, so a mirrored node is not left
                        // beside an unrelated folder.
                        if (selectFolder.isSystemCategory()){
                            node = new TreeData();
                            node.setId(selectFolder.getId());
                            node.setTitle(selectFolder.getName());
                            node.setPath(selectFolder.getPath());
                            node.setIsSystemCategory(selectFolder.isSystemCategory());
                            stvNode.setRightString(selectFolder.getName());
                        }else if (node != null && node.isSystemCategory()){
                            node = null;
                            stvNode.setRightString("");
                        }
                    }
                });
                folderDialog.show();
                break;
            case R.id.stvFile:
                if (id != 0){
                    return;
                }
                // onActivityResult checks for request code 6 before it takes the picked file.
                DocumentFileActivity.actionStartForResult(this, false, false, true, 6);
                break;
            case R.id.stvNode:
                if (nodeDialog == null){
                    nodeDialog = new NodeDialog(mContext, PreferenceUtil.getUserGrade(), node, showFlag, false, true, false);
                }else {
                    nodeDialog.refreshTree(node);
                }
                nodeDialog.setOnSelectNodeListener(new NodeDialog.OnSelectNodeListener() {
                    @Override
                    public void onSelectNode(TreeData treeData) {
                        node = treeData;
                        stvNode.setRightString(node.getTitle());
                        // This mirrors the folder listener: a system node becomes the folder, and
                        // an ordinary node clears a folder that was a system category.
                        if (node.isSystemCategory()){
                            selectFolder = new Folder();
                            selectFolder.setId(node.getId());
                            selectFolder.setName(node.getTitle());
                            selectFolder.setPath(node.getPath());
                            selectFolder.setIsSystemCategory(node.isSystemCategory());
                            stvFolder.setRightString(node.getTitle());
                        }else if (selectFolder != null && selectFolder.isSystemCategory()){
                            selectFolder = null;
                            stvFolder.setRightString("");
                        }
                    }
                });
                nodeDialog.show();
                break;
            case R.id.tvEditEbook:
                // There is no ebook to open the page editor on until getData has returned one, so
                // the tap is ignored.
                if (ebook == null){
                    return;
                }
                EbookPageActivity.actionStart(this, ebook);
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 6) {
                String path = DocumentFileActivity.getPath(data);
                String name = DocumentFileActivity.getName(data);
                // The picked file's name fills the name field only when the user has not typed a
                // name yet.
                if (StringUtil.isEmpty(stvName.getCenterEditValue()) && StringUtil.isNotEmpty(name)){
                    stvName.setCenterEditString(name);
                }
                uploadFile(path);
            }
        }
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url;
        // Both endpoints receive the id. With id 0 the default endpoint is used, and its result
        // still goes through setData like a loaded ebook.
        if (id == 0){
            url = "/ebook/getDefault";
        }else {
            url = "/ebook/getEBook";
        }
        httpClient.post(url, requestParams, new HttpBaseHandler<Ebook>(this) {
            @Override
            public BaseResult<Ebook> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Ebook>>() {
                });
            }

            @Override
            public void onSuccess(Ebook data, Header[] headers) {
                ebook = data;
                // A tag is added only when the ebook already has a file path. A default ebook with
                // an empty path leaves the list empty, and save then refuses it until a file is
                // uploaded.
                if (StringUtil.isNotEmpty(ebook.getFilePath())) {
                    attachFlowAdapter.addTag(new FileInfo(data.getFilePath()));
                }
                setData();
            }
        });
    }

    private void setData(){
        if (ebook != null){
            stvName.setCenterEditString(ebook.getName());
            // The folder's system flag is taken from the ebook, and so is the node's below, so
            // both carry the same flag value.
            selectFolder = new Folder(ebook.getFolderId(), ebook.getFolderName(), ebook.getFolderPath());
            selectFolder.setIsSystemCategory(ebook.isSystemCategory());
            stvFolder.setRightString(ebook.getFolderName());
            stvSubject.setRightString(ebook.getSubjectName());
            if (StringUtil.isNotEmpty(ebook.getNodeName())) {
                stvNode.setRightString(ebook.getNodeName());
                node = new TreeData(ebook.getNodeId(), ebook.getNodeName(), ebook.getNodePath());
                node.setIsSystemCategory(ebook.isSystemCategory());
            }
            stvShare.setSwitchIsChecked(ebook.isShare());
            // Page editing is offered only when the returned ebook has a nonzero id.
            if (ebook.getId() != 0){
                tvEditEbook.setVisibility(View.VISIBLE);
            }
            // This runs last so the mirroring works on the folder and node that were just loaded
            // from the ebook.
            setNodeAndFolder();
        }
    }

    private void save() {
        // A folder is required unless the share switch is on. A shared ebook can be saved without
        // a folder and is then sent with FolderId 0.
        if (selectFolder == null && !stvShare.getSwitchIsChecked()) {
            CommonUtils.showToast("请设置文件夹");
            return;
        }
        if (fileList.size() == 0) {
            CommonUtils.showToast("请上传电子书");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("name", stvName.getCenterEditValue());
        requestParams.put("FolderId", selectFolder == null ? 0L : selectFolder.getId());
        // Only the first entry is sent; uploadFile clears the tags before adding, which keeps a
        // single file.
        requestParams.put("FilePath", fileList.get(0).getPath());
        // A loaded ebook keeps the subject it shows. A new one takes the user's subject.
        requestParams.put("SubjectCode", PreferenceUtil.getSubjectCode(id != 0 && ebook != null ? ebook.getSubjectName() : null));
        // NodeId is left out of the request entirely when no node is chosen.
        if (node != null) {
            requestParams.put("NodeId", node.getId());
        }
        requestParams.put("IsShare", stvShare.getSwitchIsChecked());
        requestParams.put("isSystemCategory", selectFolder != null && selectFolder.isSystemCategory());
        // 30 * 1000 ms gives this save a 30 second timeout.
        httpClient.setTimeout(30 * 1000);
        httpClient.post("/ebook/save", requestParams, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long data, Header[] headers) {
                CommonUtils.showToast(getString(R.string.tip_operation_success));
                // finish() only schedules the closing of the screen, so mContext can still be used
                // to send the two refresh broadcasts that follow.
                finish();
                UpdateResourceReceiver.sendBroadcast(mContext);
                EbookRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    private void uploadFile(String path) {
        UploadDialog.uploadFile(mContext, path, 2, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(uploadResult.getPath());
                fileInfo.setName(uploadResult.getName());
                // Clearing before adding keeps a single file tag, so a second upload replaces the
                // first one instead of being added to it.
                attachFlowAdapter.clear();
                attachFlowAdapter.addTag(fileInfo);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is registered on each resume and removed when it is destroyed.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
