/*
 * Fills the five TextView fields of an OfflineExamStudentAdapter.ViewHolder from a list row's
 * views, and clears them again. bind looks up each id through the finder and casts it to the
 * field's type. unbind resets the same fields to null so the holder drops its references to the
 * row's views.
 */
package com.renletix.aixuebentea.adapter.offlineexam;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class OfflineExamStudentAdapter$ViewHolder$$ViewBinder<T extends OfflineExamStudentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.tvUserCode = finder.castView((View) finder.findRequiredView(source, R.id.tvUserCode, "field 'tvUserCode'"), R.id.tvUserCode, "field 'tvUserCode'");
    target.tvScore = finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
    target.tvRank = finder.castView((View) finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'"), R.id.tvRank, "field 'tvRank'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvUserName = null;
    target.tvUserCode = null;
    target.tvScore = null;
    target.tvRank = null;
  }
}
