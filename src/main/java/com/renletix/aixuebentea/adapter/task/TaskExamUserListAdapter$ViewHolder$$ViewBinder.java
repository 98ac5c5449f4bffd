/*
 * Fills TaskExamUserListAdapter.ViewHolder from a row view. bind finds four required views by id
 * and casts them into the holder. Two ids differ from their field names: imgPhoto goes to photo
 * and txtStuName goes to stuName. unbind nulls all four fields.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class TaskExamUserListAdapter$ViewHolder$$ViewBinder<T extends TaskExamUserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, not the id, so an error for a missing imgPhoto view
    // reports field 'photo'.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'");
    target.photo = finder.castView(view, R.id.imgPhoto, "field 'photo'");
    view = finder.findRequiredView(source, R.id.txtStuName, "field 'stuName'");
    target.stuName = finder.castView(view, R.id.txtStuName, "field 'stuName'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtDetail, "field 'txtDetail'");
    target.txtDetail = finder.castView(view, R.id.txtDetail, "field 'txtDetail'");
  }

  @Override public void unbind(T target) {
    target.photo = null;
    target.stuName = null;
    target.txtTime = null;
    target.txtDetail = null;
  }
}
