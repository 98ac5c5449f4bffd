/*
 * Wires the eleven view fields of TestQuestionAdapter.ViewHolder to views in a question row and
 * releases them again. bind finds each id in the source through the ButterKnife Finder, requiring
 * it to exist, and casts it to the field's declared type: ImageView, LinearLayout or TextView.
 * unbind sets all eleven fields back to null.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TestQuestionAdapter$ViewHolder$$ViewBinder<T extends TestQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required. If the row layout lacks any of these ids, bind fails instead
    // of leaving a field null, and the error names the field by the string given.
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = (ImageView) finder.castView(view, R.id.imgContent, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.llAnalyze, "field 'llAnalyze'");
    target.llAnalyze = (LinearLayout) finder.castView(view, R.id.llAnalyze, "field 'llAnalyze'");
    view = finder.findRequiredView(source, R.id.llResult, "field 'llResult'");
    target.llResult = (LinearLayout) finder.castView(view, R.id.llResult, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = (TextView) finder.castView(view, R.id.tvResult, "field 'tvResult'");
    // Both imgResultFile and llResultFile are bound because the adapter shows an answer file
    // either as an image or as a file entry, depending on its type.
    view = finder.findRequiredView(source, R.id.imgResultFile, "field 'imgResultFile'");
    target.imgResultFile = (ImageView) finder.castView(view, R.id.imgResultFile, "field 'imgResultFile'");
    view = finder.findRequiredView(source, R.id.tvAnalyze, "field 'tvAnalyze'");
    target.tvAnalyze = (TextView) finder.castView(view, R.id.tvAnalyze, "field 'tvAnalyze'");
    view = finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'");
    target.llResultFile = (LinearLayout) finder.castView(view, R.id.llResultFile, "field 'llResultFile'");
    view = finder.findRequiredView(source, R.id.tvResultFile, "field 'tvResultFile'");
    target.tvResultFile = (TextView) finder.castView(view, R.id.tvResultFile, "field 'tvResultFile'");
    view = finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'");
    target.llContentFile = (LinearLayout) finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
    view = finder.findRequiredView(source, R.id.tvContentFile, "field 'tvContentFile'");
    target.tvContentFile = (TextView) finder.castView(view, R.id.tvContentFile, "field 'tvContentFile'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = (TextView) finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views. Any field read after
   * unbind is null.
   */
  @Override public void unbind(T target) {
    target.imgContent = null;
    target.llAnalyze = null;
    target.llResult = null;
    target.tvResult = null;
    target.imgResultFile = null;
    target.tvAnalyze = null;
    target.llResultFile = null;
    target.tvResultFile = null;
    target.llContentFile = null;
    target.tvContentFile = null;
    target.tvDetail = null;
  }
}
