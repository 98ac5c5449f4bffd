/*
 * Connects SelectUserActivity's layout to its code: bind finds each required view by id, casts it
 * to the field's type and stores it on the target, then sets the save button to call the target's
 * onClick. unbind clears the four view fields.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SelectUserActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.task.SelectUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'");
    target.ftlUser = (FlowTagLayout) finder.castView(view, R.id.ftlUser, "field 'ftlUser'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (XUIWrapContentListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
    target.sflAll = (StatefulLayout) finder.castView(view, R.id.sflAll, "field 'sflAll'");
    view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
    target.sflSelected = (StatefulLayout) finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
    // Only tvSave gets a listener here; its DebouncingOnClickListener passes one tap of a quick
    // burst to onClick.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The save button's listener is not removed; only the view fields are cleared.
    target.ftlUser = null;
    target.listView = null;
    target.sflAll = null;
    target.sflSelected = null;
  }
}
