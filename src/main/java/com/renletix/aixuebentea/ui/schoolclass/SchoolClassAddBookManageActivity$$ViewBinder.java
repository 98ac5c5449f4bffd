/*
 * Connects the add-book-manager screen's views to its activity. bind finds each required view by
 * id, stores stvLeader and stvSubject in the target's fields, and sends clicks on stvLeader and
 * llSave to target.onClick. unbind clears both fields so the activity stops holding the views.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SchoolClassAddBookManageActivity$$ViewBinder<T extends SchoolClassAddBookManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvLeader, "field 'stvLeader' and method 'onClick'");
    target.stvLeader = finder.castView(view, R.id.stvLeader, "field 'stvLeader'");
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so one quick double tap cannot open the chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // stvSubject gets no click listener, because the activity's @OnClick covers only llSave and
    // stvLeader.
    target.stvSubject = finder.castView(finder.<View>findRequiredView(source, R.id.stvSubject, "field 'stvSubject'"), R.id.stvSubject, "field 'stvSubject'");
    // llSave is bound only for its click, with no field on the activity.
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
    target.stvLeader = null;
    target.stvSubject = null;
  }
}
