/*
 * Finds the photo, teacher-name and count views of a teacher-ranking row by id, casting the photo
 * to RadiusImageView and the other two to TextView, and stores them in
 * NodeTeacherRankAdapter.ViewHolder. unbind nulls the same three fields. A missing or wrongly
 * typed view makes binding fail with an exception naming the field.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class NodeTeacherRankAdapter$ViewHolder$$ViewBinder<T extends NodeTeacherRankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source,R.id.imgPhoto, "field 'photo'" );
    target.photo = (RadiusImageView) finder.castView(view,R.id.imgPhoto, "field 'photo'" );
    view = finder.findRequiredView(source,R.id.txtTeacherName,"field 'txtTeacherName'" );
    target.txtTeacherName = (TextView) finder.castView(view, R.id.txtTeacherName,"field 'txtTeacherName'" );
    view = finder.findRequiredView(source,R.id.txtCount, "field 'txtCount'" );
    target.txtCount = (TextView) finder.castView(view,R.id.txtCount,"field 'txtCount'");
  }

  @Override public void unbind(T target) {
    target.photo = null;
    target.txtTeacherName = null;
    target.txtCount = null;
  }
}
