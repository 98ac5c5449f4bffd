/*
 * Wires the node fragment's views from a ButterKnife source: bind looks up the grade text view,
 * the stateful layout and the node container by id, stores each in the target's fields, and sends
 * grade taps through a debouncing listener to the fragment's onClick. unbind clears those same
 * three fields.
 */
package com.renletix.aixuebentea.ui.schoolerror.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class ErrorQuestionNodeFragment$$ViewBinder<T extends ErrorQuestionNodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The grade view is a required lookup, so a layout without this id fails here rather than
    // leaving stvGrade null.
    view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'onClick'");
    target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.flNode = finder.castView(finder.findRequiredView(source, R.id.flNode, "field 'flNode'"), R.id.flNode, "field 'flNode'");
  }

  @Override public void unbind(T target) {
    target.stvGrade = null;
    target.mLlStateful = null;
    target.flNode = null;
  }
}
