/*
 * Binds a file-list row's holder to its views and releases them again. `bind` looks up the icon,
 * name, description and selection-mark views by id in `source`, casts each to its field's type and
 * stores it on the holder. `unbind` drops the same four references.
 */
package com.renletix.aixuebentea.adapter;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class FileListAdapter$ViewHolder$$ViewBinder<T extends FileListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a row layout without one of these ids makes `bind` fail. The
        // quoted field name is only the description used in that failure's message.
        target.fileIcon = finder.castView(finder.findRequiredView(source, R.id.fileIcon, "field 'fileIcon'"), R.id.fileIcon, "field 'fileIcon'");
        target.fileName = finder.castView(finder.findRequiredView(source, R.id.fileName, "field 'fileName'"), R.id.fileName, "field 'fileName'");
        target.fileDesc = finder.castView(finder.findRequiredView(source, R.id.fileDesc, "field 'fileDesc'"), R.id.fileDesc, "field 'fileDesc'");
        target.isSelected = finder.castView(finder.findRequiredView(source, R.id.isSelected, "field 'isSelected'"), R.id.isSelected, "field 'isSelected'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the holder from keeping the row's views reachable after
        // unbinding.
        target.fileIcon = null;
        target.fileName = null;
        target.fileDesc = null;
        target.isSelected = null;
    }
}
