/*
 * Binds the seven views of a student row into a StudentAdapter.ViewHolder. bind finds each id
 * inside the source view and casts it to the field's type, and unbind returns all seven fields to
 * null. The photo, name, grade and class views hold the student's details, while tvManage and
 * tvBest sit with their llManage container.
 */
package com.renletix.aixuebentea.adapter.studentspace;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class StudentAdapter$ViewHolder$$ViewBinder<T extends StudentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong class makes binding fail with an error naming the field,
    // so the layout must provide all seven.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvGrade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tvGrade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.tvClass, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tvClass, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.tvManage, "field 'tvManage'");
    target.tvManage = finder.castView(view, R.id.tvManage, "field 'tvManage'");
    view = finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'");
    target.tvBest = finder.castView(view, R.id.tvBest, "field 'tvBest'");
    view = finder.findRequiredView(source, R.id.llManage, "field 'llManage'");
    target.llManage = finder.castView(view, R.id.llManage, "field 'llManage'");
  }

  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvGrade = null;
    target.tvClass = null;
    target.tvManage = null;
    target.tvBest = null;
    target.llManage = null;
  }
}
