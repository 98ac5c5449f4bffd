/*
 * Binds the single conversation_icon view of a ForwardConversationAdapter.ViewHolder by id and
 * sets it to null on unbind. findRequiredView fails if the row layout lacks that id.
 */
package com.renletix.aixuebentea.timchat.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ForwardConversationAdapter$ViewHolder$$ViewBinder<T extends ForwardConversationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.conversation_icon, "field 'conversation_icon'");
    target.conversation_icon = finder.castView(view, R.id.conversation_icon, "field 'conversation_icon'");
  }

  @Override public void unbind(T target) {
    target.conversation_icon = null;
  }
}
