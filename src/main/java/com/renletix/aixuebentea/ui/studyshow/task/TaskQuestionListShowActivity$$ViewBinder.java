/*
 * Connects the activity's eight view fields to their views and sends taps on the search icon and
 * the select button to the activity's onClick. bind looks up each id with findRequiredView and
 * casts it to the field's type, so a layout that lacks an id fails there, and the string argument
 * names the binding in that failure message. unbind sets the same eight fields back to null, but
 * it leaves both click listeners attached to their views.
 */
package com.renletix.aixuebentea.ui.studyshow.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TaskQuestionListShowActivity$$ViewBinder<T extends TaskQuestionListShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
    target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.llStuNames, "field 'llStuNames'");
    target.llStuNames = finder.castView(view, R.id.llStuNames, "field 'llStuNames'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    // Each of the two buttons gets its own DebouncingOnClickListener, which ignores a repeated tap
    // that arrives too soon after the last one, so a double tap on search or select reaches
    // onClick only once.
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSelect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared here. The views remain in the layout, and unbind does
   * not need to be called before bind can run again.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.hsvGroup = null;
    target.llGroup = null;
    target.etKey = null;
    target.llStuNames = null;
    target.tvTip = null;
  }
}
