/*
 * Connects the five view fields of a SubGroupListAdapter.ViewHolder to the matching views inside a
 * list row, and clears them again on unbind. bind looks up each id through the ButterKnife Finder
 * and casts the view to the field's type. unbind nulls the same five fields, so the holder no
 * longer refers to the row's views.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SubGroupListAdapter$ViewHolder$$ViewBinder<T extends SubGroupListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the row lacks this id, and the quoted string names the field in
    // that error. castView uses the same string if the view is not of the expected type.
    view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
    target.tvGroup = (TextView) finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.tvMemberName, "field 'tvMemberName'");
    target.tvMemberName = (TextView) finder.castView(view, R.id.tvMemberName, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.llMember, "field 'llMember'");
    target.llMember = (LinearLayout) finder.castView(view, R.id.llMember, "field 'llMember'");
    view = finder.findRequiredView(source, R.id.llError, "field 'llError'");
    target.llError = (LinearLayout) finder.castView(view, R.id.llError, "field 'llError'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = (TextView) finder.castView(view, R.id.tvScore, "field 'tvScore'");
  }

  @Override public void unbind(T target) {
    target.tvGroup = null;
    target.tvMemberName = null;
    target.llMember = null;
    target.llError = null;
    target.tvScore = null;
  }
}
