/*
 * Connects IMUserAddFriendActivity's search box, type spinner, list, refresh layout and stateful
 * container to their layout views by id, and nulls the same five fields on unbind.
 */
package com.renletix.aixuebentea.ui.schadmin.im;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class IMUserAddFriendActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.schadmin.im.IMUserAddFriendActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each findRequiredView call throws, naming the field, if its id is missing from the
        // layout, so all five ids must be present.
        target.etSearch = finder.castView(finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
        target.spinnerType = finder.castView(finder.findRequiredView(source, R.id.spinnerType, "field 'spinnerType'"), R.id.spinnerType, "field 'spinnerType'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    }

    @Override
    public void unbind(T target) {
        // After these fields are cleared, the activity must not touch its bound views again.
        target.etSearch = null;
        target.spinnerType = null;
        target.listView = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
