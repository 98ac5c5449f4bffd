/*
 * Finds the required tvNumber and tvCount text views and the hsv_container view of a subgroup
 * error row and casts them onto SubGroupErrorListAdapter.ViewHolder. The id hsv_container is
 * stored in the field hsvContainer as a LinearLayout. unbind nulls all three fields, so the holder
 * drops its references to the row's views.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SubGroupErrorListAdapter$ViewHolder$$ViewBinder<T extends SubGroupErrorListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.hsv_container, "field 'hsvContainer'");
    target.hsvContainer = finder.castView(view, R.id.hsv_container, "field 'hsvContainer'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvCount = null;
    target.hsvContainer = null;
  }
}
