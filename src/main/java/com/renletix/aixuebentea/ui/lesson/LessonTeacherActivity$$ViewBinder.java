/*
 * Connects LessonTeacherActivity's annotated fields and its click handler to the views of its
 * layout. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the target. Six views get a click listener that forwards to target.onClick, and three of
 * those have no field at all. unbind clears the stored fields again, so both methods must be given
 * the same target, with bind running first.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonTeacherActivity$$ViewBinder<T extends LessonTeacherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field when the id is not in the inflated view
   * tree, so every id used here must exist in the layout. The quoted string only feeds that error
   * message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ftlGroup = finder.castView((View) finder.findRequiredView(source, R.id.ftlGroup, "field 'ftlGroup'"), R.id.ftlGroup, "field 'ftlGroup'");
    target.ftlAllGroup = finder.castView((View) finder.findRequiredView(source, R.id.ftlAllGroup, "field 'ftlAllGroup'"), R.id.ftlAllGroup, "field 'ftlAllGroup'");
    target.sflAll = finder.castView((View) finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'"), R.id.sflAll, "field 'sflAll'");
    target.sflSelected = finder.castView((View) finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'"), R.id.sflSelected, "field 'sflSelected'");
    // Holder reused for views that need both a field and a listener, so each is looked up once and
    // the same instance is cast and wired.
    View view;
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stvMultipleTime = finder.castView((View) finder.findRequiredView(source, R.id.stvMultipleTime, "field 'stvMultipleTime'"), R.id.stvMultipleTime, "field 'stvMultipleTime'");
    view = finder.findRequiredView(source, R.id.tvTeacher, "field 'tvTeacher' and method 'onClick'");
    target.tvTeacher = finder.castView(view, R.id.tvTeacher, "field 'tvTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOffice, "field 'tvOffice' and method 'onClick'");
    target.tvOffice = finder.castView(view, R.id.tvOffice, "field 'tvOffice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopSwitcher = finder.castView((View) finder.findRequiredView(source, R.id.vs_top, "field 'mTopSwitcher'"), R.id.vs_top, "field 'mTopSwitcher'");
    target.llMultiple = finder.castView((View) finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'"), R.id.llMultiple, "field 'llMultiple'");
    target.etSearch = finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    target.ftlTeacher = finder.castView((View) finder.findRequiredView(source, R.id.ftlTeacher, "field 'ftlTeacher'"), R.id.ftlTeacher, "field 'ftlTeacher'");
    target.ftlSelectTeacher = finder.castView((View) finder.findRequiredView(source, R.id.ftlSelectTeacher, "field 'ftlSelectTeacher'"), R.id.ftlSelectTeacher, "field 'ftlSelectTeacher'");
    target.sflAllTeacher = finder.castView((View) finder.findRequiredView(source, R.id.sflAllTeacher, "field 'sflAllTeacher'"), R.id.sflAllTeacher, "field 'sflAllTeacher'");
    target.sflSelectedTeacher = finder.castView((View) finder.findRequiredView(source, R.id.sflSelectedTeacher, "field 'sflSelectedTeacher'"), R.id.sflSelectedTeacher, "field 'sflSelectedTeacher'");
    // tvPublish, tvSelectAll and tvUnSelect are only wired to onClick; the activity holds no field
    // for them, which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.tvPublish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUnSelect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The listeners set in bind stay on the views and still reach target
   * through the captured reference.
   */
  @Override
  public void unbind(T target) {
    target.ftlGroup = null;
    target.ftlAllGroup = null;
    target.sflAll = null;
    target.sflSelected = null;
    target.tvSave = null;
    target.stvMultipleTime = null;
    target.tvTeacher = null;
    target.tvOffice = null;
    target.mTopSwitcher = null;
    target.llMultiple = null;
    target.etSearch = null;
    target.ftlTeacher = null;
    target.ftlSelectTeacher = null;
    target.sflAllTeacher = null;
    target.sflSelectedTeacher = null;
  }
}
