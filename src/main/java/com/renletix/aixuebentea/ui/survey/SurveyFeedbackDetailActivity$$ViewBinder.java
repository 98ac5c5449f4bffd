/*
 * Binds the detail screen's required llContent view into the activity's field when views are
 * bound, and sets that field back to null on unbind so the activity keeps no view reference
 * afterwards.
 */
package com.renletix.aixuebentea.ui.survey;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SurveyFeedbackDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.survey.SurveyFeedbackDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
  }

  @Override
  public void unbind(T target) {
    target.llContent = null;
  }
}
