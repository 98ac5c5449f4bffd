/*
 * Finds the six views of a ChatShareActivity by id and stores them in its fields, and also routes
 * taps on the add row to the activity's onClick. unbind sets every field back to null.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.renletix.aixuebentea.R;

public class ChatShareActivity$$ViewBinder<T extends ChatShareActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBarLayout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.titleBarLayout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.conversation_list, "field 'mConversationList'");
    target.mConversationList = finder.castView(view, R.id.conversation_list, "field 'mConversationList'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.hsvConversation, "field 'hsvConversation'");
    target.hsvConversation = finder.castView(view, R.id.hsvConversation, "field 'hsvConversation'");
    view = finder.findRequiredView(source, R.id.gvConversation, "field 'gvConversation'");
    target.gvConversation = finder.castView(view, R.id.gvConversation, "field 'gvConversation'");
    // The quoted description names both the field and the method, so a missing llAdd id yields an
    // error that points at both.
    view = finder.findRequiredView(source, R.id.llAdd, "field 'llAdd' and method 'onClick'");
    target.llAdd = finder.castView(view, R.id.llAdd, "field 'llAdd'");
    // DebouncingOnClickListener ignores a second tap that comes right after the first, so a double
    // tap opens the new-chat screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The tapped view is passed on, and onClick switches on its id.
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listener stays on the view, so it may still call
    // the activity while that view is alive.
    target.titleBarLayout = null;
    target.mConversationList = null;
    target.tvEmpty = null;
    target.hsvConversation = null;
    target.gvConversation = null;
    target.llAdd = null;
  }
}
