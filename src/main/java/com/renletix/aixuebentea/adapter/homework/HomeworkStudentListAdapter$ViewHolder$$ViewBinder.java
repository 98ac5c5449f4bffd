/*
 * Connects the sixteen fields of a HomeworkStudentListAdapter row holder to the views in an
 * inflated row and later disconnects them. bind looks up each view by its id in the source, casts
 * it to the field's type and stores it on the holder; unbind sets the same fields back to null.
 * Callers must run bind before the holder's fields are read, and unbind leaves the holder unusable
 * until bind runs again.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * Typed on the holder class so that each castView call returns the exact field type,
 * RadiusImageView, TextView or ImageView, with no explicit cast in this code.
 */
public class HomeworkStudentListAdapter$ViewHolder$$ViewBinder<T extends HomeworkStudentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a row layout that lacks one of these ids makes
   * ButterKnife throw rather than leave the field null; the quoted text names the field in that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id is imgPhoto but the field is imgUser, so the description names the field, not the id.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.imgPhoto, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAnswerDate, "field 'tvAnswerDate'");
    target.tvAnswerDate = finder.castView(view, R.id.tvAnswerDate, "field 'tvAnswerDate'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'");
    target.tvBest = finder.castView(view, R.id.tvBest, "field 'tvBest'");
    view = finder.findRequiredView(source, R.id.tvPass, "field 'tvPass'");
    target.tvPass = finder.castView(view, R.id.tvPass, "field 'tvPass'");
    view = finder.findRequiredView(source, R.id.tvFail, "field 'tvFail'");
    target.tvFail = finder.castView(view, R.id.tvFail, "field 'tvFail'");
    view = finder.findRequiredView(source, R.id.tvShowQuestion, "field 'tvShowQuestion'");
    target.tvShowQuestion = finder.castView(view, R.id.tvShowQuestion, "field 'tvShowQuestion'");
    view = finder.findRequiredView(source, R.id.tvShowNote, "field 'tvShowNote'");
    target.tvShowNote = finder.castView(view, R.id.tvShowNote, "field 'tvShowNote'");
    view = finder.findRequiredView(source, R.id.tvShowNeedRedoList, "field 'tvShowNeedRedoList'");
    target.tvShowNeedRedoList = finder.castView(view, R.id.tvShowNeedRedoList, "field 'tvShowNeedRedoList'");
    view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.tvNotMark, "field 'tvNotMark'");
    target.tvNotMark = finder.castView(view, R.id.tvNotMark, "field 'tvNotMark'");
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'");
    target.tvEvaluateDetail = finder.castView(view, R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'");
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    view = finder.findRequiredView(source, R.id.tvImageMark, "field 'tvImageMark'");
    target.tvImageMark = finder.castView(view, R.id.tvImageMark, "field 'tvImageMark'");
  }

  /**
   * Clears the same sixteen fields that bind sets, so the holder no longer refers to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvName = null;
    target.tvAnswerDate = null;
    target.tvMsg = null;
    target.tvBest = null;
    target.tvPass = null;
    target.tvFail = null;
    target.tvShowQuestion = null;
    target.tvShowNote = null;
    target.tvShowNeedRedoList = null;
    target.tvMark = null;
    target.tvNotMark = null;
    target.tvEvaluate = null;
    target.tvEvaluateDetail = null;
    target.imgChoose = null;
    target.tvImageMark = null;
  }
}
