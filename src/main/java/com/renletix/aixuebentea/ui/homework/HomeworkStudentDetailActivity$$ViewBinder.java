/*
 * Connects HomeworkStudentDetailActivity to its inflated layout through ButterKnife. bind looks up
 * each view by resource id in the source, casts it into the matching package-visible field of the
 * target, and attaches debounced click listeners that all forward to the target's single
 * onClick(View) handler. unbind clears those same fields afterwards, but the listeners stay on the
 * views. Every lookup goes through findRequiredView, so the layout must contain each id, and bind
 * must run before any bound field is read.
 */
package com.renletix.aixuebentea.ui.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Generic in T so the same binder serves the activity and any subclass of it; ButterKnife finds
 * this class by the activity's class name plus the $$ViewBinder suffix.
 */
public class HomeworkStudentDetailActivity$$ViewBinder<T extends HomeworkStudentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each listener is attached right after its own lookup and before
    // view is reassigned; moving a setOnClickListener call below the next lookup would put it on
    // the wrong view.
    View view;
    // The third argument only describes the binding in the error ButterKnife raises when the id is
    // missing or the cast fails; it has no effect on a successful bind.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvUserName, "field 'stvUserName'");
    target.stvUserName = finder.castView(view, R.id.stvUserName, "field 'stvUserName'");
    view = finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'");
    target.stvTime = finder.castView(view, R.id.stvTime, "field 'stvTime'");
    // This view is both stored in a field and clickable, so one lookup serves the cast and the
    // listener below, and its description names both uses.
    view = finder.findRequiredView(source, R.id.stvFeedbackContent, "field 'stvFeedbackContent' and method 'onClick'");
    target.stvFeedbackContent = finder.castView(view, R.id.stvFeedbackContent, "field 'stvFeedbackContent'");
    // The debouncing listener drops a click that follows another before the next frame, so a fast
    // double tap cannot run onClick twice, for example posting reply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.mleReplyContent, "field 'mleReplyContent'");
    target.mleReplyContent = finder.castView(view, R.id.mleReplyContent, "field 'mleReplyContent'");
    view = finder.findRequiredView(source, R.id.llFeedbackFile, "field 'llFeedbackFile'");
    target.llFeedbackFile = finder.castView(view, R.id.llFeedbackFile, "field 'llFeedbackFile'");
    // Resource id and field name differ here: R.id.stvFeedbackFile goes into stvAnswerFile, and
    // the next lookup puts R.id.tfFeedbackFile into tfAnswerFile, so renaming either side means
    // changing both the id and the description string.
    view = finder.findRequiredView(source, R.id.stvFeedbackFile, "field 'stvAnswerFile' and method 'onClick'");
    target.stvAnswerFile = finder.castView(view, R.id.stvFeedbackFile, "field 'stvAnswerFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tfFeedbackFile, "field 'tfAnswerFile'");
    target.tfAnswerFile = finder.castView(view, R.id.tfFeedbackFile, "field 'tfAnswerFile'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    // R.id.tfReplyFile lands in tfMarkFile, the flow layout the activity fills with its reply
    // attachments.
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfMarkFile'");
    target.tfMarkFile = finder.castView(view, R.id.tfReplyFile, "field 'tfMarkFile'");
    view = finder.findRequiredView(source, R.id.tvFileCount, "field 'tvFileCount'");
    target.tvFileCount = finder.castView(view, R.id.tvFileCount, "field 'tvFileCount'");
    view = finder.findRequiredView(source, R.id.rbPass, "field 'rbPass'");
    target.rbPass = finder.castView(view, R.id.rbPass, "field 'rbPass'");
    view = finder.findRequiredView(source, R.id.rbBest, "field 'rbBest'");
    target.rbBest = finder.castView(view, R.id.rbBest, "field 'rbBest'");
    view = finder.findRequiredView(source, R.id.rbFail, "field 'rbFail'");
    target.rbFail = finder.castView(view, R.id.rbFail, "field 'rbFail'");
    view = finder.findRequiredView(source, R.id.llComment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.llComment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.lvComment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lvComment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.lineButton, "field 'lineButton'");
    target.lineButton = finder.castView(view, R.id.lineButton, "field 'lineButton'");
    // From here on the views are click targets only, with no field, so the looked-up view is used
    // just to set a listener and unbind has nothing to clear for them.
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
    view = finder.findRequiredView(source, R.id.llNeedReDo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvComent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCloseComment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEditComment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAddComment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the 19 fields bind assigned, in the same order; listeners are left on the
   * views, and any activity code that reads these fields after this call gets null.
   */
  @Override
  public void unbind(T target) {
    target.stvTitle = null;
    target.stvUserName = null;
    target.stvTime = null;
    target.stvFeedbackContent = null;
    target.llContent = null;
    target.tvContent = null;
    target.mleReplyContent = null;
    target.llFeedbackFile = null;
    target.stvAnswerFile = null;
    target.tfAnswerFile = null;
    target.llReplyFile = null;
    target.tfMarkFile = null;
    target.tvFileCount = null;
    target.rbPass = null;
    target.rbBest = null;
    target.rbFail = null;
    target.llComment = null;
    target.lvComment = null;
    target.lineButton = null;
  }
}
