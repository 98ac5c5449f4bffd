/*
 * Callback for a tap on a knowledge node, given only its TreeData.
 */
package com.renletix.aixuebentea.ui.widget.tree.holder;

import com.renletix.aixuebentea.model.TreeData;

public interface KnowledgeNodeHolderOnClickListener {
    void onClick(TreeData treeData);
}
