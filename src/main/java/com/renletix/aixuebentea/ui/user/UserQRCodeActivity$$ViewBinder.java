/*
 * Wires the seven annotated view fields of UserQRCodeActivity to views in the activity's inflated
 * layout through ButterKnife's ViewBinder contract, and clears them again in unbind. bind must run
 * before the activity reads any of these fields, and unbind leaves the activity holding no view
 * references.
 */
package com.renletix.aixuebentea.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class UserQRCodeActivity$$ViewBinder<T extends UserQRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is filled in two steps, findRequiredView then castView, so binding stops at the
    // first id that is missing or whose view is not of the declared class; the quoted field name
    // labels that failure.
    view = finder.findRequiredView(source, R.id.imgQRCode, "field 'imgQRCode'");
    target.imgQRCode = (ImageView) finder.castView(view, R.id.imgQRCode, "field 'imgQRCode'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = (ImageView) finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = (TextView) finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = (TextView) finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.llTop, "field 'llTop'");
    target.llTop = (LinearLayout) finder.castView(view, R.id.llTop, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.llContent, "field 'llContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind sets, one for one, so a field added to bind needs a matching
    // line here.
    target.imgQRCode = null;
    target.imgPhoto = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvTip = null;
    target.llTop = null;
    target.llContent = null;
  }
}
