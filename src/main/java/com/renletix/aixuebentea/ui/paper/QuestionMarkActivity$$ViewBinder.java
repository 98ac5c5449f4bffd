/*
 * Connects QuestionMarkActivity's bound views for Butter Knife. bind looks up each required view
 * in the source by resource id, casts it into the matching target field, and routes the save
 * button's clicks to target.onClick. unbind clears the same four fields.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class QuestionMarkActivity$$ViewBinder<T extends QuestionMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.question = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
    target.spinnerCurrent = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'"), R.id.spinnerCurrent, "field 'spinnerCurrent'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btnMarkSave, "field 'btnMarkSave' and method 'onClick'");
    target.btnMarkSave = (Button) finder.castView(view, R.id.btnMarkSave, "field 'btnMarkSave'");
    // Clicks first go through Butter Knife's debouncing listener, which drops a repeat click that
    // arrives in quick succession, and only then reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llMarkSave = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkSave, "field 'llMarkSave'"), R.id.llMarkSave, "field 'llMarkSave'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from keeping references to views after unbinding.
    target.question = null;
    target.spinnerCurrent = null;
    target.btnMarkSave = null;
    target.llMarkSave = null;
  }
}
