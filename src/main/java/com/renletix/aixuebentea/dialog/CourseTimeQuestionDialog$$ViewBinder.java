/*
 * Binds the question dialog's views after its layout is inflated. It looks up three required views
 * by id and stores them in the target's package-visible fields. Clicks on the save and go views go
 * to the target's onClick through debouncing listeners. unbind clears those three fields, and the
 * click listeners stay attached to the views.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class CourseTimeQuestionDialog$$ViewBinder<T extends CourseTimeQuestionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    // Butter Knife's debouncing listener ignores a click that arrives while another is still being
    // handled. This keeps a double tap on save from starting two posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onClick'");
    target.tvGo = finder.castView(view, R.id.tvGo, "field 'tvGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llQuestion = null;
    target.tvSave = null;
    target.tvGo = null;
  }
}
