/*
 * Binds the seven row views of a TeacherResourceAdapter.ViewHolder. bind looks each one up by
 * resource id in the inflated row and stores it, cast to the field's type, in the matching holder
 * field. unbind clears the same seven fields.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class TeacherResourceAdapter$ViewHolder$$ViewBinder<T extends com.renletix.aixuebentea.adapter.count.TeacherResourceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of lines finds a view by id in source and casts it to the target field's declared
   * type. If an id is absent or the view has the wrong type, binding stops with an error that
   * names the field given in the quoted text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvIsShare, "field 'tvIsShare'");
    target.tvIsShare = finder.castView(view, R.id.tvIsShare, "field 'tvIsShare'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, R.id.btnDownload, "field 'btnDownload'");
    // The layout id imgPhoto fills the field named photo, so the description string names the
    // field rather than the id.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'");
    target.photo = finder.castView(view, R.id.imgPhoto, "field 'photo'");
    view = finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
  }

  /**
   * Nulls every field that bind sets, so the holder keeps no view references after unbinding; the
   * two methods must list the same fields.
   */
  @Override public void unbind(T target) {
    target.tvCourseName = null;
    target.tvSubjectName = null;
    target.tvIsShare = null;
    target.tvNodeName = null;
    target.btnDownload = null;
    target.photo = null;
    target.tvTeacherName = null;
  }
}
