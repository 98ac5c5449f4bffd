/*
 * Wires the help-list row's ViewHolder to its layout. bind looks up five views by id in the
 * source, casts each to its field type and stores it on the target. unbind clears the same five
 * fields so the holder stops referencing those views. ButterKnife.bind in the ViewHolder
 * constructor reaches this binder, so the layout passed there must contain every listed id.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class TimetableTeaHelpAdapter$ViewHolder$$ViewBinder<T extends TimetableTeaHelpAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is absent. A
   * layout that is missing a view therefore fails here at bind time, not later as a null field in
   * getView.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.<RadiusImageView>castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvGradeName, "field 'tvGradeName'");
    target.tvGradeName = finder.<TextView>castView(view, R.id.tvGradeName, "field 'tvGradeName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.<TextView>castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvCourse, "field 'tvCourse'");
    target.tvCourse = finder.<TextView>castView(view, R.id.tvCourse, "field 'tvCourse'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvGradeName = null;
    target.tvSubjectName = null;
    target.tvCourse = null;
  }
}
