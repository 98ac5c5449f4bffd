/*
 * Wires the ten TextView fields of an OpenClassListAdapter row holder to the views of a row, and
 * clears them again. ButterKnife.bind, called from the holder's constructor, finds this binder by
 * its class name and calls bind with the row view as the source. unbind is the matching release
 * step.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class OpenClassListAdapter$ViewHolder$$ViewBinder<T extends OpenClassListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps. findRequiredView looks the id up under source and fails
   * with an error quoting the given field description if the id is absent. castView then converts
   * the view to the field's type. A layout missing any of these ids therefore fails as soon as the
   * row holder is built.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvPath, "field 'tvPath'");
    target.tvPath = finder.castView(view, R.id.tvPath, "field 'tvPath'");
    view = finder.findRequiredView(source, R.id.tvDownload, "field 'tvDownload'");
    target.tvDownload = finder.castView(view, R.id.tvDownload, "field 'tvDownload'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tvScoreMark, "field 'tvScoreMark'");
    target.tvScoreMark = finder.castView(view, R.id.tvScoreMark, "field 'tvScoreMark'");
  }

  /**
   * Sets every bound field back to null so the holder stops referring to its row views; no view
   * itself is touched.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvPath = null;
    target.tvDownload = null;
    target.tvScore = null;
    target.tvContent = null;
    target.tvSubject = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvClassName = null;
    target.tvScoreMark = null;
  }
}
