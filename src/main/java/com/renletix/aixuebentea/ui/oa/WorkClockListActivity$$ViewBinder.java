/*
 * Binds WorkClockListActivity's signDate and listView fields to the views with those ids in
 * source, casting each to its field type, and unbind sets both back to null; neither view gets a
 * listener here.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.SignDate;

public class WorkClockListActivity$$ViewBinder<T extends WorkClockListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.signDate = finder.castView((View) finder.findRequiredView(source, R.id.signDate, "field 'signDate'"), R.id.signDate, "field 'signDate'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.signDate = null;
    target.listView = null;
  }
}
