/*
 * Binds the four views of the question mark list layout to the activity's fields by resource id,
 * and clears those fields again on unbind. Each lookup is required, so a layout missing any of
 * these ids fails when binding rather than leaving a field null.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class QuestionMarkListActivity$$ViewBinder<T extends QuestionMarkListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error message raised when a lookup or cast fails.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.hsv_container, "field 'hsvContainer'");
    target.hsvContainer = finder.castView(view, R.id.hsv_container, "field 'hsvContainer'");
    view = finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
    target.hsv = finder.castView(view, R.id.hsv, "field 'hsv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field means the activity no longer holds references to views after
    // unbinding.
    target.listView = null;
    target.mLlStateful = null;
    target.hsvContainer = null;
    target.hsv = null;
  }
}
