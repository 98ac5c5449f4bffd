/*
 * Wires thirteen fields of the task feedback fragment to views in its layout. It routes clicks on
 * four header rows to the fragment's onClick. Each clickable row is looked up once, cast into its
 * field and given a DebouncingOnClickListener, which ignores a click that arrives too soon after
 * the previous one.
 */
package com.renletix.aixuebentea.ui.task.fregment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TaskFeedbackFragment$$ViewBinder<T extends TaskFeedbackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that carries both a field and a click listener, so the listener goes on
    // the same view that was cast into the field.
    View view;
    target.stvUserName = finder.castView(finder.findRequiredView(source, R.id.stvUserName, "field 'stvUserName'"), R.id.stvUserName, "field 'stvUserName'");
    target.stvTime = finder.castView(finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'"), R.id.stvTime, "field 'stvTime'");
    // The description names both the field and the method, so a missing view reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.stvFeedbackContent, "field 'stvFeedbackContent' and method 'onClick'");
    target.stvFeedbackContent = finder.castView(view, R.id.stvFeedbackContent, "field 'stvFeedbackContent'");
    // The listener captures target, which is why target is declared final in bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which tells the rows apart by view id.
        target.onClick(p0);
      }
    });
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.llReplyContent = finder.castView(finder.findRequiredView(source, R.id.llReplyContent, "field 'llReplyContent'"), R.id.llReplyContent, "field 'llReplyContent'");
    view = finder.findRequiredView(source, R.id.stvReplyContent, "field 'stvReplyContent' and method 'onClick'");
    target.stvReplyContent = finder.castView(view, R.id.stvReplyContent, "field 'stvReplyContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReplyContent = finder.castView(finder.findRequiredView(source, R.id.tvReplyContent, "field 'tvReplyContent'"), R.id.tvReplyContent, "field 'tvReplyContent'");
    target.llFeedbackFile = finder.castView(finder.findRequiredView(source, R.id.llFeedbackFile, "field 'llFeedbackFile'"), R.id.llFeedbackFile, "field 'llFeedbackFile'");
    view = finder.findRequiredView(source, R.id.stvFeedbackFile, "field 'stvFeedbackFile' and method 'onClick'");
    target.stvFeedbackFile = finder.castView(view, R.id.stvFeedbackFile, "field 'stvFeedbackFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tfFeedbackFile = finder.castView(finder.findRequiredView(source, R.id.tfFeedbackFile, "field 'tfFeedbackFile'"), R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
    target.llReplyFile = finder.castView(finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'"), R.id.llReplyFile, "field 'llReplyFile'");
    view = finder.findRequiredView(source, R.id.stvReplyFile, "field 'stvReplyFile' and method 'onClick'");
    target.stvReplyFile = finder.castView(view, R.id.stvReplyFile, "field 'stvReplyFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tfReplyFile = finder.castView(finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfReplyFile'"), R.id.tfReplyFile, "field 'tfReplyFile'");
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to their views and
   * still reference target.
   */
  @Override
  public void unbind(T target) {
    target.stvUserName = null;
    target.stvTime = null;
    target.stvFeedbackContent = null;
    target.tvContent = null;
    target.llReplyContent = null;
    target.stvReplyContent = null;
    target.tvReplyContent = null;
    target.llFeedbackFile = null;
    target.stvFeedbackFile = null;
    target.tfFeedbackFile = null;
    target.llReplyFile = null;
    target.stvReplyFile = null;
    target.tfReplyFile = null;
  }
}
