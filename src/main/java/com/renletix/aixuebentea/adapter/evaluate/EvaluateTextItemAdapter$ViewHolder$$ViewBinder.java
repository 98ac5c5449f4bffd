/*
 * Copies a text item row's name label and delete icon into the holder's fields and sets both back
 * to null on unbind. bind requires both ids to be present under source.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class EvaluateTextItemAdapter$ViewHolder$$ViewBinder<T extends EvaluateTextItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.imgDelete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.imgDelete, "field 'imgDelete'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.imgDelete = null;
  }
}
