/*
 * Connects LessonItemNumberActivity to its layout: bind finds the required R.id.gridView view in
 * the source and casts it into the target's gridView field, and unbind clears that field again.
 */
package com.renletix.aixuebentea.ui.studyshow.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;

public class LessonItemNumberActivity$$ViewBinder<T extends LessonItemNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.gridView = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
  }
}
