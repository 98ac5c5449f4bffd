/*
 * Binds the ranking screen's search box, group picker, list, refresh layout and stateful container
 * to the activity's fields by id, and sends clicks on the group picker to the activity's onClick.
 * Every lookup is required, so a missing id fails at bind time.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class TeachLessonExamScoreRankListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.teachlesson.TeachLessonExamScoreRankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.etSearch = finder.castView(finder.<View>findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    View view;
    view = finder.<View>findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
    target.stvGroup = finder.castView(view, R.id.stvGroup, "field 'stvGroup'");
    // The debouncing wrapper ignores a repeated click until the first one has been handled, so a
    // double tap does not open two group dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.listview = finder.castView(finder.<View>findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView(finder.<View>findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // After this, refreshLayout is null, and the activity's request callback checks for that
    // before touching it.
    target.etSearch = null;
    target.stvGroup = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
