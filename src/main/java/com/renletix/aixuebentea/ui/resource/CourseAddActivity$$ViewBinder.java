/*
 * Connects CourseAddActivity's annotated view fields and its click handler to the inflated layout.
 * bind looks up each view by id in source and casts it into the matching target field. It gives
 * stvFolder, stvFile, stvPic, stvNode, stvRotate and llSave a debouncing listener that passes the
 * clicked view to target.onClick, which then switches on the view's id. unbind clears the nine
 * view fields again.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class CourseAddActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.resource.CourseAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required. The quoted description names the field or method in the error
    // ButterKnife raises when the layout lacks this id, so a renamed id fails at bind time instead
    // of showing up later as a null field.
    view = finder.findRequiredView(source, R.id.stvName, "field 'stvName'");
    target.stvName = finder.castView(view, R.id.stvName, "field 'stvName'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
    target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
    // DebouncingOnClickListener ignores a click that comes in while the previous one is still
    // being handled, so a fast double tap does not open two dialogs or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
    target.stvFile = finder.castView(view, R.id.stvFile, "field 'stvFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvPic, "field 'stvPic' and method 'onClick'");
    target.stvPic = finder.castView(view, R.id.stvPic, "field 'stvPic'");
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
    view = finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'");
    target.stvShare = finder.castView(view, R.id.stvShare, "field 'stvShare'");
    view = finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'");
    target.mletDescription = finder.castView(view, R.id.mletDescription, "field 'mletDescription'");
    view = finder.findRequiredView(source, R.id.stvRotate, "field 'stvRotate' and method 'onClick'");
    target.stvRotate = finder.castView(view, R.id.stvRotate, "field 'stvRotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llSave is bound only for its click. The activity has no field for it, so unbind has nothing
    // to clear for it.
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
    // Only the fields are cleared. The listeners stay attached to the views, and each one still
    // refers to target.
    target.stvName = null;
    target.stvSubject = null;
    target.stvFolder = null;
    target.stvFile = null;
    target.stvPic = null;
    target.stvNode = null;
    target.stvShare = null;
    target.mletDescription = null;
    target.stvRotate = null;
  }
}
