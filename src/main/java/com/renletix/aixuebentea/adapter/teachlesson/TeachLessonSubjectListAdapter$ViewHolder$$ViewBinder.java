/*
 * Binds the subject row holder's name and count text views by resource id through ButterKnife's
 * ViewBinder. Both views are required, and unbind nulls the same two fields, so the two methods
 * must list the same fields.
 */
package com.renletix.aixuebentea.adapter.teachlesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeachLessonSubjectListAdapter$ViewHolder$$ViewBinder<T extends TeachLessonSubjectListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvCount = null;
  }
}
