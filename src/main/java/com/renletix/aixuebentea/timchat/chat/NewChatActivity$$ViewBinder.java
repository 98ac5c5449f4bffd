/*
 * Binds the three views NewChatActivity reads by their layout ids and sends taps on the add row to
 * the activity's onClick, with unbind clearing those fields afterwards.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebentea.R;

public class NewChatActivity$$ViewBinder<T extends NewChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so a layout change
    // that drops one of these ids fails here at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.titleBarLayout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.titleBarLayout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.contactListView, "field 'mContactListView'");
    target.mContactListView = finder.castView(view, R.id.contactListView, "field 'mContactListView'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.llAdd, "method 'onClick'");
    // DebouncingOnClickListener ignores a second tap that lands before the previous one has been
    // handled, so a double tap starts ChatGroupActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBarLayout = null;
    target.mContactListView = null;
    target.tvEmpty = null;
  }
}
