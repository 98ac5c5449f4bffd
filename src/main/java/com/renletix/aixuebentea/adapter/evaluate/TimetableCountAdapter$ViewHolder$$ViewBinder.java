/*
 * Wires the row holder's single text view: bind finds the required tvDetail view in the source by
 * id and stores it in the holder, and unbind clears it.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TimetableCountAdapter$ViewHolder$$ViewBinder<T extends TimetableCountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
  }

  @Override public void unbind(T target) {
    // Nulling the field stops the holder keeping the row's view after unbinding.
    target.tvDetail = null;
  }
}
