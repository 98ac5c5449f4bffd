/*
 * Attaches the task-clock edit screen's views to the matching fields of TaskClockEditActivity and
 * routes their clicks to that activity. bind runs once per layout: for each id it looks up a
 * required view, casts it into the field's declared type and, for clickable ids, installs a
 * listener that forwards to target.onClick. That method then switches on the view id. unbind
 * clears the same fields afterwards, so calls must come as bind first, then unbind.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * The type bound lets bind write the activity's package-private view fields directly, without
 * reflection.
 */
public class TaskClockEditActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.taskclock.TaskClockEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until its field and
    // listener are set.
    View view;
    // findRequiredView fails with an exception whose message uses the description string when the
    // id is missing from the layout; castView does the same when the view is not of the field's
    // type.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled. Every listener here forwards the tapped view, so the single onClick(View)
    // tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
    target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'");
    target.mletDescription = finder.castView(view, R.id.mletDescription, "field 'mletDescription'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.ftlGroup, "field 'ftlGroup'");
    target.ftlGroup = finder.castView(view, R.id.ftlGroup, "field 'ftlGroup'");
    view = finder.findRequiredView(source, R.id.stvIsNeedSubmitData, "field 'stvIsNeedSubmitData'");
    target.stvIsNeedSubmitData = finder.castView(view, R.id.stvIsNeedSubmitData, "field 'stvIsNeedSubmitData'");
    view = finder.findRequiredView(source, R.id.stvUnit, "field 'stvUnit' and method 'onClick'");
    target.stvUnit = finder.castView(view, R.id.stvUnit, "field 'stvUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvIsAllowResubmit, "field 'stvIsAllowResubmit'");
    target.stvIsAllowResubmit = finder.castView(view, R.id.stvIsAllowResubmit, "field 'stvIsAllowResubmit'");
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view = finder.findRequiredView(source, R.id.stvPeriod, "field 'stvPeriod'");
    target.stvPeriod = finder.castView(view, R.id.stvPeriod, "field 'stvPeriod'");
    view = finder.findRequiredView(source, R.id.stvFrequency, "field 'stvFrequency'");
    target.stvFrequency = finder.castView(view, R.id.stvFrequency, "field 'stvFrequency'");
    view = finder.findRequiredView(source, R.id.stvSendMsgTime, "field 'stvSendMsgTime'");
    target.stvSendMsgTime = finder.castView(view, R.id.stvSendMsgTime, "field 'stvSendMsgTime'");
    view = finder.findRequiredView(source, R.id.stvSubmitType, "field 'stvSubmitType' and method 'onClick'");
    target.stvSubmitType = finder.castView(view, R.id.stvSubmitType, "field 'stvSubmitType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onClick'");
    target.llSave = finder.castView(view, R.id.llSave, "field 'llSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvGroupCheck, "field 'stvGroupCheck' and method 'onClick'");
    target.stvGroupCheck = finder.castView(view, R.id.stvGroupCheck, "field 'stvGroupCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ftlCheckUser, "field 'ftlCheckUser'");
    target.ftlCheckUser = finder.castView(view, R.id.ftlCheckUser, "field 'ftlCheckUser'");
    // These last three ids are only click sources with no field, so they are found for the
    // listener alone and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.llImportTemplet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvFile, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvCheckUser, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the seventeen fields assigned in bind. The nine click listeners stay on the
   * views, which are released with the layout.
   */
  @Override
  public void unbind(T target) {
    target.stvTitle = null;
    target.stvSubject = null;
    target.stvFolder = null;
    target.mletDescription = null;
    target.tfFile = null;
    target.ftlGroup = null;
    target.stvIsNeedSubmitData = null;
    target.stvUnit = null;
    target.stvIsAllowResubmit = null;
    target.stvStartTime = null;
    target.stvPeriod = null;
    target.stvFrequency = null;
    target.stvSendMsgTime = null;
    target.stvSubmitType = null;
    target.llSave = null;
    target.stvGroupCheck = null;
    target.ftlCheckUser = null;
  }
}
