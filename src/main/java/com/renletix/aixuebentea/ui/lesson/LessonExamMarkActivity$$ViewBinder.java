/*
 * Binds the mark screen's seven views from the source onto the target's fields by id, and sends
 * clicks on the four buttons (previous, next, save, finish) to the target's single onClick through
 * debouncing listeners. unbind clears the same seven fields.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonExamMarkActivity$$ViewBinder<T extends LessonExamMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given field description when the id is
    // absent, so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
    // DebouncingOnClickListener ignores a further click that arrives before the first one has been
    // handled, so a quick double tap on a navigation button moves only one step.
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
    // The spinner and llMarkSave are bound as fields only; the spinner's selection listener is set
    // by the activity itself.
    view = finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    target.spinnerCurrent = finder.castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    view = finder.findRequiredView(source, R.id.btnMarkSave, "field 'btnMarkSave' and method 'onClick'");
    target.btnMarkSave = finder.castView(view, R.id.btnMarkSave, "field 'btnMarkSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnMarkFinish, "field 'btnMarkFinish' and method 'onClick'");
    target.btnMarkFinish = finder.castView(view, R.id.btnMarkFinish, "field 'btnMarkFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMarkSave, "field 'llMarkSave'");
    target.llMarkSave = finder.castView(view, R.id.llMarkSave, "field 'llMarkSave'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every field assigned in bind, including those without listeners, so the
    // activity stops holding its views.
    target.question = null;
    target.btnPre = null;
    target.btnNext = null;
    target.spinnerCurrent = null;
    target.btnMarkSave = null;
    target.btnMarkFinish = null;
    target.llMarkSave = null;
  }
}
