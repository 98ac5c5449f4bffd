/*
 * Builds the row for an expandable knowledge node in a tree that has check boxes. createNodeView
 * inflates the row and ticks the box when the node's id is in the preselected list. It also
 * expands the node when any preselected item's path runs through it. After that, ticks and unticks
 * go out as SelectNodeReceiver broadcasts. The plus or minus icon toggles the node through the
 * tree view, and toggle swaps the icon to match.
 */
package com.renletix.aixuebentea.ui.widget.tree.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.SelectNodeReceiver;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckKnowledgeNodeHolder extends TreeNode.BaseNodeViewHolder<TreeData> {
    ImageView imgIcon;
    CheckBox cbNode;
    /**
     * These are the preselected items; the constructor replaces this default list with the
     * caller's list.
     */
    List<TreeData> treeDataList = new ArrayList<>();

    public CheckKnowledgeNodeHolder(Context context, List<TreeData> treeDataList) {
        super(context);
        this.treeDataList = treeDataList;
    }

    @Override
    public View createNodeView(final TreeNode node, final TreeData treeData) {
        View view = LayoutInflater.from(context).inflate(R.layout.tree_check_node, null, false);
        TextView tvValue = view.findViewById(R.id.nodeName);
        tvValue.setText(treeData.getTitle());
        // Depth is lowered by one before sizing, so a node at depth 1 is passed as level 0.
        setFontSize(treeData.getDepth() - 1, tvValue);
        imgIcon = view.findViewById(R.id.imgIcon);
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.toggleNode(node);
            }
        });
        cbNode = view.findViewById(R.id.cbNode);
        // The box is cleared first, so it ends up ticked only if the loop below finds a matching
        // id.
        cbNode.setChecked(false);
        for (TreeData treeData1 : treeDataList) {
            if (treeData1.getId() == treeData.getId()) {
                cbNode.setChecked(true);
            }
            if (StringUtil.isNotEmpty(treeData1.getPath())) {
                // The id must have a '>' on both sides. For a path ">3>17>42>", node 17 is
                // expanded but node 7 is not, even though "7" appears in the text.
                if (treeData1.getPath().contains(">" + treeData.getId() + ">")) {
                    node.setExpanded(true);
                }
            }

        }

        // The listener is attached after the initial state is set, so restoring preselected ticks
        // sends no broadcast.
        cbNode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SelectNodeReceiver.sendBroadcast(context, treeData, 0);//type:0 选择操作
                } else {
                    SelectNodeReceiver.sendBroadcast(context, treeData, 1);//type:1 取消操作
                }
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
        imgIcon.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.minus : R.drawable.add));
    }

    @Override
    public int getContainerStyle() {
        return R.style.FolderTreeNodeStyle;
    }

    public void getNode() {


    }
}
