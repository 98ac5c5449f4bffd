/*
 * Links the dorm student dialog to its layout. bind finds the empty-state text and the student
 * list by id and casts each into the dialog's field, failing if either is missing. unbind clears
 * both fields.
 */
package com.renletix.aixuebentea.dialog.dorm;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DormStudentDialog$$ViewBinder<T extends DormStudentDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNoStudent, "field 'tvNoStudent'");
    target.tvNoStudent = finder.castView(view, R.id.tvNoStudent, "field 'tvNoStudent'");
    view = finder.findRequiredView(source, R.id.lvStudent, "field 'lvStudent'");
    target.lvStudent = finder.castView(view, R.id.lvStudent, "field 'lvStudent'");
  }

  @Override
  public void unbind(T target) {
    target.tvNoStudent = null;
    target.lvStudent = null;
  }
}
