/*
 * Lets the user build a list of resources and return it to the caller as an activity result. The
 * starting selection comes in the start intent and is shown as tags. Two tabs offer a personal
 * folder tree and a grade-filtered school knowledge tree; each is fetched once, cached in
 * folderList or nodeList, then built into an AndroidTreeView inside flTree. Tapping a tree node
 * requests that node's resources and opens SelectResourceDialog, whose callback replaces the
 * selection. Tapping a tag removes it, the title-bar action appends a newly created resource, and
 * save returns selectResourceList with RESULT_OK.
 */
package com.renletix.aixuebentea.ui.task;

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
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.task.SelectResourceDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.resource.ResourceAddActivity;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderHolderOnClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderNodeLeafHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeHolderOnClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeLeafHolder;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for folder nodes and knowledge nodes, and receives the resource
 * dialog's result.
 */
public class SelectResourceActivity extends BaseTitleBarActivity implements FolderHolderOnClickListener, KnowledgeNodeHolderOnClickListener, SelectResourceDialog.OnSelectResourceListener {
    /**
     * Distinguishes the ResourceAddActivity result in onActivityResult.
     */
    private static final int REQ_ADD_RESOURCE = 10;
    @Bind(R.id.easyIndicator)
    EasyIndicator easyIndicator;
    @Bind(R.id.flTree)
    FrameLayout flTree;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.ftlResource)
    FlowTagLayout ftlResource;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;

    /**
     * Read once when the activity is constructed and may be null; initView and the grade click
     * both check for that.
     */
    private List<Grade> gradeList = PreferenceUtil.getGrade();
    private Grade selectGrade;
    /**
     * The single working selection, changed in place by tag removal, the dialog callback and an
     * added resource. The same object is handed to the dialog and returned on save.
     */
    private List<Resource> selectResourceList;
    private Folder selectFolder;
    private List<Folder> folderList;
    /**
     * Cached knowledge tree. It is set back to null when the grade changes, which forces a
     * refetch.
     */
    private List<TreeData> nodeList;
    private AndroidTreeView tView;
    private SelectResourceDialog selectResourceDialog;
    FlowTagAdapter resourceTagAdapter;
    /**
     * 0 for the personal tab, 1 for the school tab. The async callbacks check it so a late
     * response does not draw its tree over the other tab.
     */
    private int currentTab;

    /**
     * context is cast to Activity, so it must be one. The list is cast to Serializable, so it must
     * be a serializable implementation such as ArrayList.
     */
    public static void actionStartForResult(Context context, List<Resource> selectResourceList, Folder selectFolder, int requestCode) {
        Intent intent = new Intent(context, SelectResourceActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectResourceList);
        intent.putExtra(ConstantsUtil.BUNDLE_RESOURCE_FOLDER, selectFolder);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.select_resource);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra becomes an empty list, so the later add, remove and clear calls always
        // have a list to work on.
        selectResourceList = (List<Resource>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        if (selectResourceList == null) {
            selectResourceList = new ArrayList<>();
        }
        selectFolder = (Folder) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_RESOURCE_FOLDER);
        // The folder tree loads first because currentTab starts at 0. initTagAdapter then shows
        // the incoming selection immediately.
        initIndicator();
        initFolderTree();
        initTagAdapter();
        // The first stored grade becomes the default. If no grades are stored, selectGrade stays
        // null and the knowledge requests leave out gradeCode.
        if (gradeList != null && gradeList.size() > 0) {
            selectGrade = gradeList.get(0);
            stvGrade.setRightString(selectGrade.getName());
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Drops the inherited title-bar actions, so only the add action remains.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                // The new resource is returned to onActivityResult under REQ_ADD_RESOURCE.
                ResourceAddActivity.actionStartForResult(SelectResourceActivity.this, selectFolder, REQ_ADD_RESOURCE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_resource;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity on every resume; the matching removeActivity runs in onDestroy.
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
            public void onTabClick(String tabName, final int tabIndex) {
                // Set before loading so the async callbacks see the tab the user is now on. For
                // example, if the user switches to tab 1 while the folder request is pending, its
                // response caches folderList but does not render it.
                currentTab = tabIndex;
                switch (tabIndex) {
                    case 0:
                        initFolderTree();
                        // The grade picker only affects the school tree, so it is hidden on the
                        // personal tab.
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

    /**
     * Only the first call sends a request. Later calls reuse the cached folderList, so the folder
     * tree is fetched once per activity instance.
     */
    private void initFolderTree() {
        if (folderList == null) {
            RequestParams getParams = new RequestParams();
            getParams.put("showFlag", 2);
            httpClient.get("/folder/GetFolderTreeWithResourceCount", getParams, new HttpBaseHandler<List<Folder>>(this) {
                @Override
                public BaseResult<List<Folder>> getBaseResult(String result) {
                    return JSON.parseObject(result, new TypeReference<BaseResult<List<Folder>>>() {
                    });
                }

                @Override
                public void onSuccess(List<Folder> data, Header[] headers) {
                    // The data is cached even when the personal tab is not showing, so switching
                    // back renders it without a new request.
                    folderList = new ArrayList<>();
                    folderList.addAll(data);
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
        resourceTagAdapter = new FlowTagAdapter(this);
        ftlResource.setAdapter(resourceTagAdapter);
        ftlResource.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // position indexes the tags, which setAdapterData builds in the same order as
                // selectResourceList, so this removes the tapped resource. All tags are then
                // rebuilt.
                selectResourceList.remove(position);
                setAdapterData();
            }
        });
        setAdapterData();
    }

    private void setFolderTree() {
        // Clears the previous tree before showing either the empty state or a new tree, so the
        // other tab's tree never stays visible.
        flTree.removeAllViews();
        if (folderList == null || folderList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        }
        sflAll.showContent();
        // A fresh root and view are built on every call, replacing any earlier tView.
        TreeNode root = TreeNode.root();
        setChildFolderTree(root, folderList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        View view = tView.getView();
        flTree.addView(view);
    }

    /**
     * Depth-first: each folder is added before its children, so sibling order follows the server
     * list. A null child list ends the recursion.
     */
    private void setChildFolderTree(TreeNode parentNode, List<Folder> list) {
        if (list == null) {
            return;
        }
        for (Folder folder : list) {
            TreeNode treeNode = getFolderTreeNode(folder);
            parentNode.addChild(treeNode);
            setChildFolderTree(treeNode, folder.getChildList());
        }
    }

    private TreeNode getFolderTreeNode(Folder folder) {
        TreeNode treeNode;
        // A folder with at least one child gets the branch holder; a null or empty child list gets
        // the leaf holder. Both holders receive this activity as listener, so taps reach
        // onClick(View, Folder).
        if (folder.getChildList() != null && folder.getChildList().size() > 0) {
            treeNode = new TreeNode(folder).setViewHolder(new FolderNodeHolder(this, this));
        } else {
            treeNode = new TreeNode(folder).setViewHolder(new FolderNodeLeafHolder(this, this));
        }
        return treeNode;
    }

    private void initKnowledgeNodeTree() {
        // The cache is cleared by a grade change, which makes this branch refetch with the new
        // gradeCode.
        if (nodeList == null) {
            RequestParams getParams = new RequestParams();
            if (selectGrade != null) {
                getParams.put("gradeCode", selectGrade.getCode());
            }
            getParams.put("showFlag", 2);
            getParams.put("isXxy", true);
            httpClient.get("/Knowledge/GetKnowledgeTreeWithResourceCount", getParams, new HttpBaseHandler<List<TreeData>>(this) {
                @Override
                public BaseResult<List<TreeData>> getBaseResult(String result) {
                    return JSON.parseObject(result, new TypeReference<BaseResult<List<TreeData>>>() {
                    });
                }

                @Override
                public void onSuccess(List<TreeData> data, Header[] headers) {
                    // Cached even when not displayed. It is rendered only if the school tab is
                    // current.
                    nodeList = new ArrayList<>();
                    nodeList.addAll(data);
                    if (currentTab == 1) {
                        setKnowledgeNodeTree();
                    }
                }
            });
        } else {
            setKnowledgeNodeTree();
        }
    }

    private void setKnowledgeNodeTree() {
        // Same steps as setFolderTree, applied to the knowledge data.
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
        View view = tView.getView();
        flTree.addView(view);
    }

    /**
     * Same depth-first walk as the folder tree, following getChildren.
     */
    private void setChildKnowledgeNodeTree(TreeNode parentNode, List<TreeData> list) {
        if (list == null) {
            return;
        }
        for (TreeData node : list) {
            TreeNode treeNode = getKnowledgeTreeNode(node);
            parentNode.addChild(treeNode);
            setChildKnowledgeNodeTree(treeNode, node.getChildren());
        }
    }

    private TreeNode getKnowledgeTreeNode(TreeData node) {
        TreeNode treeNode;
        // A node with children gets the branch holder, otherwise the leaf holder. Both route taps
        // to onClick(TreeData).
        if (node.getChildren() != null && node.getChildren().size() > 0) {
            treeNode = new TreeNode(node).setViewHolder(new KnowledgeNodeHolder(this, this));
        } else {
            treeNode = new TreeNode(node).setViewHolder(new KnowledgeNodeLeafHolder(this, this));
        }
        return treeNode;
    }

    @OnClick({R.id.stvGrade, R.id.tvSave})
    public void oncClick(View view) {
        switch (view.getId()) {
            case R.id.stvGrade:
                if (gradeList == null) {
                    break;
                }
                // Builds the names and finds the preselected row by name match. Example: grades A,
                // B, C with B selected gives index 1; with no match, index stays 0.
                String grades[] = new String[gradeList.size()];
                int index = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    grades[i] = gradeList.get(i).getName();
                    if (selectGrade != null && selectGrade.getName().equals(gradeList.get(i).getName())) {
                        index = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_grade), grades, index, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only indexes inside gradeList are accepted.
                                if (which >= gradeList.size()) {
                                    return;
                                }
                                selectGrade = gradeList.get(which);
                                stvGrade.setRightString(selectGrade.getName());
                                // Dropping the cache makes initKnowledgeNodeTree request again
                                // with the new grade code. The result is drawn only while
                                // currentTab is 1.
                                nodeList = null;
                                initKnowledgeNodeTree();
                            }
                        }, getString(R.string.yes),
                        getString(R.string.no));
                break;
            case R.id.tvSave:
                // Ensures a list is always returned, even if empty.
                if (selectResourceList == null) {
                    selectResourceList = new ArrayList<>();
                }
                Intent intent = new Intent();
                // Returned under the same BUNDLE key the start intent used, so the caller reads
                // input and output the same way.
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectResourceList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view, Folder folder) {
        // A folder tap loads that folder's personal resources.
        getCourse(folder.getId(), folder.isSystemCategory());
    }

    @Override
    public void onClick(TreeData treeData) {
        // A knowledge-node tap loads school resources for that node, filtered by grade when one is
        // selected.
        getSchoolCourse(treeData.getId(), treeData.isSystemCategory());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. For REQ_ADD_RESOURCE, the created resource returned
        // under BUNDLE is appended and the tags are refreshed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_ADD_RESOURCE:
                    Resource resource = (Resource) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    selectResourceList.add(resource);
                    setAdapterData();
                    break;
            }
        }
    }

    private void getCourse(long folderId, boolean isSystemCategory) {
        RequestParams getParams = new RequestParams();
        getParams.put("folderId", folderId);
        getParams.put("isSystemCategory", isSystemCategory);
        httpClient.post("/resource/GetResource", getParams, new HttpBaseHandler<List<Resource>>(this) {
            @Override
            public BaseResult<List<Resource>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<Resource>>>() {
                });
            }

            @Override
            public void onSuccess(List<Resource> data, Header[] headers) {
                // The dialog is created on the first response and reused afterwards; later
                // responses only replace its data. Either way it receives the current selection
                // along with the fetched resources.
                if (selectResourceDialog == null) {
                    selectResourceDialog = new SelectResourceDialog(SelectResourceActivity.this, data, selectResourceList, SelectResourceActivity.this);
                } else {
                    selectResourceDialog.setData(data, selectResourceList);
                }
                selectResourceDialog.show();
            }
        });
    }

    private void getSchoolCourse(long nodeId, boolean isSystemCategory) {
        RequestParams getParams = new RequestParams();
        getParams.put("nodeId", nodeId);
        if (selectGrade != null) {
            getParams.put("gradeCode", selectGrade.getCode());
        }
        getParams.put("isSystemCategory", isSystemCategory);
        // Same flow as getCourse, but keyed by knowledge node and grade and sent to the school
        // endpoint.
        httpClient.post("/resource/GetSchoolResource", getParams, new HttpBaseHandler<List<Resource>>(this) {
            @Override
            public BaseResult<List<Resource>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<Resource>>>() {
                });
            }

            @Override
            public void onSuccess(List<Resource> data, Header[] headers) {
                if (selectResourceDialog == null) {
                    selectResourceDialog = new SelectResourceDialog(SelectResourceActivity.this, data, selectResourceList, SelectResourceActivity.this);
                } else {
                    selectResourceDialog.setData(data, selectResourceList);
                }
                selectResourceDialog.show();
            }
        });
    }

    @Override
    public void onSelectResource(List<Resource> resourceList) {
        // Replaces the contents in place, so the field keeps referring to the same list object
        // rather than a new one.
        selectResourceList.clear();
        selectResourceList.addAll(resourceList);
        setAdapterData();
    }

    private void setAdapterData() {
        // Rebuilds all tags from scratch in list order, then toggles sflSelected. For example, an
        // empty selection shows no tags and the empty-data state.
        resourceTagAdapter.clearData();
        if (selectResourceList != null) {
            List<String> tagList = new ArrayList<>();
            for (Resource resource : selectResourceList) {
                tagList.add(resource.getName());
            }
            resourceTagAdapter.addTags(tagList);
        }
        if (selectResourceList == null || selectResourceList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelected.showContent();
        }
    }
}
