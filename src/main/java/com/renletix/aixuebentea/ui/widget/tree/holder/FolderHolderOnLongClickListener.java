/*
 * Callback for a long press on a folder row, given the row view and its Folder.
 */
package com.renletix.aixuebentea.ui.widget.tree.holder;

import android.view.View;

import com.renletix.aixuebentea.model.Folder;

public interface FolderHolderOnLongClickListener {
    void onLongClick(View view, Folder folder);
}
