/*
 * Wires the six views of a student space list row into StudentSpaceEditAdapter.ViewHolder through
 * ButterKnife, and clears those references again on unbind.
 */
package com.renletix.aixuebentea.adapter.studentspace;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentSpaceEditAdapter$ViewHolder$$ViewBinder<T extends StudentSpaceEditAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by its id in the source and cast to the type of the holder field it
   * fills. findRequiredView throws when an id is absent, so every id here must exist in the
   * student_space_edit_list_item layout that the adapter inflates.
   */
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
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
  }

  /**
   * Nulls every bound field so the holder keeps no view references after unbinding; the views
   * themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.imgNews = null;
    target.ivMore = null;
    target.llPreview = null;
    target.tvStatus = null;
  }
}
