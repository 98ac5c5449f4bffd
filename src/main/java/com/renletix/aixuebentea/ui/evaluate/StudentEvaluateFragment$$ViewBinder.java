/*
 * Binds the student evaluation fragment's views from its inflated layout. Each required view is
 * looked up by id, cast to the type of its field and stored on the target. The two arrow images
 * and the time-type row get click listeners that forward to target.onClick. unbind clears the same
 * fields, so after it runs the fragment must not use them.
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

public class StudentEvaluateFragment$$ViewBinder<T extends StudentEvaluateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for the three views that need a listener as well as, or instead of, a
    // field.
    View view;
    // The quoted descriptions only feed the messages these calls report when a view is missing
    // from the layout or has the wrong type.
    target.listview = finder.castView(finder.<View>findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView(finder.<View>findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.progressView = finder.castView(finder.<View>findRequiredView(source, R.id.progressView, "field 'progressView'"), R.id.progressView, "field 'progressView'");
    target.tvTotalScore = finder.castView(finder.<View>findRequiredView(source, R.id.tvTotalScore, "field 'tvTotalScore'"), R.id.tvTotalScore, "field 'tvTotalScore'");
    target.tvPositiveScore = finder.castView(finder.<View>findRequiredView(source, R.id.tvPositiveScore, "field 'tvPositiveScore'"), R.id.tvPositiveScore, "field 'tvPositiveScore'");
    target.tvNegativeScore = finder.castView(finder.<View>findRequiredView(source, R.id.tvNegativeScore, "field 'tvNegativeScore'"), R.id.tvNegativeScore, "field 'tvNegativeScore'");
    target.tvTextCount = finder.castView(finder.<View>findRequiredView(source, R.id.tvTextCount, "field 'tvTextCount'"), R.id.tvTextCount, "field 'tvTextCount'");
    target.tvTimeType = finder.castView(finder.<View>findRequiredView(source, R.id.tvTimeType, "field 'tvTimeType'"), R.id.tvTimeType, "field 'tvTimeType'");
    target.tvTime = finder.castView(finder.<View>findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    // The looked-up view is kept in a local because it serves as both the field value and the
    // click target.
    view = finder.<View>findRequiredView(source, R.id.imgPre, "field 'imgPre' and method 'onClick'");
    target.imgPre = finder.castView(view, R.id.imgPre, "field 'imgPre'");
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick, which passes the
    // tapped view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
    target.imgNext = finder.castView(view, R.id.imgNext, "field 'imgNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row has no field on the fragment, so it is only looked up to attach the listener.
    view = finder.<View>findRequiredView(source, R.id.llTimeType, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views themselves.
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
