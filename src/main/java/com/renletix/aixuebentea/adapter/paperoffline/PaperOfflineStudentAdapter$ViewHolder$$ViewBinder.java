/*
 * Looks up the five views of a PaperOfflineStudentAdapter row by resource id and assigns them to
 * the matching ViewHolder fields. It works on behalf of ButterKnife.bind in the holder's
 * constructor. unbind clears those fields again, so a holder kept past its view no longer points
 * at the views.
 */
package com.renletix.aixuebentea.adapter.paperoffline;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class PaperOfflineStudentAdapter$ViewHolder$$ViewBinder<T extends PaperOfflineStudentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The photo view has the id imgPhoto but fills the field imgUser. findRequiredView fails the
    // bind with an error naming the field if the id is absent, and castView fails if the view is
    // not the field's type.
    target.imgUser = finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgUser'"), R.id.imgPhoto, "field 'imgUser'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvQuestionCount = finder.castView((View) finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'"), R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvMarkCount = finder.castView((View) finder.findRequiredView(source, R.id.tvMarkCount, "field 'tvMarkCount'"), R.id.tvMarkCount, "field 'tvMarkCount'");
    target.tvMark = finder.castView((View) finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'"), R.id.tvMark, "field 'tvMark'");
  }

  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvName = null;
    target.tvQuestionCount = null;
    target.tvMarkCount = null;
    target.tvMark = null;
  }
}
