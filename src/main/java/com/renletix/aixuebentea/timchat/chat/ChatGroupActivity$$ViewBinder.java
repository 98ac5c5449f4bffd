/*
 * Finds the title bar, group list and empty-text views of a ChatGroupActivity by id and stores
 * them in its fields, and sets those fields back to null on unbind.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebentea.R;

public class ChatGroupActivity$$ViewBinder<T extends ChatGroupActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so
    // the layout has to contain all three ids.
    view = finder.findRequiredView(source, R.id.titleBarLayout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.titleBarLayout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.group_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.group_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity no longer holds its views, and any later use of these fields sees
    // null.
    target.titleBarLayout = null;
    target.mListView = null;
    target.tvEmpty = null;
  }
}
