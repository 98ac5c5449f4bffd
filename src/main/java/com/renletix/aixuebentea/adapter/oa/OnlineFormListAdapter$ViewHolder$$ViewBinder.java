/*
 * Binds the online form row holder. bind looks up the state, form name, time, student count, item
 * count, item button and more icon by id in the row and casts each into its field, and unbind
 * clears all seven.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.renletix.aixuebentea.R;

public class OnlineFormListAdapter$ViewHolder$$ViewBinder<T extends OnlineFormListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws an exception naming the field if the row layout lacks that id. castView
    // fails the same way when the view is not of the field's declared type; for example, ivMore
    // must be an ImageView.
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvFormName, "field 'tvFormName'");
    target.tvFormName = finder.castView(view, R.id.tvFormName, "field 'tvFormName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvStudentCount, "field 'tvStudentCount'");
    target.tvStudentCount = finder.castView(view, R.id.tvStudentCount, "field 'tvStudentCount'");
    view = finder.findRequiredView(source, R.id.tvItemCount, "field 'tvItemCount'");
    target.tvItemCount = finder.castView(view, R.id.tvItemCount, "field 'tvItemCount'");
    view = finder.findRequiredView(source, R.id.tvItem, "field 'tvItem'");
    target.tvItem = finder.castView(view, R.id.tvItem, "field 'tvItem'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
  }

  @Override public void unbind(T target) {
    target.tvState = null;
    target.tvFormName = null;
    target.tvTime = null;
    target.tvStudentCount = null;
    target.tvItemCount = null;
    target.tvItem = null;
    target.ivMore = null;
  }
}
