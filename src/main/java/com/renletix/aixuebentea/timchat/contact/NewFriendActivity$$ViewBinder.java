/*
 * Connects three views of NewFriendActivity's layout to its package-visible fields: the request
 * list, the empty-state text and the refresh container. bind must run before the activity uses any
 * of these fields.
 */
package com.renletix.aixuebentea.timchat.contact;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;

public class NewFriendActivity$$ViewBinder<T extends NewFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a missing id fails at bind time rather than leaving a
    // null field; castView then checks the view's type.
    view = finder.findRequiredView(source, R.id.new_friend_list, "field 'mNewFriendLv'");
    target.mNewFriendLv = (ListView) finder.castView(view, R.id.new_friend_list, "field 'mNewFriendLv'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyView'");
    target.mEmptyView = (TextView) finder.castView(view, R.id.empty_text, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, which NewFriendActivity.finishRefresh guards against.
    target.mNewFriendLv = null;
    target.mEmptyView = null;
    target.refreshLayout = null;
  }
}
