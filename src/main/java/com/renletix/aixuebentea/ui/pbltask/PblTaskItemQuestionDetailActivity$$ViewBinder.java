/*
 * Binds each view of PblTaskItemQuestionDetailActivity by looking it up by id in the source,
 * casting it to the field's type and storing it on the target. Four views also get debounced click
 * listeners that all forward to the single target.onClick, which tells them apart by view id. bind
 * must run before the activity touches any of its view fields. unbind nulls the same twelve fields
 * bind assigned, so the activity no longer holds its views after teardown.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PblTaskItemQuestionDetailActivity$$ViewBinder<T extends PblTaskItemQuestionDetailActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the message includes the description
    // string, so a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.stvAskUser, "field 'stvAskUser'");
    target.stvAskUser = finder.castView(view, R.id.stvAskUser, "field 'stvAskUser'");
    view = finder.findRequiredView(source, R.id.stvAskTime, "field 'stvAskTime'");
    target.stvAskTime = finder.castView(view, R.id.stvAskTime, "field 'stvAskTime'");
    // This view is both stored in a field and wired to onClick, which is why the description names
    // both; the same View reference is reused for the listener below.
    view = finder.findRequiredView(source, R.id.stvQuestionContent, "field 'stvQuestionContent' and method 'onClick'");
    target.stvQuestionContent = finder.castView(view, R.id.stvQuestionContent, "field 'stvQuestionContent'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // llUpload is looked up only to attach the click listener; no field is assigned for it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llUpload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like llUpload, the reply button exists only as a click source routed into onClick.
    view = finder.findRequiredView(source, R.id.llReplyBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners stay on the views, which are released along with
    // the layout.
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
  }
}
