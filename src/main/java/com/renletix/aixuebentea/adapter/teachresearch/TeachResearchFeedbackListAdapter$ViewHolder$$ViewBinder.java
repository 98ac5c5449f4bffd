/*
 * Binds the five views of a feedback row holder by id when the holder's constructor calls
 * ButterKnife.bind, and clears them on unbind. Each findRequiredView call fails if the inflated
 * layout lacks that id, with the quoted field name in the error, and castView converts the found
 * view to the field's declared type.
 */
package com.renletix.aixuebentea.adapter.teachresearch;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeachResearchFeedbackListAdapter$ViewHolder$$ViewBinder<T extends TeachResearchFeedbackListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.photo = finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'"), R.id.imgPhoto, "field 'photo'");
    target.stuName = finder.castView((View) finder.findRequiredView(source, R.id.txtStuName, "field 'stuName'"), R.id.txtStuName, "field 'stuName'");
    target.txtContent = finder.castView((View) finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'"), R.id.txtContent, "field 'txtContent'");
    target.reviewTime = finder.castView((View) finder.findRequiredView(source, R.id.txtReviewTime, "field 'reviewTime'"), R.id.txtReviewTime, "field 'reviewTime'");
    target.detaile = finder.castView((View) finder.findRequiredView(source, R.id.btnDetaile, "field 'detaile'"), R.id.btnDetaile, "field 'detaile'");
  }

  @Override
  public void unbind(T target) {

    // Unbind clears exactly the fields that bind set, so a field added to bind must also be nulled
    // here or the holder keeps its old view.
    target.photo = null;
    target.stuName = null;
    target.txtContent = null;
    target.reviewTime = null;
    target.detaile = null;
  }
}
