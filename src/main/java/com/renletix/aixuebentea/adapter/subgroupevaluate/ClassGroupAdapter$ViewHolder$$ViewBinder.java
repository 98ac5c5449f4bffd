/*
 * Binds the four views of a class group row (text, llBg, tvScore, llScore) into
 * ClassGroupAdapter.ViewHolder by id, and clears those references on unbind.
 */
package com.renletix.aixuebentea.adapter.subgroupevaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ClassGroupAdapter$ViewHolder$$ViewBinder<T extends ClassGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws for any id missing from the class_group_item layout; castView assigns
   * the found view as the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.llBg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.llBg, "field 'llBg'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.llScore, "field 'llScore'");
    target.llScore = finder.castView(view, R.id.llScore, "field 'llScore'");
  }

  /**
   * Drops all four references so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.text = null;
    target.llBg = null;
    target.tvScore = null;
    target.llScore = null;
  }
}
