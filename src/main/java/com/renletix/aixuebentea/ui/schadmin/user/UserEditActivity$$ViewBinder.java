/*
 * Wires the edit screen's layout into a UserEditActivity. bind looks up each required view by id
 * and casts it into the matching field of the target. It also attaches a debounced click listener
 * to the five tappable rows, and every listener forwards to the target's single onClick. unbind
 * clears the seven view fields, so bind must run after the layout is set, and unbind reverses only
 * the field assignments.
 */
package com.renletix.aixuebentea.ui.schadmin.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class UserEditActivity$$ViewBinder<T extends UserEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a missing row shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.stvCode, "field 'stvCode'");
    target.stvCode = finder.castView(view, R.id.stvCode, "field 'stvCode'");
    view = finder.findRequiredView(source, R.id.stvCodeView, "field 'stvCodeView'");
    target.stvCodeView = finder.castView(view, R.id.stvCodeView, "field 'stvCodeView'");
    view = finder.findRequiredView(source, R.id.stvName, "field 'stvName'");
    target.stvName = finder.castView(view, R.id.stvName, "field 'stvName'");
    view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'onClick'");
    target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
    // All tappable rows share one handler, and the target tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.stvClass, "field 'stvClass' and method 'onClick'");
    target.stvClass = finder.castView(view, R.id.stvClass, "field 'stvClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.stvType, "field 'stvType' and method 'onClick'");
    target.stvType = finder.castView(view, R.id.stvType, "field 'stvType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The save row is looked up only to attach its listener, since it has no field to assign.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared; the listeners stay on the views themselves.
    target.stvCode = null;
    target.stvCodeView = null;
    target.stvName = null;
    target.stvGrade = null;
    target.stvSubject = null;
    target.stvClass = null;
    target.stvType = null;
  }
}
