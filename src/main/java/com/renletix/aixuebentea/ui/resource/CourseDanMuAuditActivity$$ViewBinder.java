/*
 * Connects the danmu audit screen's views to the activity's fields and sends their clicks to the
 * activity's single onClick method. bind looks up each view by id with findRequiredView and casts
 * it into the matching field. For six ids it also attaches a DebouncingOnClickListener that
 * forwards to target.onClick. tvCancel and llSelectAll get only a listener and no field. unbind
 * nulls the eleven fields and leaves the listeners in place.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class CourseDanMuAuditActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.resource.CourseDanMuAuditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description is
    // used in the error message. Every lookup below therefore requires its view to exist.
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSerarch'");
    target.etSerarch = finder.castView(view, R.id.etSerarch, "field 'etSerarch'");
    view = finder.findRequiredView(source, R.id.stvStatus, "field 'stvStatus' and method 'onClick'");
    target.stvStatus = finder.castView(view, R.id.stvStatus, "field 'stvStatus'");
    // DebouncingOnClickListener ignores a click that comes right after another debounced click, so
    // rapid double taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMultipleSelect, "field 'tvMultipleSelect' and method 'onClick'");
    target.tvMultipleSelect = finder.castView(view, R.id.tvMultipleSelect, "field 'tvMultipleSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMultipleChooseEdit, "field 'llMultipleChooseEdit'");
    target.llMultipleChooseEdit = finder.castView(view, R.id.llMultipleChooseEdit, "field 'llMultipleChooseEdit'");
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    view = finder.findRequiredView(source, R.id.tvPass, "field 'tvPass' and method 'onClick'");
    target.tvPass = finder.castView(view, R.id.tvPass, "field 'tvPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNotPass, "field 'tvNotPass' and method 'onClick'");
    target.tvNotPass = finder.castView(view, R.id.tvNotPass, "field 'tvNotPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectCount, "field 'tvSelectCount'");
    target.tvSelectCount = finder.castView(view, R.id.tvSelectCount, "field 'tvSelectCount'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The field name differs from the id name, so the layout id ll_stateful fills mLlStateful.
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    // tvCancel has no field on the activity. It is looked up only so that its clicks reach
    // onClick.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSelectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, so the activity must not use these fields after
    // unbind.
    target.etSerarch = null;
    target.stvStatus = null;
    target.tvMultipleSelect = null;
    target.llMultipleChooseEdit = null;
    target.imgChoose = null;
    target.tvPass = null;
    target.tvNotPass = null;
    target.tvSelectCount = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
