/*
 * Connects the tag edit screen's layout views to the activity's fields and sends clicks on both
 * tab views to the activity's onClick. bind looks up each required view by id and casts it to the
 * field's type. For the two tab views it also installs a debouncing click listener. unbind sets
 * the same four fields back to null.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public class EvaluateTagEditActivity$$ViewBinder<T extends EvaluateTagEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    // tvPositive and tvNegative both forward to the same onClick, which tells them apart by the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.tvPositive, "field 'tvPositive' and method 'onClick'");
    target.tvPositive = finder.castView(view, R.id.tvPositive, "field 'tvPositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNegative, "field 'tvNegative' and method 'onClick'");
    target.tvNegative = finder.castView(view, R.id.tvNegative, "field 'tvNegative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners installed in bind stay attached to the
    // views.
    target.etName = null;
    target.listView = null;
    target.tvPositive = null;
    target.tvNegative = null;
  }
}
