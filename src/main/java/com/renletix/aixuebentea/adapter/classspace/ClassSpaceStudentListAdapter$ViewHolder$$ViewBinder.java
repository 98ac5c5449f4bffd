/*
 * Binds the four views of a student list row (photo, name text, code text and delete area) onto a
 * ClassSpaceStudentListAdapter.ViewHolder by resource id, and clears them again on unbind.
 */
package com.renletix.aixuebentea.adapter.classspace;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class ClassSpaceStudentListAdapter$ViewHolder$$ViewBinder<T extends ClassSpaceStudentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the row layout lacks the id, and
    // castView then checks the found view against the declared widget type.
    target.imgPhoto = (RadiusImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvSubject = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'"), R.id.tvSubject, "field 'tvSubject'");
    target.llDelete = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'"), R.id.llDelete, "field 'llDelete'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row views once the row is unbound.
    target.imgPhoto = null;
    target.tvName = null;
    target.tvSubject = null;
    target.llDelete = null;
  }
}
