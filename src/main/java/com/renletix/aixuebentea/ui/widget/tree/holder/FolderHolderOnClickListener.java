/*
 * Callback for a tap on a folder row, given the tapped view and its Folder.
 */
package com.renletix.aixuebentea.ui.widget.tree.holder;

import android.view.View;

import com.renletix.aixuebentea.model.Folder;

public interface FolderHolderOnClickListener {
    void onClick(View view, Folder folder);
}
