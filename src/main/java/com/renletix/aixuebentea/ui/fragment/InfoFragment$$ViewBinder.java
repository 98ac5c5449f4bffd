/*
 * Connects InfoFragment's annotated view fields and click targets to views in its inflated layout.
 * bind() looks up each view by id and casts ten of them into the fragment's fields. It also hangs
 * a debouncing listener on sixteen views, and all of them forward to the fragment's single
 * onClick, which tells them apart by view id. unbind() clears only the fields, so the listeners
 * stay on the views.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class InfoFragment$$ViewBinder<T extends InfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch reference for each lookup in turn.
    View view;
    // findRequiredView fails with an error naming the description string when the id is absent
    // from the layout. Every id here must therefore exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    // castView converts the found view to the field's declared type, such as TitleBar for
    // mTitleBar. A layout view of another type makes binding fail here.
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvCourseCount, "field 'tvCourseCount'");
    target.tvCourseCount = finder.castView(view, R.id.tvCourseCount, "field 'tvCourseCount'");
    view = finder.findRequiredView(source, R.id.tvResourceCount, "field 'tvResourceCount'");
    target.tvResourceCount = finder.castView(view, R.id.tvResourceCount, "field 'tvResourceCount'");
    view = finder.findRequiredView(source, R.id.tvLearnPlanCount, "field 'tvLearnPlanCount'");
    target.tvLearnPlanCount = finder.castView(view, R.id.tvLearnPlanCount, "field 'tvLearnPlanCount'");
    view = finder.findRequiredView(source, R.id.tvLearnPackageCount, "field 'tvLearnPackageCount'");
    target.tvLearnPackageCount = finder.castView(view, R.id.tvLearnPackageCount, "field 'tvLearnPackageCount'");
    view = finder.findRequiredView(source, R.id.tvLessonPlanCount, "field 'tvLessonPlanCount'");
    target.tvLessonPlanCount = finder.castView(view, R.id.tvLessonPlanCount, "field 'tvLessonPlanCount'");
    // tvPoint is both a bound field and a click target, so one lookup serves both and the
    // description names both.
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint' and method 'onClick'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has run
    // the re-enable it posts after a click. As a result, a rapid double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on the ids serve only as click targets, and no field keeps these views.
    view = finder.findRequiredView(source, R.id.stvGroup, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stvInfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stvAccount, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stvSetting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llUser and the stvInfo row bound above reach the same branch in onClick, which opens the
    // user info screen.
    view = finder.findRequiredView(source, R.id.llUser, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgQRCode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The five tile rows from here through llLessonPlan differ in onClick only by the type code
    // passed to the resource screen.
    view = finder.findRequiredView(source, R.id.llCourse, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llResource, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llLearnPlan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llLearnPackage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llLessonPlan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The four add rows from here on open the creation screens for task, paper, homework and
    // lesson.
    view = finder.findRequiredView(source, R.id.llAddTask, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llAddPaper, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llAddHomework, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llAddLesson, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the ten field references so the fragment stops holding its views. The click listeners
   * set in bind() are left on the views and still call into target.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.tvName = null;
    target.tvCode = null;
    target.imgPhoto = null;
    target.tvCourseCount = null;
    target.tvResourceCount = null;
    target.tvLearnPlanCount = null;
    target.tvLearnPackageCount = null;
    target.tvLessonPlanCount = null;
    target.tvPoint = null;
  }
}
