/*
 * Callbacks from CloudNodeHolder: a title tap passes the data, and an icon tap also passes the
 * tree node.
 */
package com.renletix.aixuebentea.ui.widget.tree.holder;

import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;

public interface CloudNodeListener {
    void onTextClick(TreeData treeData);
    void onImgClick(TreeData treeData, TreeNode treeNode);
}
