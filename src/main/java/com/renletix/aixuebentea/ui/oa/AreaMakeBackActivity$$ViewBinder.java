/*
 * Connects the activity's layout views to its fields and sends clicks on three views to the
 * activity's single onClick handler. bind looks up each view by resource id from the source, casts
 * it into the matching field, and gives the clickable views a debouncing listener. unbind later
 * clears the fields, so the activity no longer holds the views. bind has to run after the layout
 * exists and before any field is used.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class AreaMakeBackActivity$$ViewBinder<T extends AreaMakeBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, using the description string in its message, when an id is not found.
   * So every id listed here must exist in the view hierarchy passed as source.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvUserName, "field 'stvUserName'");
    target.stvUserName = finder.castView(view, R.id.stvUserName, "field 'stvUserName'");
    view = finder.findRequiredView(source, R.id.stvNumber, "field 'stvNumber'");
    target.stvNumber = finder.castView(view, R.id.stvNumber, "field 'stvNumber'");
    view = finder.findRequiredView(source, R.id.stvPlace, "field 'stvPlace'");
    target.stvPlace = finder.castView(view, R.id.stvPlace, "field 'stvPlace'");
    view = finder.findRequiredView(source, R.id.stvPlaceUser, "field 'stvPlaceUser'");
    target.stvPlaceUser = finder.castView(view, R.id.stvPlaceUser, "field 'stvPlaceUser'");
    view = finder.findRequiredView(source, R.id.stvMakeDate, "field 'stvMakeDate'");
    target.stvMakeDate = finder.castView(view, R.id.stvMakeDate, "field 'stvMakeDate'");
    // stvTimes both fills a field and takes a listener, so the same looked-up view is used for the
    // cast and for setOnClickListener.
    view = finder.findRequiredView(source, R.id.stvTimes, "field 'stvTimes' and method 'onClick'");
    target.stvTimes = finder.castView(view, R.id.stvTimes, "field 'stvTimes'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // dispatched, so a rapid double tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTimes, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.tvTimes, "field 'tvTimes'");
    view = finder.findRequiredView(source, R.id.stvReason, "field 'stvReason' and method 'onClick'");
    target.stvReason = finder.castView(view, R.id.stvReason, "field 'stvReason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tvReason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.mletBackReason, "field 'mletBackReason'");
    target.mletBackReason = finder.castView(view, R.id.mletBackReason, "field 'mletBackReason'");
    // llSave has no field in the activity. It is looked up only to attach the listener, so unbind
    // has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.stvUserName = null;
    target.stvNumber = null;
    target.stvPlace = null;
    target.stvPlaceUser = null;
    target.stvMakeDate = null;
    target.stvTimes = null;
    target.tvTimes = null;
    target.stvReason = null;
    target.tvReason = null;
    target.mletBackReason = null;
  }
}
