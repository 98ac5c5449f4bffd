/*
 * Binds the audio task list screen's views to the fields of the target activity and wires two of
 * those views to its click handler. Each view is looked up by id and cast to the field's type. The
 * date field and the clear-date icon both forward taps to the activity's single onClick. unbind
 * clears the same six fields so the activity stops holding view references.
 */
package com.renletix.aixuebentea.ui.audiotask;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class AudioTaskListActivity$$ViewBinder<T extends AudioTaskListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    // The description names both the field and the onClick method, so a missing view reports both
    // in the lookup error.
    view = finder.findRequiredView(source, R.id.etDate, "field 'etDate' and method 'onClick'");
    target.etDate = finder.castView(view, R.id.etDate, "field 'etDate'");
    // The debouncing listener drops rapid repeat taps, so a double tap on the date field does not
    // open two date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgClearDate, "field 'imgClearDate' and method 'onClick'");
    target.imgClearDate = finder.castView(view, R.id.imgClearDate, "field 'imgClearDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled in the same set that bind filled; any field added to bind must also be
    // cleared here.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.etDate = null;
    target.imgClearDate = null;
    target.etSearch = null;
  }
}
