/*
 * Lets the user choose one resource file and returns it to the calling activity as a FileInfo
 * result. Two tabs each build a tree in flTree: the personal tab loads a folder tree, and the
 * school tab loads a knowledge tree filtered by grade. Each list is fetched once, cached in a
 * field, and drawn again from the cache on later tab switches. Tapping a tree node posts a
 * resource query and shows its result in one reused SelectResourceFileDialog, and that dialog
 * calls back onSelectResource. Files picked through the title bar's upload action are uploaded,
 * and the upload result becomes the selection. The selection list holds at most one file, because
 * every writer clears it before adding, and the save button returns that file.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.dialog.task.SelectResourceFileDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderHolderOnClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderNodeLeafHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeHolderOnClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeLeafHolder;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectResourceFileActivity extends BaseTitleBarActivity implements FolderHolderOnClickListener, KnowledgeNodeHolderOnClickListener,
        SelectResourceFileDialog.OnSelectResourceListener {
    @Bind(R.id.easyIndicator)
    EasyIndicator easyIndicator;

    @Bind(R.id.flTree)
    FrameLayout flTree;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;

    /**
     * Cache of the personal folder tree; null until the first fetch succeeds, so a failed fetch is
     * retried on the next tab switch.
     */
    private List<Folder> folderList;
    /**
     * Cache of the knowledge tree for selectGrade; it is set back to null when the grade changes,
     * which forces a refetch.
     */
    private List<TreeData> nodeList;
    private AndroidTreeView tView;
    /**
     * Read from preferences when the activity is constructed; it may be null or empty, and the
     * code checks both before use.
     */
    private List<Grade> gradeList = PreferenceUtil.getGrade();
    private SelectResourceFileDialog selectResourceFileDialog;
    private Grade selectGrade;
    /**
     * Adapter backing list for tfFile. It is mutated in place and then notifyDataChanged is
     * called, so it must stay the same instance the adapter was built with.
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();
    private AttachFlowAdapter attachFlowAdapter;
    private FileInfo selectFile;
    /**
     * 0 is the personal folder tab and 1 is the school knowledge tab. Async callbacks compare
     * against it so a late response does not draw over the tab now showing.
     */
    private int currentTab = 0;
    private final static int REQ_ADD_RESOURCE = 10;

    /**
     * The context is cast to Activity so the result comes back to it; passing a non-Activity
     * context throws ClassCastException. selectFile may be null, meaning nothing is preselected.
     */
    public static void actionStartForResult(Context context, FileInfo selectFile, int requestCode) {
        Intent intent = new Intent(context, SelectResourceFileActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, selectFile);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.select_resource);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A preselected file seeds the list before the adapter is created, so the chips show it
        // right away.
        selectFile = (FileInfo) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        if (selectFile != null) {
            fileInfoList.add(selectFile);
        }
        // The folder tree starts loading here because tab 0 is the default, matching currentTab's
        // initial value.
        initIndicator();
        initFolderTree();
        initTagAdapter();

        // The first grade becomes the default filter; with no grades selectGrade stays null, and
        // the knowledge requests then omit gradeCode.
        if (gradeList != null && gradeList.size() > 0) {
            selectGrade = gradeList.get(0);
            stvGrade.setRightString(selectGrade.getName());
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Actions from the base title bar are dropped, so the upload button is the only action.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                UploadDialog.showUploadDialog(SelectResourceFileActivity.this, 2, 1);
            }
        });
    }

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

    private void initIndicator() {
        easyIndicator.setTabTitles(new String[]{getString(R.string.personal_resource), getString(R.string.school_resource)});
        easyIndicator.setOnTabClickListener(new EasyIndicator.onTabClickListener() {
            @Override
            public void onTabClick(String tab, int position) {
                // Recorded before loading starts, because the fetch callbacks read it to decide
                // whether to render.
                currentTab = position;
                switch (position) {
                    case 0:
                        initFolderTree();
                        stvGrade.setVisibility(View.GONE);
                        break;
                    case 1:
                        stvGrade.setVisibility(View.VISIBLE);
                        initKnowledgeNodeTree();
                        break;
                }
            }
        });
    }

    private void initFolderTree() {
        // Fetch only when nothing is cached. Otherwise the tree is rebuilt from the cached list
        // without a network call.
        if (folderList == null) {
            RequestParams params = new RequestParams();
            params.put("isXxy", true);
            params.put("showFlag", 2);
            httpClient.get("/folder/GetFolderTreeWithResourceCount", params, new HttpBaseHandler<List<Folder>>(this) {
                @Override
                public BaseResult<List<Folder>> getBaseResult(String content) {
                    return JSON.parseObject(content, new TypeReference<BaseResult<List<Folder>>>() {
                    });
                }

                @Override
                public void onSuccess(List<Folder> result, Header[] headers) {
                    folderList = new ArrayList<>();
                    folderList.addAll(result);
                    // If the user switched to tab 1 while this request was pending, the list is
                    // only cached and the knowledge tree stays on screen.
                    if (currentTab == 0) {
                        setFolderTree();
                    }
                }
            });
        } else {
            setFolderTree();
        }
    }

    private void initTagAdapter() {
        attachFlowAdapter = new AttachFlowAdapter(SelectResourceFileActivity.this, fileInfoList, false);
        tfFile.setAdapter(attachFlowAdapter);
    }

    private void setFolderTree() {
        // Cleared before the empty check, so an empty result leaves no stale tree behind the
        // empty-state view.
        flTree.removeAllViews();
        if (folderList == null || folderList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        }
        sflAll.showContent();
        TreeNode root = TreeNode.root();
        // The whole folder hierarchy is attached under an invisible root before the tree view is
        // created from it.
        setChildFolderTree(root, folderList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flTree.addView(tView.getView());
    }

    /**
     * Depth-first recursion: each folder becomes a node under its parent, then its own children
     * are added under it. Example: A with child B gives root to A to B. A null child list ends
     * that branch.
     */
    private void setChildFolderTree(TreeNode node, List<Folder> folders) {
        if (folders == null) {
            return;
        }
        for (Folder folder : folders) {
            TreeNode treeNode = getFolderTreeNode(folder);
            node.addChild(treeNode);
            setChildFolderTree(treeNode, folder.getChildList());
        }
    }

    private TreeNode getFolderTreeNode(Folder folder) {
        TreeNode treeNode;
        // Folders with at least one child get the expandable holder; null or empty child lists get
        // the leaf holder. Both report clicks to this activity through onClick(View, Folder).
        if (folder.getChildList() != null && folder.getChildList().size() > 0) {
            treeNode = new TreeNode(folder).setViewHolder(new FolderNodeHolder(this, this));
        } else {
            treeNode = new TreeNode(folder).setViewHolder(new FolderNodeLeafHolder(this, this));
        }
        return treeNode;
    }

    private void initKnowledgeNodeTree() {
        if (nodeList == null) {
            RequestParams params = new RequestParams();
            // With no grade the request still runs, just without gradeCode.
            if (selectGrade != null) {
                params.put("gradeCode", selectGrade.getCode());
            }
            params.put("showFlag", 2);
            httpClient.get("/Knowledge/GetKnowledgeTreeWithResourceCount", params, new HttpBaseHandler<List<TreeData>>(this) {
                @Override
                public BaseResult<List<TreeData>> getBaseResult(String content) {
                    return JSON.parseObject(content, new TypeReference<BaseResult<List<TreeData>>>() {
                    });
                }

                @Override
                public void onSuccess(List<TreeData> result, Header[] headers) {
                    nodeList = new ArrayList<>();
                    nodeList.addAll(result);
                    // Same tab guard as the folder tree: a response that arrives after switching
                    // back to tab 0 is cached but not drawn.
                    if (currentTab == 1) {
                        setKnowledgeNodeTree();
                    }
                }
            });
        } else {
            setKnowledgeNodeTree();
        }
    }

    /**
     * Mirrors setFolderTree over nodeList, using the knowledge node holders, which report clicks
     * through onClick(TreeData).
     */
    private void setKnowledgeNodeTree() {
        flTree.removeAllViews();
        if (nodeList == null || nodeList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        }
        sflAll.showContent();
        TreeNode root = TreeNode.root();
        setChildKnowledgeNodeTree(root, nodeList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flTree.addView(tView.getView());
    }

    private void setChildKnowledgeNodeTree(TreeNode node, List<TreeData> knowledgeNodes) {
        if (knowledgeNodes == null) {
            return;
        }
        for (TreeData treeData : knowledgeNodes) {
            TreeNode treeNode = getKnowledgeTreeNode(treeData);
            node.addChild(treeNode);
            setChildKnowledgeNodeTree(treeNode, treeData.getChildren());
        }
    }

    private TreeNode getKnowledgeTreeNode(TreeData treeData) {
        TreeNode treeNode;
        // Same branch-or-leaf rule as for folders, keyed on getChildren instead of getChildList.
        if (treeData.getChildren() != null && treeData.getChildren().size() > 0) {
            treeNode = new TreeNode(treeData).setViewHolder(new KnowledgeNodeHolder(this, this));
        } else {
            treeNode = new TreeNode(treeData).setViewHolder(new KnowledgeNodeLeafHolder(this, this));
        }
        return treeNode;
    }

    @OnClick({R.id.stvGrade, R.id.tvSave})
    public void oncClick(View v) {
        switch (v.getId()) {
            case R.id.stvGrade:
                // A null list shows no dialog; an empty list would show a dialog with no choices.
                if (gradeList == null) {
                    break;
                }
                String[] items = new String[gradeList.size()];
                int checkedItemIndex = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    items[i] = gradeList.get(i).getName();
                    // The current grade is matched by name to preselect its row; with no match the
                    // first row stays checked. Example: grades [G1, G2, G3] with G2 selected gives
                    // index 1.
                    if (selectGrade != null && selectGrade.getName().equals(gradeList.get(i).getName())) {
                        checkedItemIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_grade),
                        items, checkedItemIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores any index that is not a row of gradeList.
                                if (which >= gradeList.size()) {
                                    return;
                                }
                                selectGrade = gradeList.get(which);
                                stvGrade.setRightString(selectGrade.getName());
                                // The cache is cleared so initKnowledgeNodeTree refetches with the
                                // new gradeCode instead of redrawing the old grade's tree.
                                nodeList = null;
                                initKnowledgeNodeTree();
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.tvSave:
                // Saving needs a selection; the toast asks the user to choose a resource file, and
                // the activity stays open.
                if (fileInfoList.size() == 0) {
                    CommonUtils.showToast("请选择资源文件");
                    return;
                }
                Intent buIntent = new Intent();
                // Only the first entry is returned, which is the whole selection, since the list
                // holds at most one file.
                buIntent.putExtra(ConstantsUtil.BUNDLE, fileInfoList.get(0));
                setResult(RESULT_OK, buIntent);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View view, Folder folder) {
        getCourse(folder.getId(), folder.isSystemCategory());
    }

    @Override
    public void onClick(TreeData treeData) {
        getSchoolCourse(treeData.getId(), treeData.isSystemCategory());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored. Each request code turns its picker's result
        // into a path list for uploadFile.
        if (resultCode == RESULT_OK) {
            List<String> pathList = new ArrayList<>();
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        pathList.add(localMedia.getPath());
                    }
                    uploadFile(pathList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    pathList.add(VideoFileActivity.getPath(data));
                    uploadFile(pathList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    pathList.add(PictureActivity.getPath(data));
                    uploadFile(pathList);
                    break;
                case UploadDialog.REQ_FILE:
                    uploadFile(FileBrowserActivity.getPathList(data));
                    break;
                case UploadDialog.REQ_COURSE:
                    // The course result is a single path string; a null or empty path skips the
                    // upload.
                    String path = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(path)) {
                        pathList.add(path);
                        uploadFile(pathList);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @param folderId         目录ID
     * @param isSystemCategory 是否系统目录
     */
    private void getCourse(long folderId, boolean isSystemCategory) {
        RequestParams params = new RequestParams();
        params.put("folderId", folderId);
        params.put("isSystemCategory", isSystemCategory);

        // The result is shown in the one dialog instance shared with getSchoolCourse. It is
        // created on first use, and later calls replace its data and show it again.
        httpClient.post("/resource/GetResource", params, new HttpBaseHandler<List<Resource>>(this) {
            @Override
            public BaseResult<List<Resource>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Resource>>>() {
                });
            }

            @Override
            public void onSuccess(List<Resource> result, Header[] headers) {
                if (selectResourceFileDialog == null) {
                    selectResourceFileDialog = new SelectResourceFileDialog(SelectResourceFileActivity.this, result,
                            SelectResourceFileActivity.this);
                } else {
                    selectResourceFileDialog.setData(result);
                }
                selectResourceFileDialog.show();
            }
        });
    }

    private void getSchoolCourse(long nodeId, boolean isSystemCategory) {
        RequestParams params = new RequestParams();
        params.put("nodeId", nodeId);
        if (selectGrade != null) {
            params.put("gradeCode", selectGrade.getCode());
        }
        params.put("isSystemCategory", isSystemCategory);
        // Same dialog reuse as getCourse. The query is keyed by knowledge node, plus the selected
        // grade when one exists.
        httpClient.post("/resource/GetSchoolResource", params, new HttpBaseHandler<List<Resource>>(this) {
            @Override
            public BaseResult<List<Resource>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Resource>>>() {
                });
            }

            @Override
            public void onSuccess(List<Resource> result, Header[] headers) {
                if (selectResourceFileDialog == null) {
                    selectResourceFileDialog = new SelectResourceFileDialog(SelectResourceFileActivity.this, result,
                            SelectResourceFileActivity.this);
                } else {
                    selectResourceFileDialog.setData(result);
                }
                selectResourceFileDialog.show();
            }
        });
    }

    @Override
    public void onSelectResource(FileInfo fileInfo) {
        fileInfoList.clear();
        if (fileInfo != null) {
            fileInfoList.add(fileInfo);
        }
        attachFlowAdapter.notifyDataChanged();
    }

    private void uploadFile(List<String> pathList) {
        // Only the first path is uploaded, even when the image picker returned several; an empty
        // list does nothing.
        if (pathList.size() > 0) {
            UploadDialog.uploadFile(mContext, pathList.get(0), 2, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    // The uploaded file becomes the sole selection, built from the returned path
                    // and name, and it replaces any earlier choice.
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(result.getPath());
                    fileInfo.setName(result.getName());
                    fileInfoList.clear();
                    fileInfoList.add(fileInfo);
                    attachFlowAdapter.notifyDataChanged();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout holding the views that the binder looks up by id.
        return R.layout.activity_select_resource_file;
    }
}
