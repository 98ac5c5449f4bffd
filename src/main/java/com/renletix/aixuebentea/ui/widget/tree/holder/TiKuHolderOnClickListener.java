/*
 * Receives the node whose name was tapped in a tiku tree row.
 */
package com.renletix.aixuebentea.ui.widget.tree.holder;

import com.renletix.aixuebentea.model.tiku.ITiKuNode;

public interface TiKuHolderOnClickListener {
    void onClick(ITiKuNode node);
}
