/*
 * Looks up the required list view in the source and stores it in the target's listView field;
 * unbind sets that field back to null.
 */
package com.renletix.aixuebentea.ui.common;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class FileManagerActivity$$ViewBinder<T extends FileManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
