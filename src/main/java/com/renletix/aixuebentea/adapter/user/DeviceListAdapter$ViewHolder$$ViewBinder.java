/*
 * Wires a device row holder to its name, version and time text views: bind looks up each required
 * id in the source and casts the view into the field, and unbind nulls the three fields again.
 */
package com.renletix.aixuebentea.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DeviceListAdapter$ViewHolder$$ViewBinder<T extends com.renletix.aixuebentea.adapter.user.DeviceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup stops with an error naming the field if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvOs, "field 'tvOs'");
    target.tvOs = finder.castView(view, R.id.tvOs, "field 'tvOs'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvOs = null;
    target.tvTime = null;
  }
}
