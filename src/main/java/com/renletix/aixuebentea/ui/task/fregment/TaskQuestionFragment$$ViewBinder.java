/*
 * Wires the question fragment's thirteen view fields to their layout views by id, and routes taps
 * on the four collapsible headers to the fragment's single onClick handler. Those headers are
 * question content, question files, reply content and reply files. bind must run after the
 * fragment's layout is inflated, because every lookup is required and fails if its id is absent or
 * the view has the wrong type. unbind nulls the same thirteen fields, so the fragment keeps no
 * view references afterwards.
 */
package com.renletix.aixuebentea.ui.task.fregment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TaskQuestionFragment$$ViewBinder<T extends TaskQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup; each listener captures target rather than
    // view, so reassigning view later does not affect an earlier listener.
    View view;
    // Each pair finds a required view and casts it to the field's declared type; the quoted
    // description is only used in the error message when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.stvAskUser, "field 'stvAskUser'");
    target.stvAskUser = finder.castView(view, R.id.stvAskUser, "field 'stvAskUser'");
    view = finder.findRequiredView(source, R.id.stvAskTime, "field 'stvAskTime'");
    target.stvAskTime = finder.castView(view, R.id.stvAskTime, "field 'stvAskTime'");
    view = finder.findRequiredView(source, R.id.stvQuestionContent, "field 'stvQuestionContent' and method 'onClick'");
    target.stvQuestionContent = finder.castView(view, R.id.stvQuestionContent, "field 'stvQuestionContent'");
    // Debounced listener: rapid repeat taps on the header are dropped, and a single tap reaches
    // onClick with the header view, whose id selects the branch to toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvQuestionContent, "field 'tvQuestionContent'");
    target.tvQuestionContent = finder.castView(view, R.id.tvQuestionContent, "field 'tvQuestionContent'");
    // Same pattern as the content header; all four clickable headers share one handler, so onClick
    // must keep a case for each id given a listener here.
    view = finder.findRequiredView(source, R.id.stvQuestionFile, "field 'stvQuestionFile' and method 'onClick'");
    target.stvQuestionFile = finder.castView(view, R.id.stvQuestionFile, "field 'stvQuestionFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tfQuestionFile, "field 'tfQuestionFile'");
    target.tfQuestionFile = finder.castView(view, R.id.tfQuestionFile, "field 'tfQuestionFile'");
    view = finder.findRequiredView(source, R.id.llQuestionFile, "field 'llQuestionFile'");
    target.llQuestionFile = finder.castView(view, R.id.llQuestionFile, "field 'llQuestionFile'");
    view = finder.findRequiredView(source, R.id.llReplyContent, "field 'llReplyContent'");
    target.llReplyContent = finder.castView(view, R.id.llReplyContent, "field 'llReplyContent'");
    view = finder.findRequiredView(source, R.id.stvReplyContent, "field 'stvReplyContent' and method 'onClick'");
    target.stvReplyContent = finder.castView(view, R.id.stvReplyContent, "field 'stvReplyContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReplyContent, "field 'tvReplyContent'");
    target.tvReplyContent = finder.castView(view, R.id.tvReplyContent, "field 'tvReplyContent'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfReplyFile'");
    target.tfReplyFile = finder.castView(view, R.id.tfReplyFile, "field 'tfReplyFile'");
    view = finder.findRequiredView(source, R.id.stvReplyFile, "field 'stvReplyFile' and method 'onClick'");
    target.stvReplyFile = finder.castView(view, R.id.stvReplyFile, "field 'stvReplyFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, so a newly bound field needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.stvAskUser = null;
    target.stvAskTime = null;
    target.stvQuestionContent = null;
    target.tvQuestionContent = null;
    target.stvQuestionFile = null;
    target.tfQuestionFile = null;
    target.llQuestionFile = null;
    target.llReplyContent = null;
    target.stvReplyContent = null;
    target.tvReplyContent = null;
    target.llReplyFile = null;
    target.tfReplyFile = null;
    target.stvReplyFile = null;
  }
}
