/*
 * Connects SelectEbookActivity's layout views to its fields, and sends clicks on the grade row and
 * the save button to its oncClick method. bind looks up each view by id, casts it to the field's
 * type and stores it on the target. unbind clears every field it set, so the activity no longer
 * holds the views.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SelectEbookActivity$$ViewBinder<T extends SelectEbookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.easyIndicator, "field 'easyIndicator'");
    target.easyIndicator = (EasyIndicator) finder.castView(view, R.id.easyIndicator, "field 'easyIndicator'");
    view = finder.findRequiredView(source, R.id.flTree, "field 'flTree'");
    target.flTree = (FrameLayout) finder.castView(view, R.id.flTree, "field 'flTree'");
    view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'oncClick'");
    target.stvGrade = (SuperTextView) finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
    // DebouncingOnClickListener collapses rapid repeat taps into one, so a double tap does not
    // call oncClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'oncClick'");
    target.tvSave = (TextView) finder.castView(view, R.id.tvSave, "field 'tvSave'");
    // The save button shares the grade row's handler; oncClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ftlResource, "field 'ftlResource'");
    target.ftlResource = (FlowTagLayout) finder.castView(view, R.id.ftlResource, "field 'ftlResource'");
    view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
    target.sflAll = (StatefulLayout) finder.castView(view, R.id.sflAll, "field 'sflAll'");
    view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
    target.sflSelected = (StatefulLayout) finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, in the same order.
    target.easyIndicator = null;
    target.flTree = null;
    target.stvGrade = null;
    target.tvSave = null;
    target.ftlResource = null;
    target.sflAll = null;
    target.sflSelected = null;
  }
}
