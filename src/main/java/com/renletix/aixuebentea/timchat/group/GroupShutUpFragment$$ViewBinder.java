/*
 * Binds the member mute layout into GroupShutUpFragment when ButterKnife binds it, and clears that
 * field on unbind; a missing id fails the bind.
 */
package com.renletix.aixuebentea.timchat.group;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class GroupShutUpFragment$$ViewBinder<T extends com.renletix.aixuebentea.timchat.group.GroupShutUpFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.groupMemberLayout, "field 'mGroupMemberForbidLayout'");
        target.mGroupMemberForbidLayout = finder.castView(view, R.id.groupMemberLayout, "field 'mGroupMemberForbidLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mGroupMemberForbidLayout = null;
    }
}
