/*
 * Screen where the user picks e-books and returns them to the caller as the activity result. Two
 * tabs show a tree of either personal folders or school knowledge nodes filtered by grade. Each
 * tree is fetched from the server, cached in folderList or nodeList, and rebuilt into flTree when
 * its tab is shown. Tapping a node loads that node's e-books into a SelectEbookDialog, whose
 * choice replaces selectEbookList. The flow tags mirror that list: tapping a tag removes its book,
 * and the add action appends a newly created one. Save returns selectEbookList with RESULT_OK.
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
import com.renletix.aixuebentea.dialog.task.SelectEbookDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.lesson.LessonEbook;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.resource.EbookAddActivity;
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
 * Serves as click listener for both kinds of tree holder and as the dialog's selection callback,
 * so all three flows come back to this activity.
 */
public class SelectEbookActivity extends BaseTitleBarActivity implements FolderHolderOnClickListener,
        KnowledgeNodeHolderOnClickListener,
        SelectEbookDialog.OnSelectEbookListener {

    /**
     * Request code for EbookAddActivity; onActivityResult matches it to append the new book.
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
     * Cached folder tree for tab 0; null means not loaded yet, and initFolderTree sends a request
     * only while it is null.
     */
    private List<Folder> folderList;

    /**
     * Tree view of whichever tab was drawn last; replaced on each rebuild.
     */
    private AndroidTreeView tView;

    /**
     * Cached knowledge tree for tab 1; reset to null when the grade changes, so the next load
     * refetches for the new grade.
     */
    private List<TreeData> nodeList;

    /**
     * Created on the first e-book load and reused afterwards with fresh data.
     */
    private SelectEbookDialog selectEbookDialog;

    /**
     * Folder passed in by the caller; forwarded to EbookAddActivity when a book is added.
     */
    private Folder selectFolder;

    /**
     * Books chosen so far: seeded from the intent, shown as tags and returned on save.
     */
    private List<LessonEbook> selectEbookList;

    /**
     * Read from preferences when the activity object is constructed; it may be null or empty.
     */
    private List<Grade> gradeList = PreferenceUtil.getGrade();

    /**
     * Grade used to filter the school tree and school e-book requests; defaults to the first
     * stored grade.
     */
    private Grade selectGrade;

    /**
     * Index of the visible tab; the async responses check it so a tree that arrives after a tab
     * switch is not drawn over the other tab.
     */
    private int currentTab = 0;

    FlowTagAdapter resourceTagAdapter;

    /**
     * Passed to SelectEbookDialog; stays false unless the caller used the overload that sets it.
     */
    private boolean isSingleMode = false;

    /**
     * context is cast to Activity to start for a result, and rs is cast to Serializable, so it
     * must be a serializable list such as ArrayList.
     */
    public static void actionStartForResult(Context context, List<LessonEbook> rs, Folder folder, int req) {
        Intent intent = new Intent(context, SelectEbookActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) rs);
        intent.putExtra(ConstantsUtil.BUNDLE_RESOURCE_FOLDER, folder);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, req);
    }

    /**
     * Same as the overload above, plus the isSingleMode flag that is forwarded to the dialog.
     */
    public static void actionStartForResult(Context context, List<LessonEbook> rs, Folder folder,
                                            boolean isSingleMode, int req) {
        Intent intent = new Intent(context, SelectEbookActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) rs);
        intent.putExtra(ConstantsUtil.BUNDLE_RESOURCE_FOLDER, folder);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_SINGLE_MODE, isSingleMode);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, req);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_ebook;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_ebook);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing list falls back to an empty one, so later add, remove and clear calls always
        // have a list to work on.
        selectEbookList = (List<LessonEbook>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        if (selectEbookList == null) {
            selectEbookList = new ArrayList<>();
        }
        selectFolder = (Folder) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_RESOURCE_FOLDER);
        isSingleMode = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_SINGLE_MODE, false);
        initIndicator();
        initFolderTree();
        // Must run after selectEbookList is set, since it draws the initial tags from that list.
        initTagAdapter();
        // With no stored grades, selectGrade stays null and school requests go out without
        // gradeCode.
        if (gradeList != null && gradeList.size() > 0) {
            selectGrade = gradeList.get(0);
            stvGrade.setRightString(selectGrade.getName());
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Replaces the base bar's actions with a single add button that opens EbookAddActivity for
        // the caller's folder.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                EbookAddActivity.actionStartForResult(SelectEbookActivity.this, selectFolder, REQ_ADD_RESOURCE);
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
        String[] tabTitles = {getString(R.string.personal_ebook), getString(R.string.school_ebook)};
        easyIndicator.setTabTitles(tabTitles);
        easyIndicator.setOnTabClickListener(new EasyIndicator.onTabClickListener() {
            @Override
            public void onTabClick(String text, int position) {
                currentTab = position;
                // Tab 0 hides the grade row because folders are not filtered by grade; tab 1 shows
                // it. Once a tree is cached, returning to its tab redraws it without a request.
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
        if (folderList == null) {
            RequestParams rp = new RequestParams();
            rp.put("showFlag", 2);
            httpClient.get("/folder/GetFolderTreeWithEbookCount", rp, new HttpBaseHandler<List<Folder>>(this) {
                @Override
                public BaseResult<List<Folder>> getBaseResult(String responseString) {
                    return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Folder>>>() {
                    });
                }

                @Override
                public void onSuccess(List<Folder> data, Header[] headers) {
                    // The response replaces the cache. If the user has moved to tab 1 in the
                    // meantime, the data is stored but not drawn.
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
                // position indexes both the tags and selectEbookList, because setAdapterData adds
                // one tag per book in list order.
                selectEbookList.remove(position);
                setAdapterData();
            }
        });
        setAdapterData();
    }

    private void setFolderTree() {
        // The old tree view is removed first, before either the new tree or the empty state is
        // shown.
        flTree.removeAllViews();
        if (folderList == null || folderList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        }
        sflAll.showContent();
        TreeNode root = TreeNode.root();
        setChildFolderTree(root, folderList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flTree.addView(tView.getView());
    }

    /**
     * Recurses depth first: each folder becomes a node under its parent and then gets its own
     * children. For example, folder A with children B and C yields root, then A, then B and C
     * under A.
     */
    private void setChildFolderTree(TreeNode parentTreeNode, List<Folder> childList) {
        if (childList == null) {
            return;
        }
        for (Folder folder : childList) {
            TreeNode treeNode = getFolderTreeNode(folder);
            parentTreeNode.addChild(treeNode);
            setChildFolderTree(treeNode, folder.getChildList());
        }
    }

    private TreeNode getFolderTreeNode(Folder folder) {
        TreeNode treeNode;
        // Folders with at least one child get the branch holder; a null or empty child list gets
        // the leaf holder.
        if (folder.getChildList() != null && folder.getChildList().size() > 0) {
            treeNode = new TreeNode(folder).setViewHolder(new FolderNodeHolder(this, this));
        } else {
            treeNode = new TreeNode(folder).setViewHolder(new FolderNodeLeafHolder(this, this));
        }
        return treeNode;
    }

    private void initKnowledgeNodeTree() {
        // A null nodeList means the tree was never loaded or was cleared by a grade change;
        // gradeCode is left out when no grade is selected.
        if (nodeList == null) {
            RequestParams rp = new RequestParams();
            if (selectGrade != null) {
                rp.put("gradeCode", selectGrade.getCode());
            }
            rp.put("showFlag", 2);
            rp.put("isXxy", true);
            httpClient.get("/Knowledge/GetKnowledgeTreeWithEbookCount", rp, new HttpBaseHandler<List<TreeData>>(this) {
                @Override
                public BaseResult<List<TreeData>> getBaseResult(String responseString) {
                    return JSON.parseObject(responseString, new TypeReference<BaseResult<List<TreeData>>>() {
                    });
                }

                @Override
                public void onSuccess(List<TreeData> data, Header[] headers) {
                    nodeList = new ArrayList<>();
                    nodeList.addAll(data);
                    // As with folders, a response that arrives after the user has left tab 1 is
                    // cached but not drawn.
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

    /**
     * Same depth-first build as the folder tree, following getChildren; branch or leaf holders are
     * chosen by the same non-empty-children rule.
     */
    private void setChildKnowledgeNodeTree(TreeNode parentTreeNode, List<TreeData> childList) {
        if (childList == null) {
            return;
        }
        for (TreeData node : childList) {
            TreeNode treeNode = getKnowledgeTreeNode(node);
            parentTreeNode.addChild(treeNode);
            setChildKnowledgeNodeTree(treeNode, node.getChildren());
        }
    }

    private TreeNode getKnowledgeTreeNode(TreeData node) {
        TreeNode treeNode;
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
                // Without stored grades, the picker is not shown.
                if (gradeList == null) {
                    break;
                }
                String[] items = new String[gradeList.size()];
                int i = 0;
                int checkedItem = 0;
                // Builds the dialog items from grade names in list order and preselects the
                // current grade, matched by name. For example, grades G1, G2, G3 with G2 selected
                // give checkedItem 1; if nothing matches, item 0 is checked.
                for (Grade grade : gradeList) {
                    items[i] = gradeList.get(i).getName();
                    if (selectGrade != null && selectGrade.getName().equals(gradeList.get(i).getName())) {
                        checkedItem = i;
                    }
                    i++;
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_grade), items,
                        checkedItem,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A choice index past the end of the grade list is ignored.
                                if (which >= gradeList.size()) {
                                    return;
                                }
                                selectGrade = gradeList.get(which);
                                stvGrade.setRightString(selectGrade.getName());
                                // Clearing nodeList forces initKnowledgeNodeTree to refetch with
                                // the new gradeCode instead of redrawing the old grade's tree.
                                nodeList = null;
                                initKnowledgeNodeTree();
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.tvSave:
                // Returns the current selection, possibly empty, in the BUNDLE extra for the
                // caller to read.
                if (selectEbookList == null) {
                    selectEbookList = new ArrayList<>();
                }
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectEbookList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v, Folder folder) {
        getEbook(folder.getId(), folder.isSystemCategory());
    }

    @Override
    public void onClick(TreeData treeData) {
        getSchoolEbook(treeData.getId(), treeData.isSystemCategory());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add appends: the new book goes to the end of the selection, so its tag
        // appears last.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_ADD_RESOURCE:
                    LessonEbook ebook = (LessonEbook) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    selectEbookList.add(ebook);
                    setAdapterData();
            }
        }
    }

    /**
     * Posts the folder id and category flag. On success the dialog is created on first use, or
     * refilled otherwise, with the fetched books and the current selection, then shown.
     */
    private void getEbook(long folderId, boolean isSystemCategory) {
        RequestParams rp = new RequestParams();
        rp.put("folderId", folderId);
        rp.put("isSystemCategory", isSystemCategory);
        httpClient.post("/ebook/GetAllEbookList", rp, new HttpBaseHandler<List<LessonEbook>>(this) {
            @Override
            public BaseResult<List<LessonEbook>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<LessonEbook>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonEbook> data, Header[] headers) {
                if (selectEbookDialog == null) {
                    selectEbookDialog = new SelectEbookDialog(SelectEbookActivity.this, data, selectEbookList,
                            isSingleMode, SelectEbookActivity.this);
                } else {
                    selectEbookDialog.setData(data, selectEbookList);
                }
                selectEbookDialog.show();
            }
        });
    }

    /**
     * Like getEbook but queries the school list, adding gradeCode when a grade is selected.
     */
    private void getSchoolEbook(long nodeId, boolean isSystemCategory) {
        RequestParams rp = new RequestParams();
        rp.put("nodeId", nodeId);
        if (selectGrade != null) {
            rp.put("gradeCode", selectGrade.getCode());
        }
        rp.put("isSystemCategory", isSystemCategory);
        httpClient.post("/ebook/GetAllSchoolEbookList", rp, new HttpBaseHandler<List<LessonEbook>>(this) {
            @Override
            public BaseResult<List<LessonEbook>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<LessonEbook>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonEbook> data, Header[] headers) {
                if (selectEbookDialog == null) {
                    selectEbookDialog = new SelectEbookDialog(SelectEbookActivity.this, data, selectEbookList,
                            isSingleMode, SelectEbookActivity.this);
                } else {
                    selectEbookDialog.setData(data, selectEbookList);
                }
                selectEbookDialog.show();
            }
        });
    }

    @Override
    public void onSelectEbook(List<LessonEbook> data) {
        selectEbookList.clear();
        selectEbookList.addAll(data);
        setAdapterData();
    }

    private void setAdapterData() {
        // Rebuilds the tags from scratch with one tag per book name in list order, then switches
        // the empty state. For example, two books show two tags and the content view, while zero
        // books show the empty message.
        resourceTagAdapter.clearData();
        if (selectEbookList != null) {
            List<String> selectEbookNameList = new ArrayList<>();
            for (LessonEbook ebook : selectEbookList) {
                selectEbookNameList.add(ebook.getEbookName());
            }
            resourceTagAdapter.addTags(selectEbookNameList);
        }
        if (selectEbookList == null || selectEbookList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelected.showContent();
        }
    }
}
