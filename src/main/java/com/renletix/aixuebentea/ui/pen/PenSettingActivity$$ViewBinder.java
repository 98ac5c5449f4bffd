/*
 * Looks up each of the seven required views of the pen settings screen by resource id and casts it
 * into the matching field of the target activity: the quality spinner, the two switches, the
 * layout holding the scene switch, the radio group and its two buttons. bind must run before
 * initView or onStart read these fields. findRequiredView throws when an id is absent from the
 * layout, using the quoted field name in its message.
 */
package com.renletix.aixuebentea.ui.pen;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PenSettingActivity$$ViewBinder<T extends PenSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qualitySpinner, "field 'qualitySpinner'");
    target.qualitySpinner = finder.castView(view, R.id.qualitySpinner, "field 'qualitySpinner'");
    view = finder.findRequiredView(source, R.id.sceneSwitch, "field 'sceneSwitch'");
    target.sceneSwitch = finder.castView(view, R.id.sceneSwitch, "field 'sceneSwitch'");
    view = finder.findRequiredView(source, R.id.closePressureSwitch, "field 'closePressureSwitch'");
    target.closePressureSwitch = finder.castView(view, R.id.closePressureSwitch, "field 'closePressureSwitch'");
    view = finder.findRequiredView(source, R.id.rlSceneSwitch, "field 'rlSceneSwitch'");
    target.rlSceneSwitch = finder.castView(view, R.id.rlSceneSwitch, "field 'rlSceneSwitch'");
    view = finder.findRequiredView(source, R.id.rgTypes, "field 'rgTypes'");
    target.rgTypes = finder.castView(view, R.id.rgTypes, "field 'rgTypes'");
    view = finder.findRequiredView(source, R.id.rbtTypeNew, "field 'rbtTypeNew'");
    target.rbtTypeNew = finder.castView(view, R.id.rbtTypeNew, "field 'rbtTypeNew'");
    view = finder.findRequiredView(source, R.id.rbtTypeBlue, "field 'rbtTypeBlue'");
    target.rbtTypeBlue = finder.castView(view, R.id.rbtTypeBlue, "field 'rbtTypeBlue'");
  }

  /**
   * Nulls the same seven fields that bind set, so the activity no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.qualitySpinner = null;
    target.sceneSwitch = null;
    target.closePressureSwitch = null;
    target.rlSceneSwitch = null;
    target.rgTypes = null;
    target.rbtTypeNew = null;
    target.rbtTypeBlue = null;
  }
}
