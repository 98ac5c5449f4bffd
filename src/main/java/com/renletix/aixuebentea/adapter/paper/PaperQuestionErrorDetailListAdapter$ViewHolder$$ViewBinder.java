/*
 * Connects the three text fields of the answer detail row holder to the tvResult, tvName and
 * tvRate views of a row, failing if one is missing, and sets them back to null on unbind.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PaperQuestionErrorDetailListAdapter$ViewHolder$$ViewBinder<T extends PaperQuestionErrorDetailListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvRate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tvRate, "field 'tvRate'");
  }

  /**
   * Clears the same fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.tvResult = null;
    target.tvName = null;
    target.tvRate = null;
  }
}
