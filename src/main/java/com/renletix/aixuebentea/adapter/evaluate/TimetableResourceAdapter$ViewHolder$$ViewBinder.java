/*
 * Connects the resource row holder to its layout by id. bind fetches the five required views
 * (tvPublish, tvName, tvDate, tvDetail, tvRelative) from the source and casts each into the
 * holder's field, and unbind clears all five.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TimetableResourceAdapter$ViewHolder$$ViewBinder<T extends TimetableResourceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'");
    // castView converts each found view to the field's TextView type, naming the field again for
    // any error text.
    target.tvPublish = finder.castView(view, R.id.tvPublish, "field 'tvPublish'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tvRelative, "field 'tvRelative'");
    target.tvRelative = finder.castView(view, R.id.tvRelative, "field 'tvRelative'");
  }

  /**
   * Clearing every field stops the holder keeping references to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvPublish = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvDetail = null;
    target.tvRelative = null;
  }
}
