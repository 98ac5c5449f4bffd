/*
 * Shows the knowledge point tree for one phase and subject. getData posts their ids to
 * /TiKu/Points, and the reply, a nested list of TiKuKnowledge, becomes TreeNode objects shown by
 * an AndroidTreeView inside container. Tapping a node builds a TiKuSearchCondition from the node's
 * three level values, the current pharse and subject, and any filter given through setCondition,
 * then opens TiKuQuestionActivity. refresh swaps the phase and subject and reloads the tree, while
 * setCondition affects only later clicks.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.tiku.ITiKuNode;
import com.renletix.aixuebentea.model.tiku.Pharse;
import com.renletix.aixuebentea.model.tiku.TiKuKnowledge;
import com.renletix.aixuebentea.model.tiku.TiKuSearchCondition;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.TiKuHolderOnClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.TiKuNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.TiKuNodeLeafHolder;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 知识点
 */
public class TiKuPointFragment extends BaseFragment implements TiKuHolderOnClickListener {
    @Bind(R.id.container)
    FrameLayout container;

    private Pharse pharse;

    private Subject subject;

    private AndroidTreeView tView;

    private List<TiKuKnowledge> knowledgeList = new ArrayList<>();

    /**
     * 条件
     */
    private TiKuSearchCondition condition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tiku_point;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both values must be present under these keys, because getData reads their ids.
        pharse = (Pharse) getArguments().getSerializable(ConstantsUtil.BUNDLE_PHARSE);
        subject = (Subject) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        getData();
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pharseId", pharse.getId());
        requestParams.put("subjectId", subject.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/TiKu/Points", requestParams, new HttpBaseHandler<List<TiKuKnowledge>>(getActivity()) {
            @Override
            public BaseResult<List<TiKuKnowledge>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<TiKuKnowledge>>>() {
                });
            }

            @Override
            public void onSuccess(List<TiKuKnowledge> knowledgeList, Header[] headers) {
                super.onSuccess(knowledgeList, headers);
                // The parameter shadows the field, so the qualified name is needed; the whole list
                // is replaced, not merged.
                TiKuPointFragment.this.knowledgeList = knowledgeList;
                setTree();

            }
        });
    }

    private void setTree() {
        //重新构建知识点树
        container.removeAllViews();
        // Each call starts from a fresh root and a new AndroidTreeView after container has been
        // emptied, so a reload replaces the old tree rather than adding a second one.
        TreeNode root = TreeNode.root();
        setChildTree(root, knowledgeList);
        tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        container.addView(tView.getView());
    }


    /**
     * Adds the items in list order as children of parentTreeNode and recurses depth first; a null
     * child list ends the descent, and an empty one adds nothing.
     */
    private void setChildTree(TreeNode parentTreeNode, List<TiKuKnowledge> knowledgeList) {
        for (int i = 0; i < knowledgeList.size(); i++) {
            TiKuKnowledge knowledge = knowledgeList.get(i);
            TreeNode treeNode = getTreeNode(knowledge);
            parentTreeNode.addChild(treeNode);
            if (knowledge.getChildList() != null) {
                setChildTree(treeNode, knowledge.getChildList());
            }

        }
    }

    @NonNull
    private TreeNode getTreeNode(TiKuKnowledge knowledge) {
        // Only a non-empty child list gets TiKuNodeHolder, so an item whose childList is [] gets
        // the leaf holder; both holders report clicks to this fragment.
        if (knowledge.getChildList() != null && knowledge.getChildList().size() > 0) {
            return new TreeNode(knowledge).setViewHolder(new TiKuNodeHolder(getActivity(), TiKuPointFragment.this));
        } else {
            return new TreeNode(knowledge).setViewHolder(new TiKuNodeLeafHolder(getActivity(), TiKuPointFragment.this));
        }
    }

    @Override
    public void onClick(ITiKuNode model) {
        // A new condition is built on each click; the four filters are copied only if setCondition
        // was called, and fields not set here, such as grade or edition, keep their starting
        // values.
        TiKuSearchCondition condition = new TiKuSearchCondition();
        condition.setPharse(pharse);
        condition.setSubject(subject);
        condition.setKnowledgeLevel1(model.getLevel1());
        condition.setKnowledgeLevel2(model.getLevel2());
        condition.setKnowledgeLevel3(model.getLevel3());
        //获取过滤条件并赋值
        if (this.condition!=null){
            condition.setQuestionType(this.condition.getQuestionType());
            condition.setDiff(this.condition.getDiff());
            condition.setPaperType(this.condition.getPaperType());
            condition.setTime(this.condition.getTime());
        }
        TiKuQuestionActivity.actionStart(getActivity(), condition);
    }

    /**
     * The host calls this after a subject change; the tree is rebuilt when the reply arrives, and
     * any stored condition is kept.
     */
    public void refresh(Pharse pharse, Subject subject) {
        this.pharse = pharse;
        this.subject = subject;
        getData();
    }

    public void setCondition(TiKuSearchCondition condition) {
        this.condition = condition;
    }
}
