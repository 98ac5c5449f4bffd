/*
 * Assigns tvName, tvCount and tvTime of an AiFragment from the view hierarchy by id, casting each
 * to TextView, and clears them on unbind. The quoted field name only labels the field in the
 * exception text.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * Binds the AI item's texts. findRequiredView throws if an id is missing, and unbind nulls the fields.
 */
public class AiFragment$$ViewBinder<T extends AiFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
  }

  /**
   * Reached through ButterKnife.unbind in AiFragment.onDestroyView.
   */
  public void unbind(T target) {
    target.tvName = null;
    target.tvCount = null;
    target.tvTime = null;
  }
}
