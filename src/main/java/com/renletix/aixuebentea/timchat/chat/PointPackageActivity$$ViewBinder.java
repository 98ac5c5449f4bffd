/*
 * Wires PointPackageActivity's annotated fields to the views found in the given source, and sends
 * clicks on the send button and the type row to the activity's onClick. bind looks up each id
 * through the finder, which fails with the quoted description if a view is missing. It then casts
 * the view to the field's type. unbind clears the same ten fields, so the activity stops holding
 * the views.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class PointPackageActivity$$ViewBinder<T extends PointPackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.etCount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etCount, "field 'etCount'"),
        R.id.etCount, "field 'etCount'");
    target.etTotal = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etTotal, "field 'etTotal'"),
        R.id.etTotal, "field 'etTotal'");
    target.tvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"),
        R.id.tvTotal, "field 'tvTotal'");
    target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"),
        R.id.tvType, "field 'tvType'");
    target.etDesc = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etDesc, "field 'etDesc'"),
        R.id.etDesc, "field 'etDesc'");
    target.tvTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'"),
        R.id.tvTip, "field 'tvTip'");
    // The send view is kept in a local so the same instance both fills btnSend and receives the
    // listener.
    View sendView = (View) finder.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onClick'");
    target.btnSend = (TextView) finder.castView(sendView, R.id.btnSend, "field 'btnSend'");
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // does not call onClick twice.
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llCount,
        "field 'llCount'"), R.id.llCount, "field 'llCount'");
    // The type row is looked up the same way as the send button; in the activity, its click opens
    // the package type sheet.
    View typeView = (View) finder.findRequiredView(source, R.id.llType, "field 'llType' and method 'onClick'");
    target.llType = (LinearLayout) finder.castView(typeView, R.id.llType, "field 'llType'");
    typeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserPoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUserPoint,
        "field 'tvUserPoint'"), R.id.tvUserPoint, "field 'tvUserPoint'");
  }

  /**
   * Must mirror bind: every field assigned there is nulled here, so a new binding needs a line in
   * both methods.
   */
  @Override
  public void unbind(T target) {
    target.etCount = null;
    target.etTotal = null;
    target.tvTotal = null;
    target.tvType = null;
    target.etDesc = null;
    target.tvTip = null;
    target.btnSend = null;
    target.llCount = null;
    target.llType = null;
    target.tvUserPoint = null;
  }
}
