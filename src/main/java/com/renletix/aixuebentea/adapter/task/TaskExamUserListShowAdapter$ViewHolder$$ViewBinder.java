/*
 * Copies the five row views of a TaskExamUserListShowAdapter.ViewHolder out of an inflated item
 * layout by id, filling the holder's fields when ButterKnife.bind runs in its constructor, and
 * clears them again on unbind.
 */
package com.renletix.aixuebentea.adapter.task;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class TaskExamUserListShowAdapter$ViewHolder$$ViewBinder<T extends TaskExamUserListShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source and cast to its field's type; a missing id or a view of the
   * wrong type fails with an exception naming the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.photo = finder.castView(finder.<RadiusImageView>findRequiredView(source, R.id.imgPhoto, "field 'photo'"), R.id.imgPhoto, "field 'photo'");
    target.stuName = finder.castView(finder.<TextView>findRequiredView(source, R.id.txtStuName, "field 'stuName'"), R.id.txtStuName, "field 'stuName'");
    target.txtTime = finder.castView(finder.<TextView>findRequiredView(source, R.id.txtTime, "field 'txtTime'"), R.id.txtTime, "field 'txtTime'");
    target.txtDetail = finder.castView(finder.<TextView>findRequiredView(source, R.id.txtDetail, "field 'txtDetail'"), R.id.txtDetail, "field 'txtDetail'");
    target.cbStu = finder.castView(finder.<CheckBox>findRequiredView(source, R.id.cbStu, "field 'cbStu'"), R.id.cbStu, "field 'cbStu'");
  }

  /**
   * Sets every bound field back to null.
   */
  @Override
  public void unbind(T target) {
    target.photo = null;
    target.stuName = null;
    target.txtTime = null;
    target.txtDetail = null;
    target.cbStu = null;
  }
}
