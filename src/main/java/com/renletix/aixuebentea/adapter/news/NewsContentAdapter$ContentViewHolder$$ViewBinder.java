/*
 * Binds a news paragraph row's views onto NewsContentAdapter.ContentViewHolder: the add and clear
 * icons, the image, and the text container and its text. bind finds each view by id and casts it
 * to the field's type, failing if any is absent from the row layout. unbind sets all five fields
 * back to null.
 */
package com.renletix.aixuebentea.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class NewsContentAdapter$ContentViewHolder$$ViewBinder<T extends NewsContentAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. A wrong widget type for an id fails at the cast as well.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd'");
    target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    view = finder.findRequiredView(source, R.id.imgSrc, "field 'imgSrc'");
    target.imgSrc = finder.castView(view, R.id.imgSrc, "field 'imgSrc'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.imgClear, "field 'imgClear'");
    target.imgClear = finder.castView(view, R.id.imgClear, "field 'imgClear'");
  }

  @Override public void unbind(T target) {
    target.imgAdd = null;
    target.imgSrc = null;
    target.llContent = null;
    target.tvContent = null;
    target.imgClear = null;
  }
}
