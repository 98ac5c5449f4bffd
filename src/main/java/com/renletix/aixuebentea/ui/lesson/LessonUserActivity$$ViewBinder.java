/*
 * Binds the views of a LessonUserActivity layout into its fields and wires click handling. bind
 * looks up each id in source, casts it into the matching target field, and attaches debounced
 * listeners that forward taps on tvSave and tvPublish to target.onClick. unbind nulls the same
 * seven fields, so the target stops holding its views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonUserActivity$$ViewBinder<T extends LessonUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ftlGroup, "field 'ftlGroup'");
    target.ftlGroup = finder.castView(view, R.id.ftlGroup, "field 'ftlGroup'");
    view = finder.findRequiredView(source, R.id.ftlAllGroup, "field 'ftlAllGroup'");
    target.ftlAllGroup = finder.castView(view, R.id.ftlAllGroup, "field 'ftlAllGroup'");
    view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
    target.sflAll = finder.castView(view, R.id.sflAll, "field 'sflAll'");
    view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
    target.sflSelected = finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
    // tvSave is both stored in a field and given a listener, so this lookup's description names
    // the field and the method. If the layout lacks the id, the required lookup fails with that
    // description.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvMultipleTime, "field 'stvMultipleTime'");
    target.stvMultipleTime = finder.castView(view, R.id.stvMultipleTime, "field 'stvMultipleTime'");
    view = finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'");
    target.llMultiple = finder.castView(view, R.id.llMultiple, "field 'llMultiple'");
    // tvPublish only gets a click listener and is never stored in a field, which is why unbind has
    // no entry for it.
    view = finder.findRequiredView(source, R.id.tvPublish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ftlGroup = null;
    target.ftlAllGroup = null;
    target.sflAll = null;
    target.sflSelected = null;
    target.tvSave = null;
    target.stvMultipleTime = null;
    target.llMultiple = null;
  }
}
