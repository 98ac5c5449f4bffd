/*
 * Builds the row for a leaf knowledge node in a checkable tree, using the leaf layout and leaf
 * style. It restores the tick from the preselected list and expands the node when a preselected
 * path contains its id. Each later tick or untick is broadcast through SelectNodeReceiver. There
 * is no expand icon, so toggle does nothing.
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

public class CheckKnowledgeNodeLeafHolder extends TreeNode.BaseNodeViewHolder<TreeData> {
    ImageView imgIcon;
    CheckBox cbNode;
    List<TreeData> treeDataList = new ArrayList<>();

    public CheckKnowledgeNodeLeafHolder(Context context, List<TreeData> treeDataList) {
        super(context);
        this.treeDataList = treeDataList;
    }

    @Override
    public View createNodeView(final TreeNode node, final TreeData treeData) {
        View view = LayoutInflater.from(context).inflate(R.layout.tree_check_node_leaf, null, false);
        TextView tvValue = view.findViewById(R.id.nodeName);
        tvValue.setText(treeData.getTitle());
        // Depth is lowered by one before sizing, so depth 3 is passed as 2.
        setFontSize(treeData.getDepth() - 1, tvValue);
        cbNode = view.findViewById(R.id.cbNode);
        cbNode.setChecked(false);
        for (TreeData treeData1 : treeDataList) {
            if (treeData1.getId() == treeData.getId()) {
                cbNode.setChecked(true);
            }
            if (StringUtil.isNotEmpty(treeData1.getPath())) {
                // The id must sit between two '>' marks in a stored path, which stops id 4 from
                // matching a segment such as ">14>".
                if (treeData1.getPath().contains(">" + treeData.getId() + ">")) {
                    node.setExpanded(true);
                }
            }

        }

        // The listener is attached only after the loop, so the setChecked calls above send no
        // broadcast.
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

    }

    @Override
    public int getContainerStyle() {
        return R.style.TreeNodeStyle;
    }
}
