/*
 * Fills the ten view fields of EvaluateGroupListAdapter.ViewHolder from a row's view tree and
 * clears them on unbind. bind treats each field the same way. findRequiredView looks up the id and
 * fails with the quoted field name when the view is missing. castView then converts the view to
 * the type the holder declares for that field. The layout must therefore contain every one of
 * these ids with a compatible widget. Ids and field names match one to one, so renaming a field or
 * id in the holder has to be mirrored here.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class EvaluateGroupListAdapter$ViewHolder$$ViewBinder<T extends EvaluateGroupListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvOpen, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.tvOpen, "field 'tvOpen'");
    view = finder.findRequiredView(source, R.id.tvDefault, "field 'tvDefault'");
    target.tvDefault = finder.castView(view, R.id.tvDefault, "field 'tvDefault'");
    view = finder.findRequiredView(source, R.id.llOpen, "field 'llOpen'");
    target.llOpen = finder.castView(view, R.id.llOpen, "field 'llOpen'");
    view = finder.findRequiredView(source, R.id.llDefault, "field 'llDefault'");
    target.llDefault = finder.castView(view, R.id.llDefault, "field 'llDefault'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvSchoolClass, "field 'tvSchoolClass'");
    target.tvSchoolClass = finder.castView(view, R.id.tvSchoolClass, "field 'tvSchoolClass'");
    view = finder.findRequiredView(source, R.id.tvChat, "field 'tvChat'");
    target.tvChat = finder.castView(view, R.id.tvChat, "field 'tvChat'");
    view = finder.findRequiredView(source, R.id.llEvaluate, "field 'llEvaluate'");
    target.llEvaluate = finder.castView(view, R.id.llEvaluate, "field 'llEvaluate'");
  }

  /**
   * Nulls every field that bind assigned, so the holder no longer keeps references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSubjectName = null;
    target.tvOpen = null;
    target.tvDefault = null;
    target.llOpen = null;
    target.llDefault = null;
    target.tvCount = null;
    target.tvSchoolClass = null;
    target.tvChat = null;
    target.llEvaluate = null;
  }
}
