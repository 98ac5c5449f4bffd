/*
 * Lets a teacher pick courses from personal folders, a school knowledge tree filtered by grade
 * and, when enabled, a cloud file store, and returns the picked list to the caller. The folder and
 * knowledge trees are fetched once, cached in folderList and nodeList, and drawn into flTree;
 * tapping a node loads its courses into one shared SelectCourseDialog, whose answer replaces the
 * selection. The cloud tab browses folders through a breadcrumb stack, cloudFolderList, and caches
 * each folder's items in yfyItemMap by cache key; its check boxes add or remove courses directly.
 * selectCourseList is the shared state behind every source, shown as tags through setAdapterData
 * and handed back on save.
 */
package com.renletix.aixuebentea.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.adapter.resource.CommonResourceShowAdapter;
import com.renletix.aixuebentea.dialog.task.SelectCourseDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.YfyCollection;
import com.renletix.aixuebentea.model.resource.YfyItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.resource.CourseAddActivity;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.CloudNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.CloudNodeListener;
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
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择微课Activity
 */
public class SelectCourseActivity extends BaseTitleBarActivity implements FolderHolderOnClickListener, KnowledgeNodeHolderOnClickListener, CloudNodeListener, SelectCourseDialog.OnSelectCourseListener {
    /**
     * Request code for CourseAddActivity. onActivityResult acts only on this code and appends the
     * returned course.
     */
    private static final int REQ_ADD_COURSE = 10;
    public static final int REQ_SEND = 1;
    @Bind(R.id.easyIndicator)
    EasyIndicator easyIndicator;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;
    @Bind(R.id.flTree)
    FrameLayout flTree;
    @Bind(R.id.llCloud)
    LinearLayout llCloud;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.ftlCourse)
    FlowTagLayout ftlCourse;
    @Bind(R.id.llCloudHeader)
    LinearLayout llCloudHeader;
    @Bind(R.id.listview)
    XUIWrapContentListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llFolderPath)
    LinearLayout llFolderPath;
    @Bind(R.id.tvBack)
    TextView tvBack;
    /**
     * Shows the names of selectCourseList in list order, so a tag's position equals the index of
     * its course, which the tag click handler relies on.
     */
    FlowTagAdapter courseTagAdapter;
    private CommonResourceShowAdapter mAdapter;
    /**
     * The current selection. Tags, cloud check boxes, the dialog and the add screen all edit it,
     * and save returns it. It is non-null once initView has run.
     */
    private List<Course> selectCourseList;
    /**
     * Personal folder tree, cached after the first successful fetch; null means not loaded yet.
     */
    private List<Folder> folderList;
    /**
     * Rebuilt each time a tree is drawn; onImgClick inserts lazily loaded cloud children into
     * whichever tree it currently holds.
     */
    private AndroidTreeView tView;
    /**
     * Read from preferences when the activity is constructed; it may be null, which disables the
     * grade dialog.
     */
    private List<Grade> gradeList = PreferenceUtil.getGrade();
    /**
     * The grade used to filter the knowledge tree and school courses; null leaves gradeCode out of
     * those requests.
     */
    private Grade selectGrade;
    private SelectCourseDialog selectCourseDialog;
    private Folder selectFolder;
    /**
     * Knowledge tree for selectGrade. It is set back to null on a grade change so the next build
     * fetches again.
     */
    private List<TreeData> nodeList;
    private List<TreeData> cloudList;
    private LayoutInflater inflater;
    /**
     * When true, the selection is cleared before a cloud check change and before an added course
     * is appended; it is also passed to the dialog and the cloud adapter.
     */
    private boolean isSingleMode = false;
    /**
     * Index of the last tapped tab. Async tree callbacks compare it so a late reply does not draw
     * over another tab's tree.
     */
    private int currentTab = 0;
    /**
     * Backing list of mAdapter. It is refilled in place with clear and addAll, so the adapter
     * keeps seeing the same list object.
     */
    List<YfyItem> yfyList = new ArrayList<>();
    /**
     * Breadcrumb stack of opened cloud folders, root excluded; its last element is the folder
     * being shown.
     */
    private List<YfyItem> cloudFolderList = new ArrayList<>();
    /**
     * Folder contents cached by getCacheKey, with "0" for the root. Entries are dropped when their
     * folder is popped off the breadcrumb.
     */
    private Map<String, List<YfyItem>> yfyItemMap = new HashMap<>();


    /**
     * Starts the screen with an existing selection and a folder that becomes the target of the add
     * action; single mode stays false. context must be an Activity, and the list must be
     * Serializable, because of the casts below.
     */
    public static void actionStartForResult(Context context, List<Course> selectCourseList, Folder selectFolder, int requestCode) {
        Intent intent = new Intent(context, SelectCourseActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectCourseList);
        intent.putExtra(ConstantsUtil.BUNDLE_RESOURCE_FOLDER, selectFolder);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the screen with an existing selection and a single-mode flag; no folder is passed, so
     * the add action opens with a null folder.
     */
    public static void actionStartForResult(Context context, List<Course> selectCourseList, boolean isSingleMode, int requestCode) {
        Intent intent = new Intent(context, SelectCourseActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectCourseList);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_SINGLE_MODE, isSingleMode);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.select_course);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When the caller passed no list, an empty list is used instead. setAdapterData,
        // initCloudAdapter and the save button also check for null.
        selectCourseList = (List<Course>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        if (selectCourseList == null) {
            selectCourseList = new ArrayList<>();
        }
        selectFolder = (Folder) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_RESOURCE_FOLDER);
        // Callers that use the folder variant never set this extra, so it falls back to false.
        isSingleMode = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_SINGLE_MODE, false);
        // inflater must be set before initCloudAdapter, whose refreshCloudFolder inflates
        // breadcrumb labels.
        inflater = LayoutInflater.from(this);
        initIndicator();
        // Tab 0 is current at start, so the personal folder tree loads first.
        initFolderTree();
        // The tag adapter must exist before initCloudAdapter, because check changes there call
        // setAdapterData, which uses courseTagAdapter.
        initTagAdapter();
        // This also fetches the cloud root right away through refreshCloudFolder, even while the
        // cloud tab is not shown.
        initCloudAdapter();

        // Defaults to the first stored grade. With no grades, selectGrade stays null and the label
        // keeps its layout text.
        if (gradeList != null && gradeList.size() > 0) {
            selectGrade = gradeList.get(0);
            stvGrade.setRightString(selectGrade.getName());
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Replaces whatever actions the base title bar added with a single add button.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                long folderId;
                String folderName = "";
                if (selectFolder != null) {
                    folderId = selectFolder.getId();
                }
                if (selectFolder != null) {
                    folderName = selectFolder.getName();
                }
                // The created course comes back through onActivityResult under REQ_ADD_COURSE.
                CourseAddActivity.actionStartForResult(SelectCourseActivity.this, selectFolder, REQ_ADD_COURSE);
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
        // Without the cloud flag only two tabs exist, so position 2 is never delivered to the
        // listener below.
        if (PreferenceUtil.isCloudResource()) {
            easyIndicator.setTabTitles(new String[]{getString(R.string.personal_course), getString(R.string.school_course), getString(R.string.cloud_course)});
        } else {
            easyIndicator.setTabTitles(new String[]{getString(R.string.course), getString(R.string.school_course)});
        }
        easyIndicator.setOnTabClickListener(new EasyIndicator.onTabClickListener() {
            @Override
            public void onTabClick(String title, int position) {
                // Stored before loading so the async callbacks in initFolderTree and
                // initKnowledgeNodeTree can tell whether their tab is still shown.
                currentTab = position;
                switch (position) {
                    case 0:
                        stvGrade.setVisibility(View.GONE);
                        llCloud.setVisibility(View.GONE);
                        llCloudHeader.setVisibility(View.GONE);
                        // Draws from the cached folderList when present; otherwise it fetches and
                        // draws on reply.
                        initFolderTree();
                        flTree.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        llCloud.setVisibility(View.GONE);
                        llCloudHeader.setVisibility(View.GONE);
                        stvGrade.setVisibility(View.VISIBLE);
                        // The knowledge tree is fetched for the current selectGrade; the grade
                        // label is visible only on this tab.
                        initKnowledgeNodeTree();
                        flTree.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        stvGrade.setVisibility(View.GONE);
                        flTree.setVisibility(View.GONE);
                        llCloudHeader.setVisibility(View.VISIBLE);
                        // Shows the cached contents of the current breadcrumb folder, fetching
                        // only on a cache miss.
                        refreshCloudFolder();
                        llCloud.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private void initFolderTree() {
        // Only onSuccess assigns folderList, so every call issues a new request until one
        // succeeds.
        if (folderList == null) {
            RequestParams params = new RequestParams();
            params.put("showFlag", 2);
            httpClient.get("/folder/GetFolderTreeWithCourseCount", params, new HttpBaseHandler<List<Folder>>(this) {
                @Override
                public BaseResult<List<Folder>> getBaseResult(String responseString) {
                    return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Folder>>>() {
                    });
                }

                @Override
                public void onSuccess(List<Folder> result, Header[] headers) {
                    // A new list is filled from the reply rather than keeping the reply object.
                    folderList = new ArrayList<>();
                    folderList.addAll(result);
                    // If the user has switched tabs meanwhile, the tree is only cached; switching
                    // back draws it from folderList.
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
        courseTagAdapter = new FlowTagAdapter(this);
        ftlCourse.setAdapter(courseTagAdapter);
        ftlCourse.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // position indexes selectCourseList directly, because setAdapterData builds tags
                // from that list in the same order.
                Course course = selectCourseList.get(position);
                // Courses of non-zero type may have a check mark in the cloud adapter, keyed
                // "id_type". Removing that key keeps the check box in step with the tag being
                // removed.
                if (course.getCourseType() != 0) {
                    mAdapter.getSelectMaps().remove(getKey(course.getId(), course.getCourseType()));
                    mAdapter.notifyDataSetChanged();
                }
                selectCourseList.remove(position);
                setAdapterData();
            }
        });
        setAdapterData();
    }

    private void initCloudAdapter() {
        // The adapter gets the shared yfyList, which refreshCloudFolder and getCloudFolder refill.
        mAdapter = new CommonResourceShowAdapter(SelectCourseActivity.this, yfyList, isSingleMode);
        mAdapter.setOnCommonResourceClickListener(new CommonResourceShowAdapter.IOnCommonResourceClickListener() {
            @Override
            public void onFolderClick(YfyItem yfyItem) {
                // Pushes the opened folder onto the breadcrumb; refreshCloudFolder then shows its
                // cached items or fetches them.
                cloudFolderList.add(yfyItem);
                refreshCloudFolder();
            }

            @Override
            public void onCheckChanged(Course course, boolean isChecked) {
                // In single mode the list is emptied first. Checking then leaves exactly the new
                // course, and unchecking leaves nothing.
                if (isSingleMode) {
                    selectCourseList.clear();
                }
                if (!isChecked) {
                    // Matches on both id and type. The break right after remove stops the loop
                    // before the iterator sees the changed list, so only the first match goes.
                    for (Course selectedCourse : selectCourseList) {
                        if (selectedCourse.getId() == course.getId() && selectedCourse.getCourseType() == course.getCourseType()) {
                            selectCourseList.remove(selectedCourse);
                            break;
                        }
                    }
                } else {
                    // Appends without a duplicate check.
                    selectCourseList.add(course);
                }
                setAdapterData();
            }
        });
        listview.setAdapter(mAdapter);
        // Pre-checks cloud items for incoming courses of type 1, the type getCloudCourse assigns,
        // using the same "id_type" keys the adapter reads.
        if (selectCourseList != null) {
            for (Course course : this.selectCourseList) {
                if (course.getCourseType() == 1) {
                    mAdapter.getSelectMaps().put(getKey(course.getId(), course.getCourseType()), true);
                }
            }
        }
        // Loads the root folder, key "0", because the breadcrumb starts empty.
        refreshCloudFolder();
    }

    /**
     * Builds the select-map key, for example id 42 with type 1 gives "42_1".
     */
    private String getKey(long courseId, int courseType) {
        return courseId + "_" + courseType;
    }

    private void setFolderTree() {
        // Removes any tree drawn by another tab before drawing. An empty or missing list shows the
        // empty state in sflAll and draws no tree.
        flTree.removeAllViews();
        if (folderList == null || folderList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        } else {
            sflAll.showContent();
        }

        // The root is a container only; setChildFolderTree hangs every top-level folder and its
        // descendants under it.
        TreeNode root = TreeNode.root();

        setChildFolderTree(root, folderList);

        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        // Auto toggle is off; clicks are reported to this activity, which holders receive as their
        // listener.
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flTree.addView(tView.getView());
    }

    /**
     * 设置子节点
     *
     * @param root
     * @param childrenList
     */
    private void setChildFolderTree(TreeNode root, List<Folder> childrenList) {
        // A null child list ends the recursion; an empty list simply adds nothing.
        if (childrenList == null) {
            return;
        }

        for (Folder childFolder : childrenList) {
            TreeNode childNode = getFolderTreeNode(childFolder);
            root.addChild(childNode);
            // Depth first: each node is attached to its parent before its own subtree is built.
            setChildFolderTree(childNode, childFolder.getChildList());
        }
    }

    /**
     * 获取树节点
     *
     * @param folder
     * @return
     */
    private TreeNode getFolderTreeNode(Folder folder) {
        TreeNode childNode;
        if (folder.getChildList() != null && folder.getChildList().size() > 0) {
            // Folders with children get an expandable holder and childless ones a leaf holder;
            // both report taps to onClick(View, Folder).
            childNode = new TreeNode(folder).setViewHolder(new FolderNodeHolder(this, this));
        } else {
            childNode = new TreeNode(folder).setViewHolder(new FolderNodeLeafHolder(this, this));
        }
        return childNode;
    }

    private void initKnowledgeNodeTree() {
        // Same fetch-once caching as the folder tree. The grade dialog nulls nodeList to force a
        // new fetch for the new grade.
        if (nodeList == null) {
            RequestParams params = new RequestParams();
            if (selectGrade != null) {
                params.put("gradeCode", selectGrade.getCode());
            }
            params.put("isXxy", true);
            params.put("showFlag", 2);
            httpClient.get("/Knowledge/GetKnowledgeTreeWithCourseCount", params, new HttpBaseHandler<List<TreeData>>(this) {
                @Override
                public BaseResult<List<TreeData>> getBaseResult(String responseString) {
                    return JSON.parseObject(responseString, new TypeReference<BaseResult<List<TreeData>>>() {
                    });
                }

                @Override
                public void onSuccess(List<TreeData> result, Header[] headers) {
                    nodeList = new ArrayList<>();
                    nodeList.addAll(result);
                    // Draws only if the school tab is still current; otherwise the result stays
                    // cached in nodeList.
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
        // Same drawing steps as setFolderTree, but over knowledge nodes whose children come from
        // getChildren.
        flTree.removeAllViews();
        if (nodeList == null || nodeList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        } else {
            sflAll.showContent();
        }

        TreeNode root = TreeNode.root();

        setChildKnowledgeNodeTree(root, nodeList);

        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flTree.addView(tView.getView());
    }

    /**
     * 设置子节点
     *
     * @param root
     * @param childrenList
     */
    private void setChildKnowledgeNodeTree(TreeNode root, List<TreeData> childrenList) {
        if (childrenList == null) {
            return;
        }

        for (TreeData childNode : childrenList) {
            TreeNode cNode = getKnowledgeTreeNode(childNode);
            root.addChild(cNode);
            // Depth first, like setChildFolderTree, with null children ending the recursion.
            setChildKnowledgeNodeTree(cNode, childNode.getChildren());
        }
    }

    private void initCloudTree() {
        if (cloudList == null) {
            httpClient.post("/task/GetCloudFolderTree", null, new HttpBaseHandler<List<TreeData>>(this) {
                @Override
                public BaseResult<List<TreeData>> getBaseResult(String responseString) {
                    return JSON.parseObject(responseString, new TypeReference<BaseResult<List<TreeData>>>() {
                    });
                }

                @Override
                public void onSuccess(List<TreeData> result, Header[] headers) {
                    cloudList = new ArrayList<>();
                    cloudList.addAll(result);
                    setCloudTree();
                }
            });
        } else {
            setCloudTree();
        }
    }

    private void setCloudTree() {
        flTree.removeAllViews();
        if (cloudList == null || cloudList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        } else {
            sflAll.showContent();
        }

        TreeNode root = TreeNode.root();

        setChildCloudTree(root, cloudList);

        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flTree.addView(tView.getView());
    }

    /**
     * 设置子节点
     *
     * @param root
     * @param childrenList
     */
    private void setChildCloudTree(TreeNode root, List<TreeData> childrenList) {
        if (childrenList == null) {
            return;
        }

        for (TreeData childNode : childrenList) {
            TreeNode cNode = getCloudTreeNode(childNode);
            root.addChild(cNode);
            setChildCloudTree(cNode, childNode.getChildren());
        }
    }

    /**
     * 获取树节点
     *
     * @param treeData
     * @return
     */
    private TreeNode getCloudTreeNode(TreeData treeData) {
        // Every cloud node gets the same holder whether or not it has children, because children
        // are loaded only when the node is expanded in onImgClick.
        return new TreeNode(treeData).setViewHolder(new CloudNodeHolder(this, this));
    }

    /**
     * 获取树节点
     *
     * @param treeData
     * @return
     */
    private TreeNode getKnowledgeTreeNode(TreeData treeData) {
        TreeNode childNode;
        if (treeData.getChildren() != null && treeData.getChildren().size() > 0) {
            // Nodes with children are expandable and childless ones are leaves; taps on either
            // reach onClick(TreeData).
            childNode = new TreeNode(treeData).setViewHolder(new KnowledgeNodeHolder(this, this));
        } else {
            childNode = new TreeNode(treeData).setViewHolder(new KnowledgeNodeLeafHolder(this, this));
        }
        return childNode;
    }

    @OnClick({R.id.stvGrade, R.id.tvSave, R.id.tvBack})
    public void oncClick(View view) {
        switch (view.getId()) {
            case R.id.stvGrade:
                // A null grade list makes the button do nothing.
                if (gradeList == null) {
                    break;
                }
                String[] gradeNames = new String[gradeList.size()];
                int defaultSelectIndex = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    gradeNames[i] = gradeList.get(i).getName();
                    // Preselects the row whose name matches the current grade; with no match, or
                    // no current grade, row 0 is preselected.
                    if (selectGrade != null) {
                        if (selectGrade.getName().equals(gradeList.get(i).getName())) {
                            defaultSelectIndex = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_grade), gradeNames, defaultSelectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores any index past the end of gradeList.
                        if (which >= gradeList.size()) {
                            return;
                        }
                        selectGrade = gradeList.get(which);
                        stvGrade.setRightString(selectGrade.getName());
                        // Drops the cached tree so initKnowledgeNodeTree fetches again with the
                        // new gradeCode.
                        nodeList = null;
                        initKnowledgeNodeTree();
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.tvSave:
                if (selectCourseList == null) {
                    selectCourseList = new ArrayList<>();
                }
                Intent intent = new Intent();
                // Returned under the same key the caller used to pass the starting selection.
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectCourseList);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tvBack:
                // Pops the current folder and drops its cache entry, so reopening it fetches
                // again. For example, the stack [A, B] becomes [A], and A is shown from the cache.
                if (cloudFolderList.size() > 0) {
                    yfyItemMap.remove(getCacheKey(cloudFolderList.get(cloudFolderList.size() - 1)));
                    cloudFolderList.remove(cloudFolderList.size() - 1);
                    refreshCloudFolder();
                }
                break;
        }
    }

    @Override
    public void onClick(View view, Folder folder) {
        // A personal folder tap loads that folder's courses into the dialog.
        getCourse(folder.getId(), folder.isSystemCategory());
    }

    @Override
    public void onClick(TreeData treeData) {
        // A knowledge node tap loads school courses for that node, filtered by grade.
        getSchoolCourse(treeData.getId(), treeData.isSystemCategory());
    }

    @Override
    public void onTextClick(TreeData treeData) {
        // Tapping a cloud node's text loads the files in that folder.
        getCloudCourse(treeData.getId());
    }

    @Override
    public void onImgClick(TreeData treeData, TreeNode treeNode) {
        // A node that already has children is not fetched again, so each node's children load at
        // most once.
        if (treeNode.getChildren().size() > 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", treeData.getId());
        httpClient.post("/task/GetCloudFolderTree", params, new HttpBaseHandler<List<TreeData>>(this) {
            @Override
            public BaseResult<List<TreeData>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<TreeData>>>() {
                });
            }

            @Override
            public void onSuccess(List<TreeData> result, Header[] headers) {
                // An empty folder list marks the tapped node as a leaf, so its files are loaded as
                // courses instead.
                if (result.size() == 0) {
                    getCloudCourse(treeData.getId());
                } else if (treeNode.getChildren().size() == 0) {
                    // A reply to an earlier tap may already have filled this node.
                    // Inside this loop, treeData names the child, not the tapped node.
                    for (TreeData treeData : result) {
                        TreeNode childNode = getCloudTreeNode(treeData);
                        tView.addNode(treeNode, childNode);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, such as cancel, leave the selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_ADD_COURSE) {
                if (isSingleMode) {
                    selectCourseList.clear();
                }
                // The add screen must return a course in this extra; data is used without a null
                // check.
                Course course = (Course) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                selectCourseList.add(course);
                setAdapterData();
            }
        }
    }

    private void getCourse(long folderId, boolean isSystemCategory) {
        RequestParams params = new RequestParams();
        // The folder's system-category flag is sent with its id.
        params.put("folderId", folderId);
        params.put("isSystemCategory", isSystemCategory);
        httpClient.post("/course/GetCourse", params, new HttpBaseHandler<List<Course>>(this) {
            @Override
            public BaseResult<List<Course>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Course>>>() {
                });
            }

            @Override
            public void onSuccess(List<Course> result, Header[] headers) {
                // One dialog is created and then reused for all three sources. Later calls only
                // refresh its data with the current selection, and the dialog answers through
                // onSelectCourse.
                if (selectCourseDialog == null) {
                    selectCourseDialog = new SelectCourseDialog(SelectCourseActivity.this, result, selectCourseList, isSingleMode, SelectCourseActivity.this);
                } else {
                    selectCourseDialog.setData(result, selectCourseList);
                }
                selectCourseDialog.show();
            }
        });
    }

    private void getSchoolCourse(long nodeId, boolean isSystemCategory) {
        RequestParams params = new RequestParams();
        params.put("nodeId", nodeId);
        // School courses are filtered by the current grade when one is set.
        if (selectGrade != null) {
            params.put("gradeCode", selectGrade.getCode());
        }
        params.put("isSystemCategory", isSystemCategory);
        httpClient.post("/course/GetSchoolCourse", params, new HttpBaseHandler<List<Course>>(this) {
            @Override
            public BaseResult<List<Course>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Course>>>() {
                });
            }

            @Override
            public void onSuccess(List<Course> result, Header[] headers) {
                if (selectCourseDialog == null) {
                    selectCourseDialog = new SelectCourseDialog(SelectCourseActivity.this, result, selectCourseList, isSingleMode, SelectCourseActivity.this);
                } else {
                    selectCourseDialog.setData(result, selectCourseList);
                }
                selectCourseDialog.show();
            }
        });
    }

    private void getCloudCourse(long folderId) {
        RequestParams params = new RequestParams();
        params.put("id", folderId);
        httpClient.post("/task/GetFolderFiles", params, new HttpBaseHandler<List<Course>>(this) {
            @Override
            public BaseResult<List<Course>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Course>>>() {
                });
            }

            @Override
            public void onSuccess(List<Course> result, Header[] headers) {
                // An empty folder shows a toast and opens no dialog.
                if (result.size() == 0) {
                    CommonUtils.showToast("当前目录下暂无微课");
                    return;
                }
                for (Course course : result) {
                    // Marks cloud courses as type 1, so their "id_type" keys match the cloud check
                    // map and removing their tag clears the matching check box.
                    course.setCourseType(1);
                }
                if (selectCourseDialog == null) {
                    selectCourseDialog = new SelectCourseDialog(SelectCourseActivity.this, result, selectCourseList, isSingleMode, SelectCourseActivity.this);
                } else {
                    selectCourseDialog.setData(result, selectCourseList);
                }
                selectCourseDialog.show();
            }
        });
    }

    @Override
    public void onSelectCourse(List<Course> selectCourseList) {
        // The selection list is cleared and refilled with the dialog's list, and the tags are
        // redrawn.
        this.selectCourseList.clear();
        this.selectCourseList.addAll(selectCourseList);
        setAdapterData();
    }

    private void setAdapterData() {
        // Tags are rebuilt from scratch on each call, so tag order always follows list order.
        courseTagAdapter.clearData();
        if (selectCourseList != null) {
            List<String> selectCourseNames = new ArrayList<>();
            for (Course course : selectCourseList) {
                selectCourseNames.add(course.getName());
            }
            courseTagAdapter.addTags(selectCourseNames);
        }

        // An empty selection shows the empty state in sflSelected instead of the tag area.
        if (selectCourseList == null || selectCourseList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelected.showContent();
        }
    }

    /**
     * Builds the breadcrumb: a root label, then one label per opened folder, each tagged with its
     * folder's cache key. It then shows the current folder.
     */
    public void refreshCloudFolder() {
        llFolderPath.removeAllViews();
        TextView folderTv = (TextView) inflater.inflate(R.layout.common_resource_path_tv, null);
        folderTv.setText(getString(R.string.study_common_resource));
        llFolderPath.addView(folderTv);
        folderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning to the root clears the stack but keeps the cache, so the root's items
                // show again without a request.
                cloudFolderList.clear();
                refreshCloudFolder();
            }
        });
        for (YfyItem cloudFolder : cloudFolderList) {
            folderTv = (TextView) inflater.inflate(R.layout.common_resource_path_tv, null);
            folderTv.setText("\u2000>\u2000" + cloudFolder.getName());
            folderTv.setTag(getCacheKey(cloudFolder));
            folderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the tapped crumb's position by comparing cache keys, since the tag
                    // holds the crumb's cache key.
                    int selectIndex = 0;
                    // The tag holds the crumb's cache key, set when the label was built.
                    String folderId = v.getTag().toString();
                    for (YfyItem cloudFolder : cloudFolderList) {
                        if (folderId.equals(getCacheKey(cloudFolder))) {
                            break;
                        } else {
                            selectIndex++;
                        }
                    }
                    // For example, with the stack [A, B, C], tapping B gives selectIndex 1: C's
                    // cache entry is removed and the stack becomes [A, B]. Tapping the last crumb
                    // removes nothing and only redraws.
                    if (selectIndex < cloudFolderList.size() - 1) {
                        for (int i = selectIndex + 1; i < cloudFolderList.size(); i++) {
                            yfyItemMap.remove(getCacheKey(cloudFolderList.get(i)));
                        }
                    }
                    if (selectIndex < cloudFolderList.size() - 1) {
                        // subList returns a view backed by the previous list, and cloudFolderList
                        // now refers to that view.
                        cloudFolderList = cloudFolderList.subList(0, selectIndex + 1);
                    }
                    refreshCloudFolder();
                }
            });
            llFolderPath.addView(folderTv);
        }
        // The back button is shown only while inside a folder.
        if (cloudFolderList.size() > 0) {
            tvBack.setVisibility(View.VISIBLE);
        } else {
            tvBack.setVisibility(View.GONE);
        }
        String key;
        // The key of the folder being shown, or "0" for the root. A cache hit refills yfyList at
        // once; a miss requests the folder.
        if (cloudFolderList.size() > 0) {
            key = getCacheKey(cloudFolderList.get(cloudFolderList.size() - 1));
        } else {
            key = "0";
        }
        if (yfyItemMap.containsKey(key)) {
            yfyList.clear();
            yfyList.addAll(yfyItemMap.get(key));
            refreshData();
        } else {
            getCloudFolder();
        }
    }

    /**
     * Redraws the cloud list and shows the empty state when yfyList has no items.
     */
    public void refreshData() {
        mAdapter.notifyDataSetChanged();
        if (yfyList.size() == 0) {
            mLlStateful.showEmpty("暂无数据");
        } else {
            mLlStateful.showContent();
        }
    }

    private void getCloudFolder() {
        RequestParams params = new RequestParams();
        // The root request sends no id or prefix; a folder request sends both, taken from the top
        // of the stack.
        if (cloudFolderList.size() > 0) {
            params.put("id", cloudFolderList.get(cloudFolderList.size() - 1).getId());
            params.put("prefix", cloudFolderList.get(cloudFolderList.size() - 1).getPrefix());
        }
        params.put("onlyVideo", true);
        // The folder key is captured at send time so the reply can be matched to where the user is
        // then.
        final String requestKey = cloudFolderList.size() > 0 ? getCacheKey(cloudFolderList.get(cloudFolderList.size() - 1)) : "0";
        httpClient.post("/task/GetYfyFolderAndFiles", params, new HttpBaseHandler<YfyCollection>(SelectCourseActivity.this) {
            @Override
            public BaseResult<YfyCollection> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<YfyCollection>>() {
                });
            }

            @Override
            public void onSuccess(YfyCollection result, Header[] headers) {
                String currentKey = cloudFolderList.size() > 0 ? getCacheKey(cloudFolderList.get(cloudFolderList.size() - 1)) : "0";
                // A reply for a folder the user has already left is dropped and not cached.
                if (!requestKey.equals(currentKey)) {
                    return;
                }
                // Folders are listed before files.
                yfyList.clear();
                yfyList.addAll(result.getFolderList());
                yfyList.addAll(result.getFileList());
                // A separate list is stored in the cache, so later clear calls on yfyList do not
                // empty the cached entry.
                List<YfyItem> folderItemList = new ArrayList<YfyItem>();
                folderItemList.addAll(result.getFolderList());
                folderItemList.addAll(result.getFileList());
                if (cloudFolderList.size() > 0) {
                    yfyItemMap.put(getCacheKey(cloudFolderList.get(cloudFolderList.size() - 1)), folderItemList);
                } else {
                    yfyItemMap.put("0", folderItemList);
                }
                refreshData();
            }
        });
    }

    /**
     * An item with id -1 is keyed by its prefix, or "cos_root" when the prefix is empty; any other
     * item is keyed by its id as text. For example, id 57 gives "57".
     */
    private String getCacheKey(YfyItem yfyItem) {
        String cacheKey;
        if (yfyItem.getId() == -1) {
            if (!StringUtil.isEmpty(yfyItem.getPrefix())) {
                cacheKey = yfyItem.getPrefix();
            } else {
                cacheKey = "cos_root";
            }
        } else {
            cacheKey = yfyItem.getId() + "";
        }
        return cacheKey;
    }
}
