/*
 * Attaches the four widgets of a point package record row to a
 * PointPackageRecordListAdapter.ViewHolder and detaches them later. bind looks up each view by id
 * inside the source and casts it into the matching holder field. unbind sets those same four
 * fields back to null.
 */
package com.renletix.aixuebentea.adapter.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class PointPackageRecordListAdapter$ViewHolder$$ViewBinder<T extends PointPackageRecordListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the inflated
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.imgUser, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.imgUser, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tvUser, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
  }

  @Override
  public void unbind(T target) {
    target.imgUser = null;
    target.tvUser = null;
    target.tvTime = null;
    target.tvPoint = null;
  }
}
