/*
 * Copies the ten views of one task-stage row into the matching fields of an ItemViewHolder, and
 * clears them again. bind looks up each view by id in the source through the finder and casts it
 * to the field's type. unbind sets every field back to null, so the holder no longer points at
 * those views.
 */
package com.renletix.aixuebentea.adapter.pbltask;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PblTaskItemAdapter$ItemViewHolder$$ViewBinder<T extends PblTaskItemAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is missing from the
    // row. castView fails when the view is not of the field's declared type. So the layout and the
    // holder's field types must agree.
    target.llRoot = finder.castView((View) finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'"), R.id.llRoot, "field 'llRoot'");
    target.tvNodeName = finder.castView((View) finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'"), R.id.tvNodeName, "field 'tvNodeName'");
    target.imgLock = finder.castView((View) finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'"), R.id.imgLock, "field 'imgLock'");
    target.imgMust = finder.castView((View) finder.findRequiredView(source, R.id.imgMust, "field 'imgMust'"), R.id.imgMust, "field 'imgMust'");
    target.imgOperate = finder.castView((View) finder.findRequiredView(source, R.id.imgOperate, "field 'imgOperate'"), R.id.imgOperate, "field 'imgOperate'");
    target.imgType = finder.castView((View) finder.findRequiredView(source, R.id.imgType, "field 'imgType'"), R.id.imgType, "field 'imgType'");
    target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.tvFeedback = finder.castView((View) finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback'"), R.id.tvFeedback, "field 'tvFeedback'");
    target.tvQuestion = finder.castView((View) finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'"), R.id.tvQuestion, "field 'tvQuestion'");
    target.tvEnd = finder.castView((View) finder.findRequiredView(source, R.id.tvEnd, "field 'tvEnd'"), R.id.tvEnd, "field 'tvEnd'");
  }

  @Override
  public void unbind(T target) {
    // Only the holder's references are dropped; the views themselves are left as they are.
    target.llRoot = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.imgMust = null;
    target.imgOperate = null;
    target.imgType = null;
    target.tvType = null;
    target.tvFeedback = null;
    target.tvQuestion = null;
    target.tvEnd = null;
  }
}
