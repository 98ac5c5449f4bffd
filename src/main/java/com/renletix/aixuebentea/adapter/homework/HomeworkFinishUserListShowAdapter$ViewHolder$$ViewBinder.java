/*
 * Binds the five views of a finished-student row to a HomeworkFinishUserListShowAdapter.ViewHolder
 * by id and casts each one to its field type. unbind sets every field back to null so the holder
 * no longer references the row views.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class HomeworkFinishUserListShowAdapter$ViewHolder$$ViewBinder<T extends HomeworkFinishUserListShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Here the field names differ from the ids (photo for imgPhoto, stuName for txtStuName), and
    // the error messages name the field, not the id.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'");
    target.photo = finder.castView(view, R.id.imgPhoto, "field 'photo'");
    view = finder.findRequiredView(source, R.id.txtStuName, "field 'stuName'");
    target.stuName = finder.castView(view, R.id.txtStuName, "field 'stuName'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtDetail, "field 'txtDetail'");
    target.txtDetail = finder.castView(view, R.id.txtDetail, "field 'txtDetail'");
    view = finder.findRequiredView(source, R.id.cbStu, "field 'cbStu'");
    target.cbStu = finder.castView(view, R.id.cbStu, "field 'cbStu'");
  }

  @Override
  public void unbind(T target) {
    target.photo = null;
    target.stuName = null;
    target.txtTime = null;
    target.txtDetail = null;
    target.cbStu = null;
  }
}
