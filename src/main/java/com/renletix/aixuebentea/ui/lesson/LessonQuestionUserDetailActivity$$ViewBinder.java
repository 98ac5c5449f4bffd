/*
 * Connects the lesson question detail activity's annotated view fields to the views in its layout,
 * and routes clicks on three of those views into the activity's single onClick method. bind finds
 * each view by resource id through the Finder, casts it to the field's declared type and stores it
 * on the target. unbind clears the same fields afterwards. bind must run after the activity's
 * layout has been set, because every lookup is required and a missing id stops binding.
 */
package com.renletix.aixuebentea.ui.lesson;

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

public class LessonQuestionUserDetailActivity$$ViewBinder<T extends LessonQuestionUserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // With ButterKnife, findRequiredView throws when the id is absent, and the description text is
    // used only in that error message.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    // The description also names onClick because this view gets a click listener in addition to
    // the field assignment.
    view = finder.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClick'");
    target.tvPre = finder.castView(view, R.id.tvPre, "field 'tvPre'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled, so a quick double tap on Pre, Next or Tag reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which tells the views apart by their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgTag only shows the tag state and gets no listener; tag clicks are handled through tvTag.
    view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
    target.imgTag = finder.castView(view, R.id.imgTag, "field 'imgTag'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind set, in the same order; the click listeners stay attached to the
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
