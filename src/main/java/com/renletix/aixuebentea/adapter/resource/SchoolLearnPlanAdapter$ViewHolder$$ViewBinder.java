/*
 * Binds the nine views of a SchoolLearnPlanAdapter.ViewHolder by finding each one by id in the
 * source and casting it to that field's type. unbind clears the same nine fields, so a field added
 * to the holder needs a matching line in both bind and unbind. findRequiredView is the required
 * form of the lookup, so a row layout without one of these ids fails during bind, and the quoted
 * field text in the message names the missing field.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SchoolLearnPlanAdapter$ViewHolder$$ViewBinder<T extends SchoolLearnPlanAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines reuses the single view local. The lookup result goes to castView, which
   * returns it typed to the receiving field, so a view whose class differs from the field type
   * fails here and not later in the adapter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgCollect, "field 'imgCollect'");
    target.imgCollect = finder.castView(view, R.id.imgCollect, "field 'imgCollect'");
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tvUser, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvIsShare, "field 'tvIsShare'");
    target.tvIsShare = finder.castView(view, R.id.tvIsShare, "field 'tvIsShare'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, R.id.btnDownload, "field 'btnDownload'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer keeps references to the row's views
   * once it is unbound.
   */
  @Override public void unbind(T target) {
    target.imgCollect = null;
    target.tvCourseName = null;
    target.tvUser = null;
    target.tvSubjectName = null;
    target.tvIsShare = null;
    target.tvNodeName = null;
    target.btnEdit = null;
    target.btnDownload = null;
    target.btnDelete = null;
  }
}
