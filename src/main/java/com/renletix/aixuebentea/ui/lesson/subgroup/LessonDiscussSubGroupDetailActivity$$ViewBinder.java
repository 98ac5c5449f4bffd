/*
 * Binds the views of LessonDiscussSubGroupDetailActivity's layout to that activity's fields and
 * routes clicks from three of them to its onClick. bind looks up each id in the source, casts the
 * view to the field's declared type and assigns it. tvPre, tvNext and tvTag also get a listener
 * that forwards to target.onClick, where the id decides the action. unbind sets the same eleven
 * fields back to null.
 */
package com.renletix.aixuebentea.ui.lesson.subgroup;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LessonDiscussSubGroupDetailActivity$$ViewBinder<T extends LessonDiscussSubGroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the description string is
    // used only in that error message, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    // castView takes its target type from the field being assigned; a layout view of a different
    // class fails here, not later in the activity.
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClick'");
    target.tvPre = finder.castView(view, R.id.tvPre, "field 'tvPre'");
    // DebouncingOnClickListener swallows clicks that arrive before it re-arms on the next
    // main-thread pass, so a fast double tap on tvPre moves back only one question.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    // Despite its prefix, tvQuestionContent is a WebView in the activity, so the view with this id
    // must be a WebView for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tvQuestionContent, "field 'tvQuestionContent'");
    target.tvQuestionContent = finder.castView(view, R.id.tvQuestionContent, "field 'tvQuestionContent'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag' and method 'onClick'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
    target.imgTag = finder.castView(view, R.id.imgTag, "field 'imgTag'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners attached in bind remain on the
    // views themselves.
    target.tvName = null;
    target.tvType = null;
    target.tvPre = null;
    target.tvNext = null;
    target.tvNumber = null;
    target.tvQuestionContent = null;
    target.listView = null;
    target.mLlStateful = null;
    target.refreshLayout = null;
    target.tvTag = null;
    target.imgTag = null;
  }
}
