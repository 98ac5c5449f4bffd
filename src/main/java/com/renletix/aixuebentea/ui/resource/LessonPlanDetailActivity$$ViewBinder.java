/*
 * Binds six views from the lesson-plan detail layout into the fields of a
 * LessonPlanDetailActivity, and clears them again on unbind. bind looks up each view by id through
 * the Finder with findRequiredView, which fails with the given description if the id is missing.
 * castView then assigns the view to the field of that name. unbind nulls the same fields so the
 * activity no longer holds the views.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LessonPlanDetailActivity$$ViewBinder<T extends LessonPlanDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // `view` is reused for every lookup. Each lookup and its cast must use the same id, or the
    // field gets the wrong view or the cast fails.
    View view;
    view = finder.findRequiredView(source, R.id.stvName, "field 'stvName'");
    target.stvName = finder.castView(view, R.id.stvName, "field 'stvName'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    view = finder.findRequiredView(source, R.id.ftlFile, "field 'ftlFile'");
    target.ftlFile = finder.castView(view, R.id.ftlFile, "field 'ftlFile'");
    view = finder.findRequiredView(source, R.id.stvNode, "field 'stvNode'");
    target.stvNode = finder.castView(view, R.id.stvNode, "field 'stvNode'");
    view = finder.findRequiredView(source, R.id.switchShare, "field 'switchShare'");
    target.switchShare = finder.castView(view, R.id.switchShare, "field 'switchShare'");
    view = finder.findRequiredView(source, R.id.tvDescript, "field 'tvDescript'");
    target.tvDescript = finder.castView(view, R.id.tvDescript, "field 'tvDescript'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields assigned in bind. A field added there needs a matching null here.
    target.stvName = null;
    target.stvSubject = null;
    target.ftlFile = null;
    target.stvNode = null;
    target.switchShare = null;
    target.tvDescript = null;
  }
}
