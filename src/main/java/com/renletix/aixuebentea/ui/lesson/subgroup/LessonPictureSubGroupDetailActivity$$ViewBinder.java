/*
 * Fills the activity's view fields from its layout by resource id and turns each missing view into
 * an error that quotes the field's name. It also routes clicks on the tag text view to the
 * activity's onClick. unbind clears every field set here, so the activity no longer holds the
 * views.
 */
package com.renletix.aixuebentea.ui.lesson.subgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LessonPictureSubGroupDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.subgroup.LessonPictureSubGroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.listView = (XUIWrapContentListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    View view;
    // tvTag is looked up once into a local so the same view both fills the field and receives the
    // click listener.
    view = (View) finder.findRequiredView(source, R.id.tvTag, "field 'tvTag' and method 'onClick'");
    target.tvTag = (TextView) finder.castView(view, R.id.tvTag, "field 'tvTag'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one fast
    // double tap sends one tag-change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgTag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'"), R.id.imgTag, "field 'imgTag'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound in bind is nulled here; a view added to bind needs a matching line here.
    target.tvName = null;
    target.tvType = null;
    target.listView = null;
    target.mLlStateful = null;
    target.refreshLayout = null;
    target.tvTag = null;
    target.imgTag = null;
  }
}
