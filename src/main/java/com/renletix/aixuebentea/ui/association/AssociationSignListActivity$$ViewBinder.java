/*
 * Binds an AssociationSignListActivity's views into its fields and its click handler. bind assigns
 * nine required views to fields. The start and end date fields and their clear icons are both
 * stored and given debounced click listeners, while the two show-date icons get listeners only.
 * Every listener forwards to target.onClick, which branches on view id, and unbind clears the nine
 * fields.
 */
package com.renletix.aixuebentea.ui.association;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class AssociationSignListActivity$$ViewBinder<T extends AssociationSignListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview,
        "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful,
        "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    // The id is etSerarch while the field is etSearch. The search box gets no listener here; its
    // click and editor-action handlers are set in the activity's initView.
    target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSerarch,
        "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
    // One lookup serves both roles: the same View is cast into the field and also receives the
    // listener, and the description names both uses for the failure message.
    View startDateView = (View) finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate' and method 'onClick'");
    target.etStartDate = (EditText) finder.castView(startDateView, R.id.etStartDate, "field 'etStartDate'");
    startDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View clearStartDateView = (View) finder.findRequiredView(source, R.id.imgClearStartDate,
        "field 'imgClearStartDate' and method 'onClick'");
    target.imgClearStartDate = (ImageView) finder.castView(clearStartDateView, R.id.imgClearStartDate,
        "field 'imgClearStartDate'");
    clearStartDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View endDateView = (View) finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate' and method 'onClick'");
    target.etEndDate = (EditText) finder.castView(endDateView, R.id.etEndDate, "field 'etEndDate'");
    endDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View clearEndDateView = (View) finder.findRequiredView(source, R.id.imgClearEndDate,
        "field 'imgClearEndDate' and method 'onClick'");
    target.imgClearEndDate = (ImageView) finder.castView(clearEndDateView, R.id.imgClearEndDate, "field 'imgClearEndDate'");
    clearEndDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The checkbox is bound as a field only; its checked-change listener is set by the activity.
    target.cbNotSign = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cbNotSign,
        "field 'cbNotSign'"), R.id.cbNotSign, "field 'cbNotSign'");
    ((View) finder.findRequiredView(source, R.id.imgShowStartDate, "method 'onClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.imgShowEndDate, "method 'onClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the nine field references are cleared; the listeners set in bind remain on their views.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etSearch = null;
    target.etStartDate = null;
    target.imgClearStartDate = null;
    target.etEndDate = null;
    target.imgClearEndDate = null;
    target.cbNotSign = null;
  }
}
