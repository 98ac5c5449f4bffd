/*
 * Shows the knowledge tree for a grade and subject as an expandable tree view, or an empty panel
 * with a tip when there is nothing to show. onCreateView reads the grade and subject codes from
 * the arguments and requests data only when neither is "0". The response handler stores the list
 * and either shows the empty panel or builds the tree. Building starts from a root node and
 * recurses depth-first through each item's children, choosing a branch or leaf holder per item,
 * and then adds the finished tree to the container.
 */
package com.renletix.aixuebentea.ui.count;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.SchNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.SchNodeLeafHolder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class NodeFragment extends Fragment {

    /**
     * Replaced wholesale by the server list on success; setTree reads the tree data from here.
     */
    private List<TreeData> chapterList = new ArrayList<>();
    String gradeCode = "";
    String subjectCode = "";

    private AndroidTreeView tView;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.tvTip)
    TextView tvTip;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_node, container, false);
        ButterKnife.bind(this, view);
        // Both the "grade" and "subject" arguments are expected; the equals checks below need
        // non-null strings.
        gradeCode = getArguments().getString("grade");
        subjectCode = getArguments().getString("subject");
        // A code of "0" for either value means no selection yet, so the tree is hidden and the tip
        // asks the user to choose a grade and subject first.
        if (gradeCode.equals("0") || subjectCode.equals("0")) {
            llEmpty.setVisibility(View.VISIBLE);
            this.container.setVisibility(View.GONE);
            tvTip.setText("请先选择年级和学科");
        } else {
            // The tip is set to the no-chapters text up front so it is already in place if the
            // server returns an empty list.
            tvTip.setText("暂无章节");
            getData();
        }

        return view;
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("gradeCode", gradeCode);
        requestParams.put("subjectCode", subjectCode);
        AppHttpClient.getHttpClient(getContext()).post("/count/GetKnowledgeTree", requestParams, new HttpBaseHandler<List<TreeData>>(getContext()) {
            @Override
            public BaseResult<List<TreeData>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<List<TreeData>>>() {
                });
            }

            @Override
            public void onSuccess(List<TreeData> data, Header[] headers) {
                chapterList = data;
                if (chapterList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                } else {
                    container.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    setTree();
                }
            }
        });
    }

    private void setTree() {
        TreeNode root = TreeNode.root();
        setChildTree(root, this.chapterList);
        // The tree view is created only after the whole node hierarchy exists, and its view is
        // added to the container each time setTree runs.
        tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        container.addView(tView.getView());
    }

    private void setChildTree(TreeNode parent, List<TreeData> children) {
        // leaf nodes may carry no child list
        if (children == null) {
            return;
        }
        for (TreeData child : children) {
            // Parent before children: for an item A with children B and C, A is attached to its
            // parent, then B and all of B's descendants, then C, then A's next sibling.
            TreeNode node = getTreeNode(child);
            node.setNodePath(child.getPath());
            parent.addChild(node);
            setChildTree(node, child.getChildren());
        }
    }

    @NonNull
    private TreeNode getTreeNode(TreeData child) {
        TreeNode node;
        // A null or an empty child list both count as a leaf, so an item whose children list is []
        // gets the leaf holder while setChildTree loops over nothing for it.
        if (child.getChildren() != null && child.getChildren().size() > 0) {
            node = new TreeNode(child).setViewHolder(new SchNodeHolder(getActivity()));
        } else {
            node = new TreeNode(child).setViewHolder(new SchNodeLeafHolder(getActivity()));
        }
        return node;
    }
}
