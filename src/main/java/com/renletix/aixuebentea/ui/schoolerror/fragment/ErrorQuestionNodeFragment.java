/*
 * Shows a tree of knowledge nodes for school error questions in one grade, narrowed to one student
 * when one was passed in. initView reads the student from the arguments, picks the starting grade
 * from the saved user grade or else the first stored grade, and then requests the nodes. Choosing
 * another grade in the dialog repeats that request. Each response replaces nodeList, switches
 * between the empty and content states and rebuilds the tree inside flNode. Tapping a node opens
 * the question list for that student and node.
 */
package com.renletix.aixuebentea.ui.schoolerror.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.paper.ErrorQuestionUser;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.schoolerror.SchoolErrorQuestionListActivity;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeHolderOnClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeLeafHolder;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ErrorQuestionNodeFragment extends BaseFragment implements KnowledgeNodeHolderOnClickListener {

    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.flNode)
    FrameLayout flNode;
    /**
     * Student from the arguments; it stays null when none was given, and then requests carry no
     * stuId.
     */
    private ErrorQuestionUser user;
    private List<TreeData> nodeList = new ArrayList<>();
    /**
     * Read once when the fragment is created; a null or empty list leaves selectGrade null, so
     * getNode only shows the empty state.
     */
    private List<Grade> gradeList = PreferenceUtil.getGrade();
    private Grade selectGrade;
    private AndroidTreeView tView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_question_node;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            user = (ErrorQuestionUser) getArguments().getSerializable(ConstantsUtil.BUNDLE_USER);
        }
        initGrade();
        getNode();
    }

    private void initGrade() {
        if (gradeList != null && gradeList.size() > 0) {
            String gradeCode = PreferenceUtil.getUserGrade();
            if (StringUtil.isNotEmpty(gradeCode)) {
                for (Grade grade : gradeList) {
                    if (grade.getCode().equals(gradeCode)) {
                        selectGrade = grade;
                        break;
                    }
                }
            }
            // Falls back to the first grade when no saved code is stored or none of the grades has
            // that code.
            if (selectGrade == null) {
                selectGrade = gradeList.get(0);
            }
            stvGrade.setRightString(selectGrade.getName());
        }
    }

    @OnClick({R.id.stvGrade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvGrade:
                if (gradeList == null) {
                    break;
                }
                // Labels follow list order, and the entry whose name matches the current grade is
                // preselected; for example, if the current grade is the third entry, selectIndex
                // is 2, and with no match it stays 0.
                String[] arrs = new String[gradeList.size()];
                int selectIndex = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    arrs[i] = gradeList.get(i).getName();
                    if (selectGrade != null && selectGrade.getName().equals(gradeList.get(i).getName())) {
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(getContext(), getString(R.string.select_grade)
                        , arrs, selectIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= gradeList.size()) {
                                    return;
                                }
                                selectGrade = gradeList.get(which);
                                stvGrade.setRightString(selectGrade.getName());
                                // The previous grade's nodes are dropped, but the tree on screen
                                // stays until the new response reaches setTree.
                                nodeList = null;
                                getNode();
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    private void getNode() {
        // Without a grade there is no gradeCode to send, so no request is made.
        if (selectGrade == null) {
            mLlStateful.showEmpty();
            return;
        }
        RequestParams params = new RequestParams();
        params.add("gradeCode", selectGrade.getCode());
        if (user != null) {
            params.put("stuId", user.getId());
        }
        AppHttpClient.getHttpClient(getContext()).post("/TestQuestion/GetSchoolErrorQuestionNode", params
                , new HttpBaseHandler<List<TreeData>>(getActivity()) {
                    @Override
                    public BaseResult<List<TreeData>> getBaseResult(String json) {
                        return JSON.parseObject(json, new TypeReference<BaseResult<List<TreeData>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(List<TreeData> data, Header[] headers) {
                        nodeList = data;
                        // setTree still runs after an empty result so that the previous grade's
                        // tree is removed.
                        if (nodeList.size() == 0) {
                            mLlStateful.showEmpty();
                        } else {
                            mLlStateful.showContent();
                        }
                        setTree();
                    }
                });

    }

    private void setTree() {
        // Old views are removed before the early return, so an empty result leaves flNode blank
        // instead of showing stale nodes.
        flNode.removeAllViews();
        if (nodeList == null || nodeList.size() == 0) {
            return;
        }
        // A fresh hierarchy is built under a new root on every call, and expandAll opens every
        // level so all nodes are visible at once.
        TreeNode root = TreeNode.root();
        setChildTree(root, nodeList);
        tView = new AndroidTreeView(getContext(), root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flNode.addView(tView.getView());
        tView.expandAll();
    }

    /**
     * Depth-first: each item is attached to its parent before its own children are added
     * recursively, and a null children list ends that branch.
     */
    private void setChildTree(TreeNode parent, List<TreeData> childList) {
        if (childList == null) {
            return;
        }
        for (TreeData treeData : childList) {
            TreeNode child = getTreeNode(treeData);
            parent.addChild(child);
            setChildTree(child, treeData.getChildren());
        }
    }

    private TreeNode getTreeNode(TreeData treeData) {
        // Items with at least one child get the branch holder, and items with null or empty
        // children get the leaf holder; both holders report taps back to onClick(TreeData).
        if (treeData.getChildren() != null && treeData.getChildren().size() > 0) {
            return new TreeNode(treeData).setViewHolder(new KnowledgeNodeHolder(getContext(), this));
        } else {
            return new TreeNode(treeData).setViewHolder(new KnowledgeNodeLeafHolder(getContext(), this));
        }
    }


    @Override
    public void onClick(TreeData treeData) {
        // Passes the student, which may be null, along with the tapped node.
        SchoolErrorQuestionListActivity.actionStart(getActivity(), user, treeData);
    }
}
