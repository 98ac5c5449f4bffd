/*
 * Creates a new learning plan or edits an existing one, then posts it to the server. The
 * actionStart overload that was used picks the mode. A nonzero id loads the record from
 * /learnplan/Detail and fills the form through setData. Otherwise a blank Resource is created and
 * any preselected folder or knowledge node is shown. The fields selectFolder and node are shared
 * by the dialogs, setNodeAndFolder and save, and are kept in step: when one is a system category,
 * the other becomes a copy of it. Content is edited in SetLearnPlanContentActivity and comes back
 * through onActivityResult. save posts the form and, on success, closes the screen and sends a
 * resource-update broadcast.
 */
package com.renletix.aixuebentea.ui.resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.UpdateResourceReceiver;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.NodeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class LearnPlanAddActivity extends BaseTitleBarActivity{

    /**
     * Request code that lets onActivityResult recognise the result coming back from the content
     * editor.
     */
    private final int REQ_CONTENT = 1001;
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.stvShare)
    SuperTextView stvShare;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    private TreeData node;
    private Folder selectFolder;
    private FolderDialog folderDialog;
    private NodeDialog nodeDialog;
    /**
     * Taken when the activity object is constructed; setContent uses it to swap the rendered
     * content fragment.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Passed to FolderDialog and NodeDialog when each is first built. It starts at 2, and
     * setNodeAndFolder sets it to 1 when the starting folder or node is a system category. Each
     * dialog is built only once, so a later change does not reach a dialog that already exists.
     */
    private int showFlag = 2;
    /**
     * The record being edited, or a blank one for a new plan. In edit mode it stays null until the
     * detail request succeeds, which is why the content click and save both check it.
     */
    private Resource resource;
    /**
     * Id of the plan being edited. It is 0, the getLongExtra default, for a new plan. It chooses
     * the page title and is sent unchanged by save.
     */
    private long id;


    /**
     * Opens the screen in edit mode for the plan with this id.
     */
    public static void actionStart(Context context, long id){
        Intent intent = new Intent(context, LearnPlanAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    /**
     * Opens the screen to add a plan with this folder preselected.
     */
    public static void actionStart(Context context, Folder folder){
        Intent intent = new Intent(context, LearnPlanAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
        context.startActivity(intent);
    }

    /**
     * Opens the screen to add a plan under this knowledge node; setNodeAndFolder also turns the
     * share switch on.
     */
    public static void actionStart(Context context, TreeData node){
        Intent intent = new Intent(context, LearnPlanAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_NODE, node);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        if (id != 0){
            return getString(R.string.resource_learnplan_edit);
        }
        return getString(R.string.resource_learnplan_add);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learnplan_add;
    }

    /**
     * Each actionStart overload sets only one of these three extras, so the other two come back as
     * 0 or null. For a new plan, the subject row shows the name of the subject whose code equals
     * the user's stored subject code. If no subject matches, the row keeps its layout text.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        selectFolder = (Folder) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_FOLDER);
        node = (TreeData) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_NODE);
        if (id != 0){
            getData();
        }else{
            resource = new Resource();
            List<Subject> subjects = PreferenceUtil.getSubject();
            String subjectCode = PreferenceUtil.getUserSubject();
            // The loop does not break, so if several subjects share the code, the last one's name
            // is shown.
            for (Subject s : subjects){
                if (s.getCode().equals(subjectCode)){
                    stvSubject.setRightString(s.getName());
                }
            }
            setNodeAndFolder();
        }
    }

    /**
     * Shows the starting folder and node, then copies a system-category one into the other field.
     * Example: a folder with id 5 and isSystemCategory true becomes a node with id 5, the same
     * title and path, and both rows show its name. The folder is checked first, so when both are
     * system categories, the node is replaced by the folder's copy.
     */
    private void setNodeAndFolder(){
        if (selectFolder != null){
            stvFolder.setRightString(selectFolder.getName());
        }
        if (node != null){
            stvNode.setRightString(node.getTitle());
            // A starting node turns sharing on, and save accepts a missing folder only while
            // sharing is on.
            stvShare.setSwitchIsChecked(true);
        }
        if (selectFolder != null && selectFolder.isSystemCategory()){
            node = new TreeData();
            node.setId(selectFolder.getId());
            node.setTitle(selectFolder.getName());
            node.setPath(selectFolder.getPath());
            node.setIsSystemCategory(selectFolder.isSystemCategory());
            showFlag = 1;
            stvNode.setRightString(selectFolder.getName());
        }else if (node != null && node.isSystemCategory()){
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
     * One handler for the four click targets, dispatched by view id.
     */
    @OnClick({R.id.llSave, R.id.stvFolder, R.id.stvNode, R.id.stvContent})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                // In edit mode resource is null until the detail request returns, so the content
                // editor cannot open before then.
                if (resource != null){
                    SetLearnPlanContentActivity.actionStartForResult(this, resource.getContent(), REQ_CONTENT);
                }
                break;
            case R.id.stvFolder:
                // The dialog is built once with the current folder and showFlag. Later opens only
                // refresh its tree with the current folder.
                if (folderDialog == null){
                    folderDialog = new FolderDialog(mContext, selectFolder, showFlag);
                }else{
                    folderDialog.refreshTree(selectFolder);
                }
                // Picking a system-category folder also sets node to a copy of it. Picking an
                // ordinary folder clears node only when node is a system category, so an ordinary
                // node chosen earlier is kept.
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        selectFolder = folder;
                        stvFolder.setRightString(folder.getName());
                        if (selectFolder.isSystemCategory()){
                            node = new TreeData();
                            node.setId(selectFolder.getId());
                            node.setTitle(selectFolder.getName());
                            node.setPath(selectFolder.getPath());
                            node.setIsSystemCategory(selectFolder.isSystemCategory());
                            stvNode.setRightString(selectFolder.getName());
                        }else if(node != null && node.isSystemCategory()){
                            node = null;
                            stvNode.setRightString("");
                        }
                    }
                });
                folderDialog.show();
                break;
            case R.id.stvNode:
                if (nodeDialog == null) {
                    nodeDialog = new NodeDialog(mContext, PreferenceUtil.getUserGrade(),
                            node, showFlag, false, true, false);
                } else {
                    nodeDialog.refreshTree(node);
                }
                // Mirrors the folder listener. A system-category node is copied into selectFolder.
                // Choosing an ordinary node drops a system-category folder, so a stale
                // system-category copy is not kept.
                nodeDialog.setOnSelectNodeListener(new NodeDialog.OnSelectNodeListener() {
                    @Override
                    public void onSelectNode(TreeData node) {
                        // The parameter shadows the field, hence the qualified
                        // LearnPlanAddActivity.this.node.
                        LearnPlanAddActivity.this.node = node;
                        stvNode.setRightString(node.getTitle());
                        if (LearnPlanAddActivity.this.node.isSystemCategory()){
                            selectFolder = new Folder();
                            selectFolder.setId(LearnPlanAddActivity.this.node.getId());
                            selectFolder.setName(LearnPlanAddActivity.this.node.getTitle());
                            selectFolder.setPath(LearnPlanAddActivity.this.node.getPath());
                            selectFolder.setIsSystemCategory(LearnPlanAddActivity.this.node.isSystemCategory());
                            stvFolder.setRightString(LearnPlanAddActivity.this.node.getTitle());
                        }else if (selectFolder != null && selectFolder.isSystemCategory()){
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
        // Only a RESULT_OK from the content editor updates the plan, so a cancelled edit keeps the
        // earlier content. resource is non-null here because the editor is opened only when it is.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == REQ_CONTENT){
                String content = data.getStringExtra(ConstantsUtil.BUNDLE);
                resource.setContent(content);
                setContent();
            }
        }
    }

    /**
     * Posts the id to the detail endpoint. The handler parses the body into BaseResult<Resource>
     * with fastjson, and onSuccess stores the record and fills the form. The form stays unfilled
     * until this returns.
     */
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post("/learnplan/Detail", params, new HttpBaseHandler<Resource>(this){

            @Override
            public BaseResult<Resource> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Resource>>() {});
            }

            @Override
            public void onSuccess(Resource data, Header[] headers) {
                resource = data;
                setData();
            }
        });
    }

    /**
     * Copies the loaded record into the form. The name goes into the editable centre text. The
     * folder and node are rebuilt from the record's id, name and path fields, and both take the
     * record's single isSystemCategory flag. The node is rebuilt only when the record has a node
     * name; otherwise node keeps what the intent supplied, which in edit mode is null.
     */
    private void setData(){
        if (resource != null){
            stvName.setCenterEditString(resource.getName());
            selectFolder = new Folder(resource.getFolderId(), resource.getFolderName(), resource.getFolderPath());
            selectFolder.setIsSystemCategory(resource.isSystemCategory());
            stvFolder.setRightString(resource.getFolderName());
            stvSubject.setRightString(resource.getSubjectName());
            setContent();
            if (StringUtil.isNotEmpty(resource.getNodeName())){
                stvNode.setRightString(resource.getNodeName());
                node = new TreeData(resource.getNodeId(), resource.getNodeName(), resource.getNodePath());
                node.setIsSystemCategory(resource.isSystemCategory());
            }
            // This runs after the other fields, so a system-category folder or node from the
            // record also overwrites the other one.
            setNodeAndFolder();
            // Set after setNodeAndFolder so that the record's share flag replaces the switch-on
            // that method applies whenever a node exists.
            stvShare.setSwitchIsChecked(resource.isShare());
        }
    }

    /**
     * Content that is non-empty is wrapped in a TaskExam as its exam content. A new
     * TaskExamContentFragment then replaces whatever sits in flContent, so repeated edits show the
     * latest text. Null or empty content hides llContent instead.
     */
    private void setContent(){
        if (resource != null && StringUtil.isNotEmpty(resource.getContent())) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam item = new TaskExam();
            item.setExamContent(resource.getContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE, item);
            TaskExamContentFragment fragment = new TaskExamContentFragment();
            fragment.setArguments(bundle);
            ft.replace(R.id.flContent, fragment);
            // Allows the commit even after the activity's state has been saved, for example when
            // the editor result arrives before onResume.
            ft.commitAllowingStateLoss();
            llContent.setVisibility(View.VISIBLE);
        }else{
            llContent.setVisibility(View.GONE);
        }
    }

    /**
     * Requires a folder unless the plan is shared: with no folder and sharing off, it shows a
     * toast and sends nothing. Missing values get defaults: FolderId 0, empty Content and
     * isSystemCategory false. NodeId is left out when no node is chosen, WordFile is sent only
     * when resource exists, and id is 0 for a new plan.
     */
    private void save(){
        if (selectFolder == null && !stvShare.getSwitchIsChecked()){
            CommonUtils.showToast("请设置文件夹");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("name", stvName.getCenterEditValue());
        params.put("FolderId", selectFolder == null ? 0 : selectFolder.getId());
        params.put("Content", resource != null && resource.getContent() != null ? resource.getContent() : "");
        // The subject always comes from the user's preference, not from the loaded record.
        // A loaded plan keeps the subject it shows. A new one takes the user's subject.
        params.put("SubjectCode", PreferenceUtil.getSubjectCode(resource != null ? resource.getSubjectName() : null));
        if (node != null) {
            params.put("NodeId", node.getId());
        }
        if (resource != null){
            params.put("WordFile", resource.getWordFile());
        }
        params.put("IsShare", stvShare.getSwitchIsChecked());
        params.put("isSystemCategory", selectFolder == null ? false : selectFolder.isSystemCategory());
        httpClient.post("/learnplan/save", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast(getString(R.string.tip_operation_success));
                finish();

                UpdateResourceReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Adds this screen to the base class's activity list on every resume; onDestroy removes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
