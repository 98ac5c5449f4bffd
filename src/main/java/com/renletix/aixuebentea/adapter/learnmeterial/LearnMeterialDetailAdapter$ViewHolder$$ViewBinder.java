/*
 * Connects a detail row's views to its holder. bind looks up five views by id in the source, casts
 * each one to its field's type and stores it on the target holder. unbind sets the same five
 * fields back to null.
 */
package com.renletix.aixuebentea.adapter.learnmeterial;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LearnMeterialDetailAdapter$ViewHolder$$ViewBinder<T extends LearnMeterialDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source; the quoted field text only names
    // the missing field in that failure.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.fmFile, "field 'fmFile'");
    target.fmFile = finder.castView(view, R.id.fmFile, "field 'fmFile'");
    view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.imagePlay, "field 'imagePlay'");
    target.imagePlay = finder.castView(view, R.id.imagePlay, "field 'imagePlay'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.fmFile = null;
    target.ivPicture = null;
    target.imagePlay = null;
  }
}
