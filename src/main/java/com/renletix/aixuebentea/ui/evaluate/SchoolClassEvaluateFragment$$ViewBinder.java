/*
 * Connects SchoolClassEvaluateFragment's view fields and its click handler to the inflated layout.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on the target. It then attaches click listeners to imgPre, imgNext and llTimeType, and
 * all three forward to the same target.onClick. unbind nulls the twelve stored fields so the
 * fragment no longer holds those views.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.progress.CircleProgressView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SchoolClassEvaluateFragment$$ViewBinder<T extends SchoolClassEvaluateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if the id is not in the inflated layout, and the
    // quoted text names the member in that error, so every id used here must exist in the
    // fragment's layout.
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = (View) finder.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.progressView = (CircleProgressView) finder.castView(view, R.id.progressView, "field 'progressView'");
    view = (View) finder.findRequiredView(source, R.id.tvTotalScore, "field 'tvTotalScore'");
    target.tvTotalScore = (TextView) finder.castView(view, R.id.tvTotalScore, "field 'tvTotalScore'");
    view = (View) finder.findRequiredView(source, R.id.tvPositiveScore, "field 'tvPositiveScore'");
    target.tvPositiveScore = (TextView) finder.castView(view, R.id.tvPositiveScore, "field 'tvPositiveScore'");
    view = (View) finder.findRequiredView(source, R.id.tvNegativeScore, "field 'tvNegativeScore'");
    target.tvNegativeScore = (TextView) finder.castView(view, R.id.tvNegativeScore, "field 'tvNegativeScore'");
    view = (View) finder.findRequiredView(source, R.id.tvTextCount, "field 'tvTextCount'");
    target.tvTextCount = (TextView) finder.castView(view, R.id.tvTextCount, "field 'tvTextCount'");
    view = (View) finder.findRequiredView(source, R.id.tvTimeType, "field 'tvTimeType'");
    target.tvTimeType = (TextView) finder.castView(view, R.id.tvTimeType, "field 'tvTimeType'");
    view = (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // The description names both the field and the method because this one view feeds both; the
    // same lookup result is used for the cast and for the listener.
    view = (View) finder.findRequiredView(source, R.id.imgPre, "field 'imgPre' and method 'onClick'");
    target.imgPre = (ImageView) finder.castView(view, R.id.imgPre, "field 'imgPre'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, and that flag is shared by all such listeners, so a quick double tap on the
    // arrows steps the range only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
    target.imgNext = (ImageView) finder.castView(view, R.id.imgNext, "field 'imgNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llTimeType gets a click handler but no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.llTimeType, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fragment's references are dropped here; the listeners set in bind stay on the
    // views.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.progressView = null;
    target.tvTotalScore = null;
    target.tvPositiveScore = null;
    target.tvNegativeScore = null;
    target.tvTextCount = null;
    target.tvTimeType = null;
    target.tvTime = null;
    target.imgPre = null;
    target.imgNext = null;
  }
}
