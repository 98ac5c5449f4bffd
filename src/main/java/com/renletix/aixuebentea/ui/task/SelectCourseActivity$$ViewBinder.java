/*
 * Binds the select-course screen's view fields to their layout views and wires its click handlers,
 * then releases the fields on unbind. bind finds each required view by id through the finder,
 * casts it to the field's type and stores it on the target. For stvGrade, tvSave and tvBack it
 * also attaches a debouncing listener that forwards to target.oncClick. unbind sets the same
 * thirteen fields back to null.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SelectCourseActivity$$ViewBinder<T extends SelectCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each click listener is attached right after its
    // view is found, before the local is reassigned to the next view.
    View view;
    // findRequiredView fails with the given description when the id is absent, so every one of
    // these ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.easyIndicator, "field 'easyIndicator'");
    // castView converts the found view to the field's declared type and reports the description if
    // the view has a different class.
    target.easyIndicator = finder.castView(view, R.id.easyIndicator, "field 'easyIndicator'");
    view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
    target.sflAll = finder.castView(view, R.id.sflAll, "field 'sflAll'");
    view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
    target.sflSelected = finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
    view = finder.findRequiredView(source, R.id.flTree, "field 'flTree'");
    target.flTree = finder.castView(view, R.id.flTree, "field 'flTree'");
    view = finder.findRequiredView(source, R.id.llCloud, "field 'llCloud'");
    target.llCloud = finder.castView(view, R.id.llCloud, "field 'llCloud'");
    view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'oncClick'");
    target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick, so oncClick
    // sees one click per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share one handler; oncClick tells them apart by view id.
        target.oncClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'oncClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ftlCourse, "field 'ftlCourse'");
    target.ftlCourse = finder.castView(view, R.id.ftlCourse, "field 'ftlCourse'");
    view = finder.findRequiredView(source, R.id.llCloudHeader, "field 'llCloudHeader'");
    target.llCloudHeader = finder.castView(view, R.id.llCloudHeader, "field 'llCloudHeader'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.llFolderPath, "field 'llFolderPath'");
    target.llFolderPath = finder.castView(view, R.id.llFolderPath, "field 'llFolderPath'");
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'oncClick'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay attached to
   * the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.easyIndicator = null;
    target.sflAll = null;
    target.sflSelected = null;
    target.flTree = null;
    target.llCloud = null;
    target.stvGrade = null;
    target.tvSave = null;
    target.ftlCourse = null;
    target.llCloudHeader = null;
    target.listview = null;
    target.mLlStateful = null;
    target.llFolderPath = null;
    target.tvBack = null;
  }
}
