/*
 * Fills the fields of SchoolClassListAdapter.ViewHolder from an inflated row. bind finds each of
 * seven required ids in source and casts it into the field with the same name, and unbind nulls
 * those seven fields so the holder stops referring to the row's views.
 */
package com.renletix.aixuebentea.adapter.schoolclass;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SchoolClassListAdapter$ViewHolder$$ViewBinder<T extends SchoolClassListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    // The five layouts from llSync onward are the row's action controls. Each must exist in the
    // layout, or binding fails with an error that names the field.
    view = finder.findRequiredView(source, R.id.llSync, "field 'llSync'");
    target.llSync = finder.castView(view, R.id.llSync, "field 'llSync'");
    view = finder.findRequiredView(source, R.id.llSubGroup, "field 'llSubGroup'");
    target.llSubGroup = finder.castView(view, R.id.llSubGroup, "field 'llSubGroup'");
    view = finder.findRequiredView(source, R.id.llLeader, "field 'llLeader'");
    target.llLeader = finder.castView(view, R.id.llLeader, "field 'llLeader'");
    view = finder.findRequiredView(source, R.id.llMaster, "field 'llMaster'");
    target.llMaster = finder.castView(view, R.id.llMaster, "field 'llMaster'");
    view = finder.findRequiredView(source, R.id.llBook, "field 'llBook'");
    target.llBook = finder.castView(view, R.id.llBook, "field 'llBook'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvCount = null;
    target.llSync = null;
    target.llSubGroup = null;
    target.llLeader = null;
    target.llMaster = null;
    target.llBook = null;
  }
}
