/*
 * Binds the member screen's grid and list views into the activity's fields through ButterKnife.
 * bind looks up each required view by id and casts it to the field's type, and unbind sets both
 * fields back to null.
 */
package com.renletix.aixuebentea.ui.association;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class AssociationMemberActivity$$ViewBinder<T extends AssociationMemberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.gridView = finder.castView(finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.gridView = null;
        target.listView = null;
    }
}
