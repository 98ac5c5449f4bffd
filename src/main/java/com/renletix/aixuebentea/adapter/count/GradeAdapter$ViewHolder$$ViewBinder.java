/*
 * Looks up each of the ten views of a grade list row by resource id, casts each one to TextView
 * and stores it in the matching GradeAdapter.ViewHolder field, then clears those fields again on
 * unbind. ButterKnife.bind in the holder's constructor reaches this binder, so the holder's field
 * names and ids must match the ones used here one for one.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class GradeAdapter$ViewHolder$$ViewBinder<T extends GradeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the inflated row view passed to ButterKnife.bind. Every lookup is required, so a
   * layout without any one of these ids fails here with an exception carrying the quoted field
   * description; no field is ever left null.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // castView checks the found view against the field's type. The quoted text only feeds error
    // messages, so it can differ from the id name, as gradeName bound to txtGradeName shows.
    view = finder.findRequiredView(source, R.id.txtGradeName,"field 'gradeName'");
    target.gradeName = (TextView) finder.castView(view, R.id.txtGradeName,"field 'gradeName'" );
    view = finder.findRequiredView(source,R.id.txtTaskCount,"field 'txtTaskCount'" );
    target.txtTaskCount = (TextView) finder.castView(view,R.id.txtTaskCount,"field 'txtTaskCount'" );
    view = finder.findRequiredView(source,R.id.txtPaperCount,"field 'txtPaperCount'" );
    target.txtPaperCount = (TextView) finder.castView(view,R.id.txtPaperCount,"field 'txtPaperCount'" );
    view = finder.findRequiredView(source,R.id.txtHomeworkCount, "field 'txtHomeworkCount'" );
    target.txtHomeworkCount = (TextView) finder.castView(view, R.id.txtHomeworkCount, "field 'txtHomeworkCount'");
    view = finder.findRequiredView(source,R.id.txtCourseCount, "field 'txtCourseCount'" );
    target.txtCourseCount = (TextView) finder.castView(view, R.id.txtCourseCount, "field 'txtCourseCount'" );
    view = finder.findRequiredView(source,R.id.txtResourceCount,  "field 'txtResourceCount'");
    target.txtResourceCount = (TextView) finder.castView(view, R.id.txtResourceCount, "field 'txtResourceCount'");
    view = finder.findRequiredView(source,R.id.txtPlanCount,  "field 'txtPlanCount'");
    target.txtPlanCount = (TextView) finder.castView(view, R.id.txtPlanCount, "field 'txtPlanCount'");
    view = finder.findRequiredView(source,R.id.txtPackageCount, "field 'txtPackageCount'" );
    target.txtPackageCount = (TextView) finder.castView(view, R.id.txtPackageCount, "field 'txtPackageCount'");
    view = finder.findRequiredView(source,R.id.txtLessonPlanCount,  "field 'txtLessonPlanCount'");
    target.txtLessonPlanCount = (TextView) finder.castView(view, R.id.txtLessonPlanCount, "field 'txtLessonPlanCount'");
    view = finder.findRequiredView(source,R.id.txtLessonCount, "field 'txtLessonCount'" );
    target.txtLessonCount = (TextView) finder.castView(view, R.id.txtLessonCount, "field 'txtLessonCount'" );
  }

  /**
   * Nulling every field drops the holder's references to the row's views, and the holder has to be
   * bound again before it is used.
   */
  @Override public void unbind(T target) {
    target.gradeName = null;
    target.txtTaskCount = null;
    target.txtPaperCount = null;
    target.txtHomeworkCount = null;
    target.txtCourseCount = null;
    target.txtResourceCount = null;
    target.txtPlanCount = null;
    target.txtPackageCount = null;
    target.txtLessonPlanCount = null;
    target.txtLessonCount = null;
  }
}
