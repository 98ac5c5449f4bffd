/*
 * Binds the seven TextView fields of the mark-list row holder to views in a row, and clears them
 * again. bind looks up each id through the finder as a required view and casts it into the
 * matching holder field. unbind sets every one of those fields back to null, so the holder stops
 * pointing at the row's views.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class QuestionMarkListAdapter$ViewHolder$$ViewBinder<T extends QuestionMarkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent from the row, and the quoted field name
    // identifies which binding failed. The cast then fits the found view to the TextView field
    // type.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvScoreMsg, "field 'tvScoreMsg'");
    target.tvScoreMsg = finder.castView(view, R.id.tvScoreMsg, "field 'tvScoreMsg'");
    view = finder.findRequiredView(source, R.id.tvMarkMsg, "field 'tvMarkMsg'");
    target.tvMarkMsg = finder.castView(view, R.id.tvMarkMsg, "field 'tvMarkMsg'");
    view = finder.findRequiredView(source, R.id.tvUnMarkMsg, "field 'tvUnMarkMsg'");
    target.tvUnMarkMsg = finder.castView(view, R.id.tvUnMarkMsg, "field 'tvUnMarkMsg'");
    view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.tvImageMark, "field 'tvImageMark'");
    target.tvImageMark = finder.castView(view, R.id.tvImageMark, "field 'tvImageMark'");
  }

  /**
   * Only the holder's references are dropped here; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvScore = null;
    target.tvScoreMsg = null;
    target.tvMarkMsg = null;
    target.tvUnMarkMsg = null;
    target.tvMark = null;
    target.tvImageMark = null;
  }
}
