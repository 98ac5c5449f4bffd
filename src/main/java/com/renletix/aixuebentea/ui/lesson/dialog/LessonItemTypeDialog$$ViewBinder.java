/*
 * Attaches the three grids of the lesson item type dialog. bind finds each grid by resource id in
 * the source, fails if one is missing, and casts it into the dialog's matching field. unbind
 * clears the same three fields.
 */
package com.renletix.aixuebentea.ui.lesson.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;

public class LessonItemTypeDialog$$ViewBinder<T extends LessonItemTypeDialog> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.gridViewAction, "field 'gridViewAction'");
    target.gridViewAction = finder.castView(view, R.id.gridViewAction, "field 'gridViewAction'");
    view = finder.findRequiredView(source, R.id.gridViewGame, "field 'gridViewGame'");
    target.gridViewGame = finder.castView(view, R.id.gridViewGame, "field 'gridViewGame'");
  }

  public void unbind(T target) {
    target.gridView = null;
    target.gridViewAction = null;
    target.gridViewGame = null;
  }
}
