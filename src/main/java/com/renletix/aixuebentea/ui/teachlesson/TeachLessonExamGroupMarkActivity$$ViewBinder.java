/*
 * Looks up the grid and the stateful container by id and stores them in the activity's fields;
 * findRequiredView fails when either view is absent from the layout, and unbind sets both fields
 * back to null.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TeachLessonExamGroupMarkActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.teachlesson.TeachLessonExamGroupMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.gridView = finder.castView(finder.<View>findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    target.mLlStateful = finder.castView(finder.<View>findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.mLlStateful = null;
  }
}
