/*
 * Binds the views of the feedback detail layout into the activity's fields and wires four
 * clickable views to its single onClick method. bind looks up each view by id through the Butter
 * Knife finder, casts it to the field's declared type and assigns it. unbind clears the same
 * fields. bind has to run after the layout is in place, because every lookup here is a required
 * one.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TaskFeedbackDetailActivity$$ViewBinder<T extends TaskFeedbackDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the description string if the id is not in
    // the layout. castView converts the view to the target field's type.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvUserName, "field 'stvUserName'");
    target.stvUserName = finder.castView(view, R.id.stvUserName, "field 'stvUserName'");
    view = finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'");
    target.stvTime = finder.castView(view, R.id.stvTime, "field 'stvTime'");
    // The description mentions both the field and the method because this view is assigned to a
    // field and also given a click listener. The string only shows up in error messages.
    view = finder.findRequiredView(source, R.id.stvFeedbackContent, "field 'stvFeedbackContent' and method 'onClick'");
    target.stvFeedbackContent = finder.castView(view, R.id.stvFeedbackContent, "field 'stvFeedbackContent'");
    // The listener only forwards to target.onClick, which picks its action from the view id.
    // Butter Knife's debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.stvReplyContent, "field 'stvReplyContent'");
    target.stvReplyContent = finder.castView(view, R.id.stvReplyContent, "field 'stvReplyContent'");
    view = finder.findRequiredView(source, R.id.mleReplyContent, "field 'mleReplyContent'");
    target.mleReplyContent = finder.castView(view, R.id.mleReplyContent, "field 'mleReplyContent'");
    view = finder.findRequiredView(source, R.id.llFeedbackFile, "field 'llFeedbackFile'");
    target.llFeedbackFile = finder.castView(view, R.id.llFeedbackFile, "field 'llFeedbackFile'");
    view = finder.findRequiredView(source, R.id.stvFeedbackFile, "field 'stvFeedbackFile' and method 'onClick'");
    target.stvFeedbackFile = finder.castView(view, R.id.stvFeedbackFile, "field 'stvFeedbackFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
    target.tfFeedbackFile = finder.castView(view, R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfReplyFile'");
    target.tfReplyFile = finder.castView(view, R.id.tfReplyFile, "field 'tfReplyFile'");
    view = finder.findRequiredView(source, R.id.tvFileCount, "field 'tvFileCount'");
    target.tvFileCount = finder.castView(view, R.id.tvFileCount, "field 'tvFileCount'");
    view = finder.findRequiredView(source, R.id.lineButton, "field 'lineButton'");
    target.lineButton = finder.castView(view, R.id.lineButton, "field 'lineButton'");
    // llUpload and llReply get only a click handler and no field. That is why unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.llUpload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llReply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // All fourteen bound fields are set to null. The click listeners stay attached to the views
    // themselves.
    target.stvTitle = null;
    target.stvUserName = null;
    target.stvTime = null;
    target.stvFeedbackContent = null;
    target.tvContent = null;
    target.stvReplyContent = null;
    target.mleReplyContent = null;
    target.llFeedbackFile = null;
    target.stvFeedbackFile = null;
    target.tfFeedbackFile = null;
    target.llReplyFile = null;
    target.tfReplyFile = null;
    target.tvFileCount = null;
    target.lineButton = null;
  }
}
