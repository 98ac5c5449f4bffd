/*
 * Wires the question detail screen's fields to views from its layout by resource id and attaches
 * click handling to the four header rows that expand or collapse a section. bind fills each field
 * in turn, and unbind clears every field again. All four click listeners call the same
 * target.onClick, which uses the view id to decide which section to toggle.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TaskQuestionCommentDetailActivity$$ViewBinder<T extends TaskQuestionCommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener goes on the view found just before
    // it, and a listener must stay directly after its own findRequiredView.
    View view;
    // findRequiredView throws rather than returning null when an id is missing, so the layout must
    // contain all fifteen ids. The description string names the field in that error.
    view = finder.findRequiredView(source, R.id.stvAskUser, "field 'stvAskUser'");
    // castView converts the found view to the field's declared type, so a layout element of
    // another type fails here and not later.
    target.stvAskUser = finder.castView(view, R.id.stvAskUser, "field 'stvAskUser'");
    view = finder.findRequiredView(source, R.id.stvAskTime, "field 'stvAskTime'");
    target.stvAskTime = finder.castView(view, R.id.stvAskTime, "field 'stvAskTime'");
    view = finder.findRequiredView(source, R.id.stvQuestionContent, "field 'stvQuestionContent' and method 'onClick'");
    target.stvQuestionContent = finder.castView(view, R.id.stvQuestionContent, "field 'stvQuestionContent'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap cannot open and
    // close a section in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The shared handler switches on p0's id, so this view's id must stay among the cases in
        // onClick.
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
    view = finder.findRequiredView(source, R.id.stvReplyFile, "field 'stvReplyFile' and method 'onClick'");
    target.stvReplyFile = finder.castView(view, R.id.stvReplyFile, "field 'stvReplyFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfReplyFile'");
    target.tfReplyFile = finder.castView(view, R.id.tfReplyFile, "field 'tfReplyFile'");
    view = finder.findRequiredView(source, R.id.llReply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.llReply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    // listView shows the fetched comments and tvEmpty replaces it when there are none, so both
    // must be bound before the request's success callback runs.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clears each of the fifteen fields set in bind. A field added to bind must also be cleared
    // here, or the activity keeps holding that view.
    target.stvAskUser = null;
    target.stvAskTime = null;
    target.stvQuestionContent = null;
    target.tvQuestionContent = null;
    target.stvQuestionFile = null;
    target.tfQuestionFile = null;
    target.llQuestionFile = null;
    target.stvReplyContent = null;
    target.tvReplyContent = null;
    target.stvReplyFile = null;
    target.tfReplyFile = null;
    target.llReply = null;
    target.llReplyFile = null;
    target.listView = null;
    target.tvEmpty = null;
  }
}
