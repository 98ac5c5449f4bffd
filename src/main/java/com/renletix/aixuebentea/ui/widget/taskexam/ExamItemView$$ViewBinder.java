/*
 * Wires an ExamItemView to its inflated layout. bind looks up sixteen views by id and stores each
 * in the matching package-visible field of the target. Every view except tvNumber and tvNotice
 * also gets a debouncing click listener that forwards to target.onClick, which then dispatches on
 * the view id. unbind only nulls those same sixteen fields. ExamItemView.initView triggers bind
 * through ButterKnife.bind right after inflating, so the fields are null until that call returns.
 */
package com.renletix.aixuebentea.ui.widget.taskexam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * Generic over T, so the same binder can populate the fields of a class that extends ExamItemView.
 */
public class ExamItemView$$ViewBinder<T extends ExamItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view returned by inflate. findRequiredView throws if an id is absent and
   * puts the description string in the message, so a layout missing any of these ids fails at bind
   * time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvA, "field 'tvA' and method 'onClick'");
    target.tvA = finder.castView(view, R.id.tvA, "field 'tvA'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not reach onClick twice and toggle an option back off; the same pattern repeats for
    // each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvB, "field 'tvB' and method 'onClick'");
    target.tvB = finder.castView(view, R.id.tvB, "field 'tvB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvC, "field 'tvC' and method 'onClick'");
    target.tvC = finder.castView(view, R.id.tvC, "field 'tvC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvD, "field 'tvD' and method 'onClick'");
    target.tvD = finder.castView(view, R.id.tvD, "field 'tvD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvE, "field 'tvE' and method 'onClick'");
    target.tvE = finder.castView(view, R.id.tvE, "field 'tvE'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvF, "field 'tvF' and method 'onClick'");
    target.tvF = finder.castView(view, R.id.tvF, "field 'tvF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvG, "field 'tvG' and method 'onClick'");
    target.tvG = finder.castView(view, R.id.tvG, "field 'tvG'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvH, "field 'tvH' and method 'onClick'");
    target.tvH = finder.castView(view, R.id.tvH, "field 'tvH'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvNotice, like tvNumber, gets no listener because its id is not in the target's @OnClick
    // list.
    view = finder.findRequiredView(source, R.id.tvNotice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tvNotice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRemove, "field 'ivRemove' and method 'onClick'");
    target.ivRemove = finder.castView(view, R.id.ivRemove, "field 'ivRemove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = finder.castView(view, R.id.ivCancel, "field 'ivCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCleanFile, "field 'ivCleanFile' and method 'onClick'");
    target.ivCleanFile = finder.castView(view, R.id.ivCleanFile, "field 'ivCleanFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFile, "field 'tvFile' and method 'onClick'");
    target.tvFile = finder.castView(view, R.id.tvFile, "field 'tvFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAttachFile, "field 'tvAttachFile' and method 'onClick'");
    target.tvAttachFile = finder.castView(view, R.id.tvAttachFile, "field 'tvAttachFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Drops the target's references to the views; the click listeners set in bind stay attached to
   * the views themselves and still point at the target.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;
    target.tvE = null;
    target.tvF = null;
    target.tvG = null;
    target.tvH = null;
    target.tvNotice = null;
    target.ivAdd = null;
    target.ivRemove = null;
    target.ivCancel = null;
    target.ivCleanFile = null;
    target.tvFile = null;
    target.tvAttachFile = null;
  }
}
