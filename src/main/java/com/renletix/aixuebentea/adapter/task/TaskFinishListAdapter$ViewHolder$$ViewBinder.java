/*
 * Connects each field of the adapter's ViewHolder to its child view in an inflated list row, and
 * later drops those references. The holder's constructor starts bind through ButterKnife. Each
 * lookup uses the layout id declared on the matching field, and unbind clears the same twelve
 * fields.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class TaskFinishListAdapter$ViewHolder$$ViewBinder<T extends TaskFinishListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found under source by its id and then cast to the field's type. findRequiredView
   * and castView fail with an error quoting the field text when the id is missing from the row or
   * the view has another type. The row layout must therefore hold all twelve ids with matching
   * view types.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.photo = (RadiusImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'"), R.id.imgPhoto, "field 'photo'");
    target.stuName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtStuName, "field 'stuName'"), R.id.txtStuName, "field 'stuName'");
    target.state = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtState, "field 'state'"), R.id.txtState, "field 'state'");
    target.txtFinish = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtFinish, "field 'txtFinish'"), R.id.txtFinish, "field 'txtFinish'");
    target.playCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPlayCount, "field 'playCount'"), R.id.txtPlayCount, "field 'playCount'");
    target.llWatchDetail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llWatchDetail, "field 'llWatchDetail'"), R.id.llWatchDetail, "field 'llWatchDetail'");
    target.llNoteAndQuestion = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llNoteAndQuestion, "field 'llNoteAndQuestion'"), R.id.llNoteAndQuestion, "field 'llNoteAndQuestion'");
    target.tvShowQuestion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvShowQuestion, "field 'tvShowQuestion'"), R.id.tvShowQuestion, "field 'tvShowQuestion'");
    target.tvShowNote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvShowNote, "field 'tvShowNote'"), R.id.tvShowNote, "field 'tvShowNote'");
    target.tvEvaluate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'"), R.id.tvEvaluate, "field 'tvEvaluate'");
    target.tvEvaluateDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'"), R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'");
    target.imgChoose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'"), R.id.imgChoose, "field 'imgChoose'");
  }

  /**
   * Sets every bound field back to null so the holder no longer keeps the row's views reachable.
   * The views themselves are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.photo = null;
    target.stuName = null;
    target.state = null;
    target.txtFinish = null;
    target.playCount = null;
    target.llWatchDetail = null;
    target.llNoteAndQuestion = null;
    target.tvShowQuestion = null;
    target.tvShowNote = null;
    target.tvEvaluate = null;
    target.tvEvaluateDetail = null;
    target.imgChoose = null;
  }
}
