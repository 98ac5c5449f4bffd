/*
 * Connects the six row views of an offline question item to the fields of
 * PaperOfflineQuestionAdapter.ViewHolder and releases them. ButterKnife.bind in the holder's
 * constructor reaches bind, and unbind nulls the same six fields.
 */
package com.renletix.aixuebentea.adapter.paperoffline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PaperOfflineQuestionAdapter$ViewHolder$$ViewBinder<T extends PaperOfflineQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * ivQuestionFile is cast to ImageView and the other five to TextView. In ButterKnife a missing
   * id or a wrong view type raises an error here instead of yielding null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivQuestionFile, "field 'ivQuestionFile'");
    target.ivQuestionFile = finder.castView(view, R.id.ivQuestionFile, "field 'ivQuestionFile'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvMarkDate, "field 'tvMarkDate'");
    target.tvMarkDate = finder.castView(view, R.id.tvMarkDate, "field 'tvMarkDate'");
    view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.tvImgCount, "field 'tvImgCount'");
    target.tvImgCount = finder.castView(view, R.id.tvImgCount, "field 'tvImgCount'");
  }

  /**
   * Nulls every field set by bind, so the holder keeps no row views.
   */
  @Override public void unbind(T target) {
    target.ivQuestionFile = null;
    target.tvUserName = null;
    target.tvDate = null;
    target.tvMarkDate = null;
    target.tvMark = null;
    target.tvImgCount = null;
  }
}
