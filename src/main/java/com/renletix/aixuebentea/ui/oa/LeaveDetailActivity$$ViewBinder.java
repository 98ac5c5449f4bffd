/*
 * Binds the ten view fields of LeaveDetailActivity to views looked up by resource id in the given
 * source, and nulls them again in unbind. bind must run before the activity reads any of these
 * fields. stvContent and stvCheckRemark also get debounced click listeners that forward to the
 * activity's onClick, which tells the two views apart by id.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LeaveDetailActivity$$ViewBinder<T extends LeaveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error quoting the field description when the id is not in the
    // layout, and castView converts the view to the field's declared type.
    target.stvLeaveType = finder.castView((View) finder.findRequiredView(source, R.id.stvLeaveType, "field 'stvLeaveType'"), R.id.stvLeaveType, "field 'stvLeaveType'");
    target.stvTime = finder.castView((View) finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'"), R.id.stvTime, "field 'stvTime'");
    target.stvStartTime = finder.castView((View) finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime'"), R.id.stvStartTime, "field 'stvStartTime'");
    target.stvEndTime = finder.castView((View) finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime'"), R.id.stvEndTime, "field 'stvEndTime'");
    // One View variable is reused for the two clickable views, because each needs both the field
    // assignment and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.stvContent, "field 'stvContent' and method 'onClick'");
    target.stvContent = finder.castView(view, R.id.stvContent, "field 'stvContent'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a rapid double tap does not toggle the section twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.stvState = finder.castView((View) finder.findRequiredView(source, R.id.stvState, "field 'stvState'"), R.id.stvState, "field 'stvState'");
    target.stvCheck = finder.castView((View) finder.findRequiredView(source, R.id.stvCheck, "field 'stvCheck'"), R.id.stvCheck, "field 'stvCheck'");
    view = finder.findRequiredView(source, R.id.stvCheckRemark, "field 'stvCheckRemark' and method 'onClick'");
    target.stvCheckRemark = finder.castView(view, R.id.stvCheckRemark, "field 'stvCheckRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCheckRemark = finder.castView((View) finder.findRequiredView(source, R.id.tvCheckRemark, "field 'tvCheckRemark'"), R.id.tvCheckRemark, "field 'tvCheckRemark'");
  }

  /**
   * Clears every field that bind set so the activity stops holding the views; the click listeners
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.stvLeaveType = null;
    target.stvTime = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.stvContent = null;
    target.tvContent = null;
    target.stvState = null;
    target.stvCheck = null;
    target.stvCheckRemark = null;
    target.tvCheckRemark = null;
  }
}
