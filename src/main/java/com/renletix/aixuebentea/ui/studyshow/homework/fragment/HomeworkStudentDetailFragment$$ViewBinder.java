/*
 * Connects a HomeworkStudentDetailFragment to its inflated layout. bind looks up each required
 * view by resource id in source, casts it to the type of the matching field and stores it on
 * target. It also makes four header views forward their clicks to the fragment. unbind later
 * clears every field that bind set, so bind must run before these fields are read, and unbind must
 * run only after the views are no longer used.
 */
package com.renletix.aixuebentea.ui.studyshow.homework.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is bounded to the fragment type so that bind can write the fragment's package-private fields
 * and call its onClick directly.
 */
public class HomeworkStudentDetailFragment$$ViewBinder<T extends HomeworkStudentDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each result is used by the cast and, for
    // clickable headers, by the listener setup before the next lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted description instead of returning null when the id is
    // absent. A layout that lacks any of these ids therefore stops binding at that point.
    view = finder.findRequiredView(source, R.id.stvUserName, "field 'stvUserName'");
    target.stvUserName = finder.castView(view, R.id.stvUserName, "field 'stvUserName'");
    view = finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'");
    target.stvTime = finder.castView(view, R.id.stvTime, "field 'stvTime'");
    // The description names the method as well, because this view feeds both a field and the click
    // handler.
    view = finder.findRequiredView(source, R.id.stvFeedbackContent, "field 'stvFeedbackContent' and method 'onClick'");
    target.stvFeedbackContent = finder.castView(view, R.id.stvFeedbackContent, "field 'stvFeedbackContent'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. doClick then hands
    // the view to the fragment's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.llMark, "field 'llMark'");
    target.llMark = finder.castView(view, R.id.llMark, "field 'llMark'");
    view = finder.findRequiredView(source, R.id.stvReplyContent, "field 'stvReplyContent' and method 'onClick'");
    target.stvReplyContent = finder.castView(view, R.id.stvReplyContent, "field 'stvReplyContent'");
    // This uses the same forwarding as the feedback-content header. onClick tells the headers
    // apart only by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMarkContent, "field 'tvMarkContent'");
    target.tvMarkContent = finder.castView(view, R.id.tvMarkContent, "field 'tvMarkContent'");
    view = finder.findRequiredView(source, R.id.llFeedbackFile, "field 'llFeedbackFile'");
    target.llFeedbackFile = finder.castView(view, R.id.llFeedbackFile, "field 'llFeedbackFile'");
    view = finder.findRequiredView(source, R.id.stvFeedbackFile, "field 'stvFeedbackFile' and method 'onClick'");
    target.stvFeedbackFile = finder.castView(view, R.id.stvFeedbackFile, "field 'stvFeedbackFile'");
    // The attachment header forwards clicks the same way, so the fragment can fold the answer
    // files open or closed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
    target.tfFeedbackFile = finder.castView(view, R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    view = finder.findRequiredView(source, R.id.stvMarkFile, "field 'stvMarkFile' and method 'onClick'");
    target.stvMarkFile = finder.castView(view, R.id.stvMarkFile, "field 'stvMarkFile'");
    // The mark-file header is the fourth and last view wired to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfReplyFile'");
    target.tfReplyFile = finder.castView(view, R.id.tfReplyFile, "field 'tfReplyFile'");
    // stvPass gets no listener; the fragment only sets its text and visibility.
    view = finder.findRequiredView(source, R.id.stvPass, "field 'stvPass'");
    target.stvPass = finder.castView(view, R.id.stvPass, "field 'stvPass'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each reference lets the views be released once the fragment's view is gone. Code
    // that runs after unbind must not touch these fields.
    target.stvUserName = null;
    target.stvTime = null;
    target.stvFeedbackContent = null;
    target.llContent = null;
    target.tvContent = null;
    target.llMark = null;
    target.stvReplyContent = null;
    target.tvMarkContent = null;
    target.llFeedbackFile = null;
    target.stvFeedbackFile = null;
    target.tfFeedbackFile = null;
    target.llReplyFile = null;
    target.stvMarkFile = null;
    target.tfReplyFile = null;
    target.stvPass = null;
  }
}
