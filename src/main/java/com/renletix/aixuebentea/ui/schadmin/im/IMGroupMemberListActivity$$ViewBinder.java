/*
 * Connects IMGroupMemberListActivity's list, pull-to-refresh layout and stateful container to
 * their layout views by id, and clears those three fields on unbind.
 */
package com.renletix.aixuebentea.ui.schadmin.im;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class IMGroupMemberListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.schadmin.im.IMGroupMemberListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is absent, so the
        // layout must contain listView, refreshLayout and ll_stateful.
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
