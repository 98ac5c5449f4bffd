/*
 * Wires the activity's four views from its layout into the activity's fields, and routes debounced
 * clicks on the back label to the activity's onClick; unbind clears the same fields.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class CommonResourceActivity$$ViewBinder<T extends CommonResourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.llFolderPath, "field 'llFolderPath'");
    target.llFolderPath = (LinearLayout) finder.castView(view, R.id.llFolderPath, "field 'llFolderPath'");
    // tvBack is both a bound field and a click target, so the listener is set on the same found
    // view after it is cast.
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the activity stops holding the views.
    target.listview = null;
    target.mLlStateful = null;
    target.llFolderPath = null;
    target.tvBack = null;
  }
}
