/*
 * Looks up each of PointOperateActivity's views by id and wires its clicks. bind finds every
 * required view in source, casts it to its field's type and stores it on target. For
 * llMultipleChoose, llSelectAll, tvMultipleMinusScore and tvCancel, bind also installs a
 * debouncing click listener that forwards to target.onClick. unbind sets the same view fields back
 * to null. bind has to run before the activity reads any of these fields.
 */
package com.renletix.aixuebentea.ui.point;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class PointOperateActivity$$ViewBinder<T extends PointOperateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the field or method that needs the view, so ButterKnife's
   * error for a missing required view can say which one it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"), R.id.titlebar, "field 'mTitleBar'");
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.lvDorm = finder.castView((View) finder.findRequiredView(source, R.id.lvDorm, "field 'lvDorm'"), R.id.lvDorm, "field 'lvDorm'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.etSerarch = finder.castView((View) finder.findRequiredView(source, R.id.etSerarch, "field 'etSerarch'"), R.id.etSerarch, "field 'etSerarch'");
    // This reused local holds the views that also get a click listener, so each of them is looked
    // up once for both the field and the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.llMultipleChoose, "field 'llMultipleChoose' and method 'onClick'");
    target.llMultipleChoose = finder.castView(view, R.id.llMultipleChoose, "field 'llMultipleChoose'");
    // A debouncing listener drops a click that arrives right after one it has just accepted, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMultipleChooseEdit = finder.castView((View) finder.findRequiredView(source, R.id.llMultipleChooseEdit, "field 'llMultipleChooseEdit'"), R.id.llMultipleChooseEdit, "field 'llMultipleChooseEdit'");
    view = (View) finder.findRequiredView(source, R.id.llSelectAll, "field 'llSelectAll' and method 'onClick'");
    target.llSelectAll = finder.castView(view, R.id.llSelectAll, "field 'llSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgChoose = finder.castView((View) finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'"), R.id.imgChoose, "field 'imgChoose'");
    // A click on the minus-score button goes to onClick, which gathers the checked ids for
    // whichever tab is showing.
    view = (View) finder.findRequiredView(source, R.id.tvMultipleMinusScore, "field 'tvMultipleMinusScore' and method 'onClick'");
    target.tvMultipleMinusScore = finder.castView(view, R.id.tvMultipleMinusScore, "field 'tvMultipleMinusScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTab = finder.castView((View) finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'");
    target.llGroupView = finder.castView((View) finder.findRequiredView(source, R.id.llGroupView, "field 'llGroupView'"), R.id.llGroupView, "field 'llGroupView'");
    // tvCancel is fetched only for its click listener; target has no field for it, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the thirteen fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.listview = null;
    target.lvDorm = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etSerarch = null;
    target.llMultipleChoose = null;
    target.llMultipleChooseEdit = null;
    target.llSelectAll = null;
    target.imgChoose = null;
    target.tvMultipleMinusScore = null;
    target.llTab = null;
    target.llGroupView = null;
  }
}
