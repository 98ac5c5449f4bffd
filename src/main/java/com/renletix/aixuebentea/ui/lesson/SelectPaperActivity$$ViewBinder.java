/*
 * Finds each required view of a SelectPaperActivity by its resource id, casts it to the field's
 * widget type and stores it on the target. It also wires the grade and save views to the
 * activity's one click handler, oncClick. bind must run once the activity's layout is in place.
 * unbind nulls the same seven fields, so the activity stops holding its views.
 */
package com.renletix.aixuebentea.ui.lesson;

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

public class SelectPaperActivity$$ViewBinder<T extends SelectPaperActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.easyIndicator = (EasyIndicator) finder.castView((View) finder.findRequiredView(source, R.id.easyIndicator, "field 'easyIndicator'"), R.id.easyIndicator, "field 'easyIndicator'");
    target.flTree = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.flTree, "field 'flTree'"), R.id.flTree, "field 'flTree'");
    // A single lookup serves both the field and the click listener, so the view is kept in a local
    // that is reused for the next bound view.
    view = (View) finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'oncClick'");
    target.stvGrade = (SuperTextView) finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
    // ButterKnife's debouncing listener suppresses rapid repeat taps, so oncClick gets one call
    // per tap and not a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'oncClick'");
    target.tvSave = (TextView) finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    target.ftlResource = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlResource, "field 'ftlResource'"), R.id.ftlResource, "field 'ftlResource'");
    target.sflAll = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'"), R.id.sflAll, "field 'sflAll'");
    target.sflSelected = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'"), R.id.sflSelected, "field 'sflSelected'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay on the views themselves.
    target.easyIndicator = null;
    target.flTree = null;
    target.stvGrade = null;
    target.tvSave = null;
    target.ftlResource = null;
    target.sflAll = null;
    target.sflSelected = null;
  }
}
