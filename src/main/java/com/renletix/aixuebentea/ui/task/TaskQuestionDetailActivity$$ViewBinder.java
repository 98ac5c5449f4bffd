/*
 * Binds the question-detail screen's layout views to the activity's fields and routes their clicks
 * to the activity's single onClick handler. bind looks up each view by resource id in the source,
 * casts it to the field's type and stores it on the target. Five views also get a click listener
 * that forwards to target.onClick, which tells them apart by view id. unbind later clears the
 * stored fields; the listeners stay attached to the views.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskQuestionDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.task.TaskQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per screen. Each view is looked up in source and stored on target in layout order;
   * the quoted strings only describe the binding when a lookup or cast fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below attaches to the view found just
    // before it.
    View view;
    // findRequiredView throws when the id is absent rather than returning null, so every bound
    // field is non-null after bind.
    view = finder.findRequiredView(source, R.id.stvAskUser, "field 'stvAskUser'");
    target.stvAskUser = finder.castView(view, R.id.stvAskUser, "field 'stvAskUser'");
    view = finder.findRequiredView(source, R.id.stvAskTime, "field 'stvAskTime'");
    target.stvAskTime = finder.castView(view, R.id.stvAskTime, "field 'stvAskTime'");
    // The description names both the field and the method because this view is stored and is also
    // clickable.
    view = finder.findRequiredView(source, R.id.stvQuestionContent, "field 'stvQuestionContent' and method 'onClick'");
    target.stvQuestionContent = finder.castView(view, R.id.stvQuestionContent, "field 'stvQuestionContent'");
    // ButterKnife's debouncing listener drops a click that comes right after another click, so
    // quick double taps don't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every forwarded click goes to the same onClick, which chooses what to do by the view's
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvQuestionContent, "field 'tvQuestionContent'");
    target.tvQuestionContent = finder.castView(view, R.id.tvQuestionContent, "field 'tvQuestionContent'");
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
    view = finder.findRequiredView(source, R.id.stvReplyContent, "field 'stvReplyContent'");
    target.stvReplyContent = finder.castView(view, R.id.stvReplyContent, "field 'stvReplyContent'");
    view = finder.findRequiredView(source, R.id.mleReplyContent, "field 'mleReplyContent'");
    target.mleReplyContent = finder.castView(view, R.id.mleReplyContent, "field 'mleReplyContent'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfReplyFile'");
    target.tfReplyFile = finder.castView(view, R.id.tfReplyFile, "field 'tfReplyFile'");
    view = finder.findRequiredView(source, R.id.tvFileCount, "field 'tvFileCount'");
    target.tvFileCount = finder.castView(view, R.id.tvFileCount, "field 'tvFileCount'");
    view = finder.findRequiredView(source, R.id.llErrorReplyBtn, "field 'llErrorReplyBtn' and method 'onClick'");
    target.llErrorReplyBtn = finder.castView(view, R.id.llErrorReplyBtn, "field 'llErrorReplyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lineButton, "field 'lineButton'");
    target.lineButton = finder.castView(view, R.id.lineButton, "field 'lineButton'");
    // The upload row has no field; it is looked up only to attach a click listener, so unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.llUpload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reply button is bound the same way, with a listener and no field.
    view = finder.findRequiredView(source, R.id.llReplyBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the fourteen fields set in bind. The two click-only views have no field and are
   * not touched, and the listeners are not removed.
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
    target.stvReplyContent = null;
    target.mleReplyContent = null;
    target.llReplyFile = null;
    target.tfReplyFile = null;
    target.tvFileCount = null;
    target.llErrorReplyBtn = null;
    target.lineButton = null;
  }
}
