/*
 * Binds the activity's seven view fields to the views with the matching ids in the given source.
 * It also routes clicks on the two selector text views to the activity's onClick. bind must run
 * before the activity touches any of these fields. unbind sets every one of them back to null, so
 * any later access gets a null reference.
 */
package com.renletix.aixuebentea.ui.homework;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class HomeworkCourseQuestionActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.homework.HomeworkCourseQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes binding fail at once if the layout lacks this id, and the quoted
    // description names the field in the error. A missing view is not left as a null field for
    // later.
    view = finder.findRequiredView(source, R.id.stvCourse, "field 'stvCourse' and method 'onClick'");
    target.stvCourse = finder.castView(view, R.id.stvCourse, "field 'stvCourse'");
    // The debouncing listener drops rapid repeated taps, so a double tap opens one selection
    // dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stvQuestion, "field 'stvQuestion' and method 'onClick'");
    target.stvQuestion = finder.castView(view, R.id.stvQuestion, "field 'stvQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These five views get no listener here. The activity sets the search box's own click and
    // editor-action listeners in initSearchView.
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    target.llQuestion = finder.castView(finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'"), R.id.llQuestion, "field 'llQuestion'");
    target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same set that bind filled, so the views are not kept alive through
    // the activity.
    target.stvCourse = null;
    target.stvQuestion = null;
    target.etSearch = null;
    target.llQuestion = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
