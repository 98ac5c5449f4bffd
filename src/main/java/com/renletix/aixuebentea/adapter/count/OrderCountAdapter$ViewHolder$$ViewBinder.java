/*
 * Binds the nine views of a teacher statistics row into OrderCountAdapter.ViewHolder: a
 * RadiusImageView photo and eight TextViews for name, subject, grade and counts. unbind nulls the
 * same fields.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class OrderCountAdapter$ViewHolder$$ViewBinder<T extends OrderCountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. If the row layout lacks one of these ids, or the view at that id has
   * another type, binding fails at that lookup with a message containing the quoted field
   * description, so the holder is never left with a null view.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The photo is cast to RadiusImageView, so the layout must place that widget at imgPhoto.
    view = finder.findRequiredView(source,R.id.imgPhoto,  "field 'photo'");
    target.photo = (RadiusImageView) finder.castView(view,R.id.imgPhoto, "field 'photo'");
    view = finder.findRequiredView(source,R.id.txtTeaName, "field 'txtTeaName'");
    target.txtTeaName = (TextView) finder.castView(view,R.id.txtTeaName,"field 'txtTeaName'" );
    view = finder.findRequiredView(source,R.id.txtSubjectName, "field 'txtSubjectName'");
    target.txtSubjectName = (TextView) finder.castView(view,R.id.txtSubjectName, "field 'txtSubjectName'");
    view = finder.findRequiredView(source,R.id.txtGradeName, "field 'txtGradeName'" );
    target.txtGradeName = (TextView) finder.castView(view,R.id.txtGradeName,"field 'txtGradeName'" );
    view = finder.findRequiredView(source,R.id.txtCourseCount,  "field 'txtCourseCount'");
    target.txtCourseCount = (TextView) finder.castView(view,R.id.txtCourseCount, "field 'txtCourseCount'");
    view = finder.findRequiredView(source,R.id.txtResourceCount, "field 'txtResourceCount'" );
    target.txtResourceCount = (TextView) finder.castView(view,R.id.txtResourceCount,"field 'txtResourceCount'");
    view = finder.findRequiredView(source,R.id.txtPlanCount, "field 'txtPlanCount'");
    target.txtPlanCount = (TextView) finder.castView(view,R.id.txtPlanCount,"field 'txtPlanCount'");
    view = finder.findRequiredView(source,R.id.txtPackageCount,  "field 'txtPackageCount'");
    target.txtPackageCount = (TextView) finder.castView(view,R.id.txtPackageCount,  "field 'txtPackageCount'");
    view = finder.findRequiredView(source,R.id.txtLessonPlanCount,"field 'txtLessonPlanCount'");
    target.txtLessonPlanCount = (TextView) finder.castView(view,R.id.txtLessonPlanCount, "field 'txtLessonPlanCount'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views, and the holder has to be
   * bound again before reuse.
   */
  @Override public void unbind(T target) {
    target.photo = null;
    target.txtTeaName = null;
    target.txtSubjectName = null;
    target.txtGradeName = null;
    target.txtCourseCount = null;
    target.txtResourceCount = null;
    target.txtPlanCount = null;
    target.txtPackageCount = null;
    target.txtLessonPlanCount = null;
  }
}
