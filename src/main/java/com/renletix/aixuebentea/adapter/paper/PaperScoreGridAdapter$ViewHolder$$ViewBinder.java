/*
 * Binds the single scoreitem text view of a score grid cell to its holder field, failing if the
 * cell lacks that view, and clears the field on unbind.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PaperScoreGridAdapter$ViewHolder$$ViewBinder<T extends PaperScoreGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scoreitem, "field 'scoreitem'");
    target.scoreitem = finder.castView(view, R.id.scoreitem, "field 'scoreitem'");
  }

  @Override public void unbind(T target) {
    target.scoreitem = null;
  }
}
