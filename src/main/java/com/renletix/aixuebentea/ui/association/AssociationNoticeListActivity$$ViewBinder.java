/*
 * Binds the notice screen's list, refresh layout and stateful container into the activity through
 * ButterKnife. bind looks up each required view by id and casts it to the field's type, and unbind
 * clears all three fields. The ll_stateful id is bound to the field mLlStateful.
 */
package com.renletix.aixuebentea.ui.association;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class AssociationNoticeListActivity$$ViewBinder<T extends AssociationNoticeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
