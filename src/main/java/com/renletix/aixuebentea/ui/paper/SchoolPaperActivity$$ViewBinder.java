/*
 * Copies the views of SchoolPaperActivity's layout into its fields and sends clicks on three of
 * those views to its onClick method, and unbind clears the fields again. Each view is found with
 * findRequiredView and then cast, so a layout that lacks one of these ids fails while binding
 * rather than later when the field is used.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SchoolPaperActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.paper.SchoolPaperActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The text argument names the field in the error raised when the id is absent or the view has
    // the wrong type.
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    // stvNode is both a field and a click source, so one lookup feeds both the cast and the
    // listener.
    View view = (View) finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
    target.stvNode = (SuperTextView) finder.castView(view, R.id.stvNode, "field 'stvNode'");
    // DebouncingOnClickListener swallows a click that follows another too quickly, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stvShowMe = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvShowMe, "field 'stvShowMe'"), R.id.stvShowMe, "field 'stvShowMe'");
    target.tvCount1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount1, "field 'tvCount1'"), R.id.tvCount1, "field 'tvCount1'");
    target.tvCount2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount2, "field 'tvCount2'"), R.id.tvCount2, "field 'tvCount2'");
    target.tvCount3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount3, "field 'tvCount3'"), R.id.tvCount3, "field 'tvCount3'");
    target.tvCount4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount4, "field 'tvCount4'"), R.id.tvCount4, "field 'tvCount4'");
    // llClear and llPaper are looked up only to attach listeners and are kept in no field, so
    // unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.llClear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llPaper, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the nine fields assigned in bind, so the activity stops holding its views; a
   * field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.stvNode = null;
    target.stvShowMe = null;
    target.tvCount1 = null;
    target.tvCount2 = null;
    target.tvCount3 = null;
    target.tvCount4 = null;
  }
}
