/*
 * Connects the five fields of an OpenClassScoreAdapter row holder (three TextViews, the score
 * EditText and the nested check list) to a row's views, and releases them. The holder
 * constructor's ButterKnife.bind call reaches bind, and unbind clears what bind set.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class OpenClassScoreAdapter$ViewHolder$$ViewBinder<T extends OpenClassScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view, so a missing id fails with the quoted field name.
   * castView gives etScore and lvCheck their own widget types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTargetName, "field 'tvTargetName'");
    target.tvTargetName = finder.castView(view, R.id.tvTargetName, "field 'tvTargetName'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.etScore, "field 'etScore'");
    target.etScore = finder.castView(view, R.id.etScore, "field 'etScore'");
    view = finder.findRequiredView(source, R.id.lvCheck, "field 'lvCheck'");
    target.lvCheck = finder.castView(view, R.id.lvCheck, "field 'lvCheck'");
  }

  /**
   * Only the field references are nulled; the text watcher added to etScore by the adapter stays
   * on the view.
   */
  @Override public void unbind(T target) {
    target.tvTargetName = null;
    target.tvScore = null;
    target.tvName = null;
    target.etScore = null;
    target.lvCheck = null;
  }
}
