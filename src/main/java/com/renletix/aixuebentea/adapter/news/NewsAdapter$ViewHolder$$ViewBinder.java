/*
 * Connects the fields of a news row's ViewHolder to the views inside one inflated row, and
 * releases them again. bind looks up each of the nine views by id in the source and casts it to
 * the field's declared type before storing it on the target. unbind sets the same nine fields back
 * to null. The ids must match the @Bind annotations on NewsAdapter.ViewHolder and the row layout,
 * because a required view that is not found makes the lookup throw instead of leaving the field
 * null.
 */
package com.renletix.aixuebentea.adapter.news;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class NewsAdapter$ViewHolder$$ViewBinder<T extends NewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds a view and then casts it. The "field '...'" text only names the
   * field in the failure message. Casting a view to the wrong widget type also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvWatchCount, "field 'tvWatchCount'");
    target.tvWatchCount = finder.castView(view, R.id.tvWatchCount, "field 'tvWatchCount'");
    view = finder.findRequiredView(source, R.id.tvTodayNews, "field 'tvTodayNews'");
    target.tvTodayNews = finder.castView(view, R.id.tvTodayNews, "field 'tvTodayNews'");
    view = finder.findRequiredView(source, R.id.tvUpCount, "field 'tvUpCount'");
    target.tvUpCount = finder.castView(view, R.id.tvUpCount, "field 'tvUpCount'");
    view = finder.findRequiredView(source, R.id.imgNews, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.imgNews, "field 'imgNews'");
  }

  /**
   * Clears every field that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvWatchCount = null;
    target.tvTodayNews = null;
    target.tvUpCount = null;
    target.imgNews = null;
  }
}
