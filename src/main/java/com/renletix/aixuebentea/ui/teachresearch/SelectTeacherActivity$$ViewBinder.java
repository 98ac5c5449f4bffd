/*
 * Connects the teacher-selection screen's layout to the activity's fields and click handler. bind
 * looks up each required view by id in the source and casts it into the matching field. For the
 * save, select-all and unselect buttons it only attaches click listeners, and each forwards to the
 * activity's one onClick, which tells them apart by view id. unbind clears the five view fields,
 * so bind must have run before the activity reads any of them.
 */
package com.renletix.aixuebentea.ui.teachresearch;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SelectTeacherActivity$$ViewBinder<T extends SelectTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so a
    // missing view shows up at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ftlTeacher, "field 'ftlTeacher'");
    target.ftlTeacher = (FlowTagLayout) finder.castView(view, R.id.ftlTeacher, "field 'ftlTeacher'");
    view = finder.findRequiredView(source, R.id.ftlSelectTeacher, "field 'ftlSelectTeacher'");
    target.ftlSelectTeacher = (FlowTagLayout) finder.castView(view, R.id.ftlSelectTeacher, "field 'ftlSelectTeacher'");
    view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
    target.sflAll = (StatefulLayout) finder.castView(view, R.id.sflAll, "field 'sflAll'");
    view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
    target.sflSelected = (StatefulLayout) finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
    // The three buttons get no field; the view is looked up only to hang a listener on it.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap on save does not build and send the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUnSelect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners stay on the button views.
    target.etSearch = null;
    target.ftlTeacher = null;
    target.ftlSelectTeacher = null;
    target.sflAll = null;
    target.sflSelected = null;
  }
}
