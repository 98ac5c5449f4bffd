/*
 * Connects MainActivity's three annotated view fields to the views of a layout: bind finds the tab
 * bar, the sliding drawer and the grid by id in source, fails through the finder when one is
 * absent, and casts each view to its field's type.
 */
package com.renletix.aixuebentea.ui.main;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;
import com.renletix.aixuebentea.ui.widget.WrapSlidingDrawer;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'"), R.id.tabs, "field 'mTabLayout'");
    target.slidingDrawer = (WrapSlidingDrawer) finder.castView((View) finder.findRequiredView(source, R.id.slidingDrawer, "field 'slidingDrawer'"), R.id.slidingDrawer, "field 'slidingDrawer'");
    target.gridView = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
  }

  /**
   * Nulls the same three fields that bind set, so a field added to bind needs a matching line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.slidingDrawer = null;
    target.gridView = null;
  }
}
