/*
 * Binds the activity's layout views into its fields and sends clicks from four views to the
 * activity's single onClick method. bind looks up each view by id, casts it to the field's type
 * and stores it. For views that handle clicks, it also attaches a debouncing listener. unbind
 * clears the same fields afterwards.
 */
package com.renletix.aixuebentea.ui.taskrecite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * T is bounded to the activity type so the binder can assign its package-private fields directly.
 */
public class TaskReciteStudentMarkActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.taskrecite.TaskReciteStudentMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One required lookup serves both the field and the click listener. The description string is
    // what ButterKnife puts in the error it raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the first one, so a quick double tap moves prev/next only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single expression. castView checks that
    // the view fits the declared field type.
    target.spinnerCurrent = finder.castView(finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'"), R.id.spinnerCurrent, "field 'spinnerCurrent'");
    target.tfFeedbackFile = finder.castView(finder.findRequiredView(source, R.id.tfFeedbackFile, "field 'tfFeedbackFile'"), R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
    target.etMark = finder.castView(finder.findRequiredView(source, R.id.etMark, "field 'etMark'"), R.id.etMark, "field 'etMark'");
    target.llMarkFile = finder.castView(finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'"), R.id.llMarkFile, "field 'llMarkFile'");
    target.tfMarkFile = finder.castView(finder.findRequiredView(source, R.id.tfMarkFile, "field 'tfMarkFile'"), R.id.tfMarkFile, "field 'tfMarkFile'");
    target.stvShow = finder.castView(finder.findRequiredView(source, R.id.stvShow, "field 'stvShow'"), R.id.stvShow, "field 'stvShow'");
    target.stvVideoTime = finder.castView(finder.findRequiredView(source, R.id.stvVideoTime, "field 'stvVideoTime'"), R.id.stvVideoTime, "field 'stvVideoTime'");
    // stvAddFile and llSave get a listener but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.stvAddFile, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // unbind clears exactly the nine fields that bind set. Listeners already attached to the views
    // are left in place.
    target.btnPre = null;
    target.btnNext = null;
    target.spinnerCurrent = null;
    target.tfFeedbackFile = null;
    target.etMark = null;
    target.llMarkFile = null;
    target.tfMarkFile = null;
    target.stvShow = null;
    target.stvVideoTime = null;
  }
}
