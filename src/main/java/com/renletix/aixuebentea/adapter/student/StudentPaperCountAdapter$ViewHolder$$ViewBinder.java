/*
 * Connects the eleven widgets of a student paper count row to a
 * StudentPaperCountAdapter.ViewHolder. bind finds each view by id inside the source and casts it
 * to the type of its field. This covers the name and count labels, three progress views with their
 * ratio labels, the photo, and the arrow icon with the panel it toggles. unbind sets all eleven
 * fields back to null.
 */
package com.renletix.aixuebentea.adapter.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.RoundProgressView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class StudentPaperCountAdapter$ViewHolder$$ViewBinder<T extends StudentPaperCountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id stops binding with an error that names the field, so
    // the layout must hold all eleven ids.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    // castView converts the found view to the field's declared type, so an id that belongs to a
    // view of another class fails at this point instead of later.
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvFinishRate, "field 'tvFinishRate'");
    target.tvFinishRate = finder.castView(view, R.id.tvFinishRate, "field 'tvFinishRate'");
    view = finder.findRequiredView(source, R.id.tvMarkRate, "field 'tvMarkRate'");
    target.tvMarkRate = finder.castView(view, R.id.tvMarkRate, "field 'tvMarkRate'");
    view = finder.findRequiredView(source, R.id.imgUser, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.imgUser, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.rpbFinish, "field 'rpbFinish'");
    target.rpbFinish = finder.castView(view, R.id.rpbFinish, "field 'rpbFinish'");
    view = finder.findRequiredView(source, R.id.rpbMark, "field 'rpbMark'");
    target.rpbMark = finder.castView(view, R.id.rpbMark, "field 'rpbMark'");
    view = finder.findRequiredView(source, R.id.tvRightRate, "field 'tvRightRate'");
    target.tvRightRate = finder.castView(view, R.id.tvRightRate, "field 'tvRightRate'");
    view = finder.findRequiredView(source, R.id.rpbRight, "field 'rpbRight'");
    target.rpbRight = finder.castView(view, R.id.rpbRight, "field 'rpbRight'");
    view = finder.findRequiredView(source, R.id.ivShow, "field 'ivShow'");
    target.ivShow = finder.castView(view, R.id.ivShow, "field 'ivShow'");
    view = finder.findRequiredView(source, R.id.llShow, "field 'llShow'");
    target.llShow = finder.castView(view, R.id.llShow, "field 'llShow'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the holder with no references to the row's views once it has been
    // unbound.
    target.tvName = null;
    target.tvCount = null;
    target.tvFinishRate = null;
    target.tvMarkRate = null;
    target.imgUser = null;
    target.rpbFinish = null;
    target.rpbMark = null;
    target.tvRightRate = null;
    target.rpbRight = null;
    target.ivShow = null;
    target.llShow = null;
  }
}
