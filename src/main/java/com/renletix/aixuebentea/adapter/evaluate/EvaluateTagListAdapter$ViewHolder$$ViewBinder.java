/*
 * Copies the four views of one evaluation tag row, three labels and the delete area, into the
 * holder's fields and clears them again. bind resolves each id under source through the finder,
 * which requires the view to be present, then casts it to the field's type. unbind sets every
 * field back to null so the holder drops its view references.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class EvaluateTagListAdapter$ViewHolder$$ViewBinder<T extends EvaluateTagListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPositiveCount, "field 'tvPositiveCount'");
    target.tvPositiveCount = finder.castView(view, R.id.tvPositiveCount, "field 'tvPositiveCount'");
    view = finder.findRequiredView(source, R.id.tvNegativeCount, "field 'tvNegativeCount'");
    target.tvNegativeCount = finder.castView(view, R.id.tvNegativeCount, "field 'tvNegativeCount'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPositiveCount = null;
    target.tvNegativeCount = null;
    target.llDelete = null;
  }
}
