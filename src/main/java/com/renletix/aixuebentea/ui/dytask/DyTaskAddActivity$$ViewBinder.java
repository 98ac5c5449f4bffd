/*
 * Connects the layout's views to DyTaskAddActivity. bind looks up each id in source, casts the
 * view and stores it in the matching field. It also sends clicks on six views to the activity's
 * single onClick, which tells them apart by view id. unbind clears the eight stored fields; the
 * three views bound only for clicks keep no field.
 */
package com.renletix.aixuebentea.ui.dytask;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DyTaskAddActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.dytask.DyTaskAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails during bind if the layout has no view with this id, so a renamed or
    // removed view shows up as soon as the screen opens, not later as a null field.
    target.stvTitle = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
    // One local is reused for every view that needs both a field and a click listener, so each of
    // those ids is looked up only once.
    View view;
    view = finder.findRequiredView(source, R.id.stvContent, "field 'stvContent' and method 'onClick'");
    target.stvContent = finder.castView(view, R.id.stvContent, "field 'stvContent'");
    // DebouncingOnClickListener ignores a further click that comes before the previous one is
    // handled, so a quick double tap on save or send does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvSendDate, "field 'stvSendDate' and method 'onClick'");
    target.stvSendDate = finder.castView(view, R.id.stvSendDate, "field 'stvSendDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stvOrder = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvOrder, "field 'stvOrder'"), R.id.stvOrder, "field 'stvOrder'");
    target.tfFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
    target.ftlClass = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlClass, "field 'ftlClass'"), R.id.ftlClass, "field 'ftlClass'");
    target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.llSend, "field 'llSend' and method 'onClick'");
    target.llSend = finder.castView(view, R.id.llSend, "field 'llSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llSave, stvFile and stvClass get listeners but no fields; the activity reaches them only
    // through the view passed to onClick.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.stvClass, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the old view tree once unbinding
    // happens.
    target.stvTitle = null;
    target.stvContent = null;
    target.stvSendDate = null;
    target.stvOrder = null;
    target.tfFile = null;
    target.ftlClass = null;
    target.llContent = null;
    target.llSend = null;
  }
}
