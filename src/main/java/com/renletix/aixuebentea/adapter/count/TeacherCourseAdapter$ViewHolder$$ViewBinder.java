/*
 * Fills the eight view fields of TeacherCourseAdapter.ViewHolder from a row view and clears them
 * on unbind. Lookups go by id, and casts go to the declared types, several of which are XUI
 * widgets. If the row layout lacks an id, or uses a different widget class for it, the binding
 * throws. unbind nulls the same eight fields.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.AutoMoveTextView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class TeacherCourseAdapter$ViewHolder$$ViewBinder<T extends TeacherCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = (ImageView) finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    // This cast, like those for btnDownload and imgUserPhoto, requires the layout to declare these
    // exact XUI classes rather than a plain TextView, Button or ImageView.
    target.tvCourseName = (AutoMoveTextView) finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = (TextView) finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvIsShare, "field 'tvIsShare'");
    target.tvIsShare = (TextView) finder.castView(view, R.id.tvIsShare, "field 'tvIsShare'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = (TextView) finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload'");
    target.btnDownload = (SuperButton) finder.castView(view, R.id.btnDownload, "field 'btnDownload'");
    view = finder.findRequiredView(source, R.id.imgUserPhoto, "field 'imgUserPhoto'");
    target.imgUserPhoto = (RadiusImageView) finder.castView(view, R.id.imgUserPhoto, "field 'imgUserPhoto'");
    view = finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
    target.tvTeacherName = (TextView) finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
  }

  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvCourseName = null;
    target.tvSubjectName = null;
    target.tvIsShare = null;
    target.tvNodeName = null;
    target.btnDownload = null;
    target.imgUserPhoto = null;
    target.tvTeacherName = null;
  }
}
