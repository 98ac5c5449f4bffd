/*
 * Connects the mark-detail screen's view fields to their views in the layout and routes taps on
 * six header rows to the screen's single click handler. bind looks up each id in source through
 * the finder, casts the view to the field's declared type and stores it on target. For clickable
 * rows, bind also attaches a listener to that same view. unbind clears the same seventeen fields
 * that bind set, so bind must have run before the target reads any of them.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * T is bounded by the activity, so target can be that activity or a subclass; its fields are
 * assigned directly, which requires them to be visible from this package.
 */
public class PblTaskItemGroupMarkDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.pbltask.PblTaskItemGroupMarkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; each cast and listener call reads the view just found
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    // castView converts to the type inferred from the assigned field, so a layout view of another
    // class fails here at binding rather than later when the field is used.
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvMarkUserName, "field 'tvMarkUserName'");
    target.tvMarkUserName = finder.castView(view, R.id.tvMarkUserName, "field 'tvMarkUserName'");
    view = finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'");
    target.stvTime = finder.castView(view, R.id.stvTime, "field 'stvTime'");
    view = finder.findRequiredView(source, R.id.stvTeacher, "field 'stvTeacher'");
    target.stvTeacher = finder.castView(view, R.id.stvTeacher, "field 'stvTeacher'");
    // Rows described with "and method 'onClick'" get a listener as well as a field; the listener
    // goes on view, which here is still the stvSelfMarkBrief view.
    view = finder.findRequiredView(source, R.id.stvSelfMarkBrief, "field 'stvSelfMarkBrief' and method 'onClick'");
    target.stvSelfMarkBrief = finder.castView(view, R.id.stvSelfMarkBrief, "field 'stvSelfMarkBrief'");
    // DebouncingOnClickListener passes a click to doClick only while no other debounced click is
    // pending, so a quick double tap toggles a section once instead of twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        // Every clickable row calls the same target.onClick, and the activity tells the rows apart
        // by clickedView's id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelfMarkBrief, "field 'tvSelfMarkBrief'");
    target.tvSelfMarkBrief = finder.castView(view, R.id.tvSelfMarkBrief, "field 'tvSelfMarkBrief'");
    view = finder.findRequiredView(source, R.id.stvKnowledge, "field 'stvKnowledge' and method 'onClick'");
    target.stvKnowledge = finder.castView(view, R.id.stvKnowledge, "field 'stvKnowledge'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvKnowledge, "field 'tvKnowledge'");
    target.tvKnowledge = finder.castView(view, R.id.tvKnowledge, "field 'tvKnowledge'");
    // stvSkill is bound as a field only: it has no body text and no listener, so tapping it does
    // nothing.
    view = finder.findRequiredView(source, R.id.stvSkill, "field 'stvSkill'");
    target.stvSkill = finder.castView(view, R.id.stvSkill, "field 'stvSkill'");
    view = finder.findRequiredView(source, R.id.stvDetail, "field 'stvDetail' and method 'onClick'");
    target.stvDetail = finder.castView(view, R.id.stvDetail, "field 'stvDetail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.stvStudyMethod, "field 'stvStudyMethod' and method 'onClick'");
    target.stvStudyMethod = finder.castView(view, R.id.stvStudyMethod, "field 'stvStudyMethod'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStudyMethod, "field 'tvStudyMethod'");
    target.tvStudyMethod = finder.castView(view, R.id.tvStudyMethod, "field 'tvStudyMethod'");
    view = finder.findRequiredView(source, R.id.stvGood, "field 'stvGood' and method 'onClick'");
    target.stvGood = finder.castView(view, R.id.stvGood, "field 'stvGood'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGood, "field 'tvGood'");
    target.tvGood = finder.castView(view, R.id.tvGood, "field 'tvGood'");
    view = finder.findRequiredView(source, R.id.stvImprove, "field 'stvImprove' and method 'onClick'");
    target.stvImprove = finder.castView(view, R.id.stvImprove, "field 'stvImprove'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvImprove, "field 'tvImprove'");
    target.tvImprove = finder.castView(view, R.id.tvImprove, "field 'tvImprove'");
  }

  /**
   * Nulls exactly the seventeen fields bind assigned and leaves the views, and any listeners on
   * them, as they are; the target must not read these fields after this runs.
   */
  @Override
  public void unbind(T target) {
    target.tvUserName = null;
    target.tvMarkUserName = null;
    target.stvTime = null;
    target.stvTeacher = null;
    target.stvSelfMarkBrief = null;
    target.tvSelfMarkBrief = null;
    target.stvKnowledge = null;
    target.tvKnowledge = null;
    target.stvSkill = null;
    target.stvDetail = null;
    target.tvDetail = null;
    target.stvStudyMethod = null;
    target.tvStudyMethod = null;
    target.stvGood = null;
    target.tvGood = null;
    target.stvImprove = null;
    target.tvImprove = null;
  }
}
