/*
 * Connects SchoolShareLessonActivity's search box, show-mine checkbox, list, refresh layout,
 * stateful container and node row to their views. Clicks on the node row go to target.onClick
 * through a debouncing listener, which drops a click that comes right after another one. unbind
 * sets all six field references back to null.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SchoolShareLessonActivity$$ViewBinder<T extends SchoolShareLessonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field etSearch is looked up under the id etSerarch, the same id its @Bind annotation
    // uses.
    target.etSearch = finder.castView(finder.<View>findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
    target.cbShowMe = finder.castView(finder.<View>findRequiredView(source, R.id.cbShowMe, "field 'cbShowMe'"), R.id.cbShowMe, "field 'cbShowMe'");
    target.listview = finder.castView(finder.<View>findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView(finder.<View>findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    // The node row view is kept in a local so it can be stored in the field and also given the
    // click listener; the error text names both uses in case the view is missing.
    view = finder.<View>findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
    target.stvNode = finder.castView(view, R.id.stvNode, "field 'stvNode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.cbShowMe = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.stvNode = null;
  }
}
