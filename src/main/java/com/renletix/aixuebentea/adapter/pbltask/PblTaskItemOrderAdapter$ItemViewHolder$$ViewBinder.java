/*
 * Resolves the eleven views of a stage-ordering row by id and assigns them to the ItemViewHolder's
 * fields, then nulls the same fields on unbind. Each findRequiredView call throws if source lacks
 * the id, and castView throws if the view's type does not match the field. The layout must
 * therefore contain every one of these ids with the matching widget type. The fields are unset
 * until bind runs and are cleared again by unbind.
 */
package com.renletix.aixuebentea.adapter.pbltask;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PblTaskItemOrderAdapter$ItemViewHolder$$ViewBinder<T extends PblTaskItemOrderAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.imgMust, "field 'imgMust'");
    target.imgMust = finder.castView(view, R.id.imgMust, "field 'imgMust'");
    view = finder.findRequiredView(source, R.id.imgType, "field 'imgType'");
    target.imgType = finder.castView(view, R.id.imgType, "field 'imgType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback'");
    target.tvFeedback = finder.castView(view, R.id.tvFeedback, "field 'tvFeedback'");
    view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.imgUp, "field 'imgUp'");
    target.imgUp = finder.castView(view, R.id.imgUp, "field 'imgUp'");
    view = finder.findRequiredView(source, R.id.imgDown, "field 'imgDown'");
    target.imgDown = finder.castView(view, R.id.imgDown, "field 'imgDown'");
    view = finder.findRequiredView(source, R.id.imgTop, "field 'imgTop'");
    target.imgTop = finder.castView(view, R.id.imgTop, "field 'imgTop'");
  }

  /**
   * Clearing all eleven references lets the holder be kept without retaining the row's view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.llRoot = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.imgMust = null;
    target.imgType = null;
    target.tvType = null;
    target.tvFeedback = null;
    target.tvQuestion = null;
    target.imgUp = null;
    target.imgDown = null;
    target.imgTop = null;
  }
}
