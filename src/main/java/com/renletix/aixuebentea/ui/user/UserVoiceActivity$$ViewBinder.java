/*
 * Binds by id, through ButterKnife, the three view fields that UserVoiceActivity uses in its touch
 * handler, and nulls them again in unbind.
 */
package com.renletix.aixuebentea.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class UserVoiceActivity$$ViewBinder<T extends UserVoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView followed by castView fails at the first id that is missing or whose view is
    // not of the expected class.
    view = finder.findRequiredView(source, R.id.llVoice, "field 'llVoice'");
    target.llVoice = (LinearLayout) finder.castView(view, R.id.llVoice, "field 'llVoice'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = (TextView) finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
  }

  @Override
  public void unbind(T target) {
    target.llVoice = null;
    target.tvTip = null;
    target.tvNumber = null;
  }
}
