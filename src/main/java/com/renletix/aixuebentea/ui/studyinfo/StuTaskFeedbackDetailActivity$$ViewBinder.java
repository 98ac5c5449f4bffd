/*
 * Connects the feedback detail screen's layout to its fields and its click handler. bind looks up
 * each view by id in source, casts it to the field's type and stores it on target. It also
 * attaches click listeners that forward to target.onClick. Four views (stvFeedbackContent,
 * stvFeedbackFile, llUpload and llReply) route clicks into that one method, which tells them apart
 * by view id. unbind nulls the stored fields so the target stops holding the views.
 */
package com.renletix.aixuebentea.ui.studyinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class StuTaskFeedbackDetailActivity$$ViewBinder<T extends StuTaskFeedbackDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.<SuperTextView>castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvUserName, "field 'stvUserName'");
    target.stvUserName = finder.<SuperTextView>castView(view, R.id.stvUserName, "field 'stvUserName'");
    view = finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'");
    target.stvTime = finder.<SuperTextView>castView(view, R.id.stvTime, "field 'stvTime'");
    view = finder.findRequiredView(source, R.id.stvFeedbackContent, "field 'stvFeedbackContent' and method 'onClick'");
    target.stvFeedbackContent = finder.<SuperTextView>castView(view, R.id.stvFeedbackContent, "field 'stvFeedbackContent'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.<TextView>castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.stvReplyContent, "field 'stvReplyContent'");
    target.stvReplyContent = finder.<SuperTextView>castView(view, R.id.stvReplyContent, "field 'stvReplyContent'");
    view = finder.findRequiredView(source, R.id.mleReplyContent, "field 'mleReplyContent'");
    target.mleReplyContent = finder.<MultiLineEditText>castView(view, R.id.mleReplyContent, "field 'mleReplyContent'");
    view = finder.findRequiredView(source, R.id.llFeedbackFile, "field 'llFeedbackFile'");
    target.llFeedbackFile = finder.<LinearLayout>castView(view, R.id.llFeedbackFile, "field 'llFeedbackFile'");
    view = finder.findRequiredView(source, R.id.stvFeedbackFile, "field 'stvFeedbackFile' and method 'onClick'");
    target.stvFeedbackFile = finder.<SuperTextView>castView(view, R.id.stvFeedbackFile, "field 'stvFeedbackFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
    target.tfFeedbackFile = finder.<TagFlowLayout>castView(view, R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.<LinearLayout>castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfReplyFile'");
    target.tfReplyFile = finder.<TagFlowLayout>castView(view, R.id.tfReplyFile, "field 'tfReplyFile'");
    // llUpload and llReply are looked up only to attach listeners. No field keeps them, which is
    // why unbind has nothing to clear for them.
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
  }
}
