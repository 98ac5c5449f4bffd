/*
 * Fills the three TextView fields of an OnlineFormStudentListAdapter.ViewHolder from a row view
 * when ButterKnife.bind runs on the holder, and sets them back to null in unbind.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class OnlineFormStudentListAdapter$ViewHolder$$ViewBinder<T extends OnlineFormStudentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field description if the id is missing from the row,
    // and castView fails if the view is not a TextView.
    target.tvName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'"));
    target.tvEdit = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'"), R.id.tvEdit, "field 'tvEdit'"));
    target.tvDel = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDel, "field 'tvDel'"), R.id.tvDel, "field 'tvDel'"));
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvEdit = null;
    target.tvDel = null;
  }
}
