/*
 * Connects the seven view fields of SelectLearnPackageActivity to their views in the given source,
 * and routes clicks on stvGrade and tvSave to the activity's oncClick. bind must run before the
 * activity touches these fields, and unbind clears the same fields again.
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

public class SelectLearnPackageActivity$$ViewBinder<T extends SelectLearnPackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is not in the source; the quoted text names
    // the field and method so that error points at the right member.
    view = finder.findRequiredView(source, R.id.easyIndicator, "field 'easyIndicator'");
    target.easyIndicator = finder.castView(view, R.id.easyIndicator, "field 'easyIndicator'");
    view = finder.findRequiredView(source, R.id.flTree, "field 'flTree'");
    target.flTree = finder.castView(view, R.id.flTree, "field 'flTree'");
    view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'oncClick'");
    target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so a double tap runs oncClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'oncClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ftlResource, "field 'ftlResource'");
    target.ftlResource = finder.castView(view, R.id.ftlResource, "field 'ftlResource'");
    view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
    target.sflAll = finder.castView(view, R.id.sflAll, "field 'sflAll'");
    view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
    target.sflSelected = finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind so the target keeps no views after unbinding; any use of them
    // after this throws NullPointerException.
    target.easyIndicator = null;
    target.flTree = null;
    target.stvGrade = null;
    target.tvSave = null;
    target.ftlResource = null;
    target.sflAll = null;
    target.sflSelected = null;
  }
}
