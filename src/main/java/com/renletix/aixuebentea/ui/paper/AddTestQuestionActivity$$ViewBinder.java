/*
 * Connects the layout views of AddTestQuestionActivity to its fields and to its single click
 * handler. bind looks up each view by id in source through finder, casts it into the matching
 * field, and for the folder, type, difficulty, class, source and node rows and the save button
 * attaches a listener that forwards to target.onClick, where the view id picks the action. The
 * share switch and the question container are bound without a listener, while the save button gets
 * a listener but no field. unbind sets the eight bound fields back to null.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class AddTestQuestionActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.paper.AddTestQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method because this view serves both,
    // and ButterKnife puts it in the error it raises when the id is not found in source.
    view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
    target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too quickly, so
    // a fast double tap reaches onClick once instead of opening a dialog or saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvType, "field 'stvType' and method 'onClick'");
    target.stvType = finder.castView(view, R.id.stvType, "field 'stvType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvDiff, "field 'stvDiff' and method 'onClick'");
    target.stvDiff = finder.castView(view, R.id.stvDiff, "field 'stvDiff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvClass, "field 'stvClass' and method 'onClick'");
    target.stvClass = finder.castView(view, R.id.stvClass, "field 'stvClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvSource, "field 'stvSource' and method 'onClick'");
    target.stvSource = finder.castView(view, R.id.stvSource, "field 'stvSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
    target.stvNode = finder.castView(view, R.id.stvNode, "field 'stvNode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share switch and the question container are only assigned to fields; the activity reads
    // or fills them itself and never receives their clicks.
    view = finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'");
    target.stvShare = finder.castView(view, R.id.stvShare, "field 'stvShare'");
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
    // The save button is needed only for its click, so it gets a listener and no field.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.stvFolder = null;
    target.stvType = null;
    target.stvDiff = null;
    target.stvClass = null;
    target.stvSource = null;
    target.stvNode = null;
    target.stvShare = null;
    target.llQuestion = null;
  }
}
