/*
 * Connects the eight view fields of WorkOnDutyAdapter.ViewHolder to the row views with matching
 * ids, and clears them in unbind. ButterKnife.bind in the holder's constructor runs bind against
 * the inflated work_onduty_item row. Every lookup is required, so a layout without one of these
 * ids fails with the quoted field name. castView hands back each view as the field's own type, so
 * the photo must be a RadiusImageView and llMsg and llPlace must be LinearLayouts.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class WorkOnDutyAdapter$ViewHolder$$ViewBinder<T extends WorkOnDutyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvGradeName, "field 'tvGradeName'");
    target.tvGradeName = finder.castView(view, R.id.tvGradeName, "field 'tvGradeName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.llMsg, "field 'llMsg'");
    target.llMsg = finder.castView(view, R.id.llMsg, "field 'llMsg'");
    view = finder.findRequiredView(source, R.id.llPlace, "field 'llPlace'");
    target.llPlace = finder.castView(view, R.id.llPlace, "field 'llPlace'");
    view = finder.findRequiredView(source, R.id.tvPlace, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tvPlace, "field 'tvPlace'");
  }

  /**
   * Clears all eight fields so the holder no longer references the row's views.
   */
  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvGradeName = null;
    target.tvSubjectName = null;
    target.tvStatus = null;
    target.llMsg = null;
    target.llPlace = null;
    target.tvPlace = null;
  }
}
