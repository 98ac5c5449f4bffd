/*
 * Connects SurveyFeedbackActivity to its layout. bind looks up and casts refreshLayout, llContent,
 * stvGroup and llGroup into the target's fields, and also routes clicks on stvGroup to
 * target.onClick. unbind sets those four fields back to null.
 */
package com.renletix.aixuebentea.ui.survey;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SurveyFeedbackActivity$$ViewBinder<T extends SurveyFeedbackActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    // stvGroup is both a field and a click target. The required lookup fails if the id is absent,
    // and the message names both the field and the method.
    view = finder.findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
    target.stvGroup = finder.castView(view, R.id.stvGroup, "field 'stvGroup'");
    // Clicks are debounced, so a double tap opens the group chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
  }

  /**
   * Clears the fields but leaves the click listener set on stvGroup.
   */
  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.llContent = null;
    target.stvGroup = null;
    target.llGroup = null;
  }
}
