/*
 * Binds the teacherScore icon, text, tvScore and llBg views of a grade class row into
 * GradeClassAdapter.ViewHolder, and nulls them on unbind.
 */
package com.renletix.aixuebentea.adapter.subgroupevaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class GradeClassAdapter$ViewHolder$$ViewBinder<T extends GradeClassAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the grade_class_item layout, or findRequiredView throws; the found view
   * is then cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teacherScore, "field 'teacherScore'");
    target.teacherScore = finder.castView(view, R.id.teacherScore, "field 'teacherScore'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.llBg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.llBg, "field 'llBg'");
  }

  /**
   * Clears the four references so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.teacherScore = null;
    target.text = null;
    target.tvScore = null;
    target.llBg = null;
  }
}
