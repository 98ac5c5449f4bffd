/*
 * Binds the class space edit row's title and content labels, thumbnail image, more icon and
 * preview layout to views in a source. Each view is looked up by id and cast to its field's type,
 * and unbind nulls the same five fields. A source without any of these ids makes binding fail with
 * an exception describing that field.
 */
package com.renletix.aixuebentea.adapter.classspace;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ClassSpaceEditAdapter$ViewHolder$$ViewBinder<T extends ClassSpaceEditAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
      target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
      view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
      target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
      view = finder.findRequiredView(source, R.id.imgNews, "field 'imgNews'");
      target.imgNews = finder.castView(view, R.id.imgNews, "field 'imgNews'");
      view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
      target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
      view = finder.findRequiredView(source, R.id.llPreview, "field 'llPreview'");
      target.llPreview = finder.castView(view, R.id.llPreview, "field 'llPreview'");
    }

    /**
     * Every field that bind assigns must be cleared here too, or the holder keeps referencing
     * views of a row it no longer serves.
     */
    @Override public void unbind(T target) {
      target.tvTitle = null;
      target.tvContent = null;
      target.imgNews = null;
      target.ivMore = null;
      target.llPreview = null;
    }
  }
