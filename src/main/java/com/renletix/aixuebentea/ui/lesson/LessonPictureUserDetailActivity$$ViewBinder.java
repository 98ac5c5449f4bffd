/*
 * Fills the activity's view fields from its layout and routes taps on the tag text to the
 * activity's onClick. bind looks up each id in source, checks each view's type and stores it on
 * the target. unbind clears the same fields.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LessonPictureUserDetailActivity$$ViewBinder<T extends LessonPictureUserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the description when the id is absent, and
    // castView checks the view's type; the description strings appear only in those error
    // messages.
    target.tvName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvType = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.listView = (XUIWrapContentListView) finder.castView((View)finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.mLlStateful = (StatefulLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    View view;
    // The tag view is held in a local so that one lookup both fills tvTag and receives the click
    // listener, which is why its description names both.
    view = (View)finder.findRequiredView(source, R.id.tvTag, "field 'tvTag' and method 'onClick'");
    target.tvTag = (TextView) finder.castView(view, R.id.tvTag, "field 'tvTag'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so fast taps
    // on the tag text lead to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgTag = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'"), R.id.imgTag, "field 'imgTag'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field leaves the activity holding no view references once unbound; the
    // listener set on tvTag is not removed here.
    target.tvName = null;
    target.tvType = null;
    target.listView = null;
    target.mLlStateful = null;
    target.refreshLayout = null;
    target.tvTag = null;
    target.imgTag = null;
  }
}
