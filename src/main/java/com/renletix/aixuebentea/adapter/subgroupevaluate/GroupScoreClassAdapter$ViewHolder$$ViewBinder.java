/*
 * Binds the text, tvScore and llBg views of a group score row into
 * GroupScoreClassAdapter.ViewHolder, and nulls them on unbind.
 */
package com.renletix.aixuebentea.adapter.subgroupevaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class GroupScoreClassAdapter$ViewHolder$$ViewBinder<T extends GroupScoreClassAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws for any id missing from group_score_class_item; each view is cast to
   * its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.llBg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.llBg, "field 'llBg'");
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.tvScore = null;
    target.llBg = null;
  }
}
