/*
 * Wires GroupMemberShutUpFragment's views and clicks when ButterKnife binds its layout. bind looks
 * up each required view by id and stores the title bar, list and search box on the fragment. It
 * routes llAdd, tvAllowAll and tvForbidAll to the one onClick, which tells them apart by view id.
 * unbind clears only the three field references.
 */
package com.renletix.aixuebentea.timchat.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class GroupMemberShutUpFragment$$ViewBinder<T extends com.renletix.aixuebentea.timchat.group.GroupMemberShutUpFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so every id here
        // must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.shut_up_title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.shut_up_title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.llAdd, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that lands while an earlier one is still being
        // handled, so a quick double tap starts only one action.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvAllowAll, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvForbidAll, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // The click listeners set in bind stay on the views; only the fields are cleared.
        target.titleBar = null;
        target.listView = null;
        target.etSearch = null;
    }
}
