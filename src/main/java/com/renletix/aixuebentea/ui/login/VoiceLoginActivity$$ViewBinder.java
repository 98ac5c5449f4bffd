/*
 * Binds four required views from the voice-login layout into the activity's fields, and clears
 * those fields again on unbind. Each lookup goes through the finder, which finds the view by id
 * and casts it to the field's type. The quoted field name is the description the finder uses when
 * it reports a missing or mismatched view.
 */
package com.renletix.aixuebentea.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class VoiceLoginActivity$$ViewBinder<T extends VoiceLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llVoice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llVoice, "field 'llVoice'"), R.id.llVoice, "field 'llVoice'");
    target.tvTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'"), R.id.tvTip, "field 'tvTip'");
    target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.tvUser = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'"), R.id.tvUser, "field 'tvUser'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views, so the fields must not be
    // used after unbind.
    target.llVoice = null;
    target.tvTip = null;
    target.tvNumber = null;
    target.tvUser = null;
  }
}
