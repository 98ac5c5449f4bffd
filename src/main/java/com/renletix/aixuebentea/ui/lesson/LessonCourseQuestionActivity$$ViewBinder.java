/*
 * Connects LessonCourseQuestionActivity's annotated fields to the views of its inflated layout,
 * and routes clicks on the question selector to the activity's onClick. bind must run after the
 * layout exists, and unbind clears every field that bind set.
 */
package com.renletix.aixuebentea.ui.lesson;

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

public class LessonCourseQuestionActivity$$ViewBinder<T extends LessonCourseQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.stvCourse = ((SuperTextView)finder.castView((View)finder.findRequiredView(source, R.id.stvCourse, "field 'stvCourse'"), R.id.stvCourse, "field 'stvCourse'"));
    View view;
    view = (View)finder.findRequiredView(source, R.id.stvQuestion, "field 'stvQuestion' and method 'onClick'");
    target.stvQuestion = ((SuperTextView)finder.castView(view, R.id.stvQuestion, "field 'stvQuestion'"));
    // A debouncing listener drops repeat clicks that arrive in quick succession, then passes the
    // clicked view on so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etSearch = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'"));
    target.listview = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'"));
    target.refreshLayout = ((SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'"));
    target.mLlStateful = ((StatefulLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'"));
    target.llQuestion = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'"), R.id.llQuestion, "field 'llQuestion'"));
  }

  @Override
  public void unbind(T target) {
    target.stvCourse = null;
    target.stvQuestion = null;
    target.etSearch = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.llQuestion = null;
  }
}
