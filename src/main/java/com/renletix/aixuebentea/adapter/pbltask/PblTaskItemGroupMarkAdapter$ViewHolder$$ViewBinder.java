/*
 * Looks up the four views of a group-mark row by resource id and stores them on the row's
 * ViewHolder, then clears those fields on unbind. The holder's fields are null until bind has run
 * and again after unbind.
 */
package com.renletix.aixuebentea.adapter.pbltask;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class PblTaskItemGroupMarkAdapter$ViewHolder$$ViewBinder<T extends PblTaskItemGroupMarkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if source lacks the id, and the message names the field.
   * castView throws if the found view does not match the field's type. So the layout must contain
   * all four ids with matching widget types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'");
    target.photo = finder.castView(view, R.id.imgPhoto, "field 'photo'");
    view = finder.findRequiredView(source, R.id.txtStuName, "field 'stuName'");
    target.stuName = finder.castView(view, R.id.txtStuName, "field 'stuName'");
    view = finder.findRequiredView(source, R.id.tvNotMark, "field 'tvNotMark'");
    target.tvNotMark = finder.castView(view, R.id.tvNotMark, "field 'tvNotMark'");
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
  }

  /**
   * Nulling every field lets the holder outlive its row without keeping the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.photo = null;
    target.stuName = null;
    target.tvNotMark = null;
    target.tvEvaluate = null;
  }
}
