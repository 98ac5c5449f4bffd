/*
 * Connects each field of a GroupListAdapter row holder to its view inside an inflated row, and
 * later clears those fields again. bind looks up every id through the finder, which treats each id
 * as required, then casts the found view to the field's declared type. unbind sets the same
 * eighteen fields back to null. The ViewHolder constructor in GroupListAdapter reaches this class
 * through ButterKnife.bind, so the ids here must stay in step with the holder's @Bind fields and
 * the row layout.
 */
package com.renletix.aixuebentea.adapter.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class GroupListAdapter$ViewHolder$$ViewBinder<T extends GroupListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder, when a row view is first inflated, and source is that row view. A
   * missing id makes binding fail here, with the quoted field name in the message, rather than
   * leaving a null field that would only fail later inside getView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each castView converts it to the type of the field it
    // fills, so the layout's view under each id must be of that type; for tvTim this is a
    // LinearLayout.
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvLock, "field 'tvLock'");
    target.tvLock = finder.castView(view, R.id.tvLock, "field 'tvLock'");
    view = finder.findRequiredView(source, R.id.tvOpen, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.tvOpen, "field 'tvOpen'");
    view = finder.findRequiredView(source, R.id.tvDefault, "field 'tvDefault'");
    target.tvDefault = finder.castView(view, R.id.tvDefault, "field 'tvDefault'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvSchoolClass, "field 'tvSchoolClass'");
    target.tvSchoolClass = finder.castView(view, R.id.tvSchoolClass, "field 'tvSchoolClass'");
    view = finder.findRequiredView(source, R.id.tvChat, "field 'tvChat'");
    target.tvChat = finder.castView(view, R.id.tvChat, "field 'tvChat'");
    view = finder.findRequiredView(source, R.id.tvTim, "field 'tvTim'");
    target.tvTim = finder.castView(view, R.id.tvTim, "field 'tvTim'");
    view = finder.findRequiredView(source, R.id.tvCloud, "field 'tvCloud'");
    target.tvCloud = finder.castView(view, R.id.tvCloud, "field 'tvCloud'");
    view = finder.findRequiredView(source, R.id.llOpen, "field 'llOpen'");
    target.llOpen = finder.castView(view, R.id.llOpen, "field 'llOpen'");
    view = finder.findRequiredView(source, R.id.llDefault, "field 'llDefault'");
    target.llDefault = finder.castView(view, R.id.llDefault, "field 'llDefault'");
    view = finder.findRequiredView(source, R.id.llChat, "field 'llChat'");
    target.llChat = finder.castView(view, R.id.llChat, "field 'llChat'");
    view = finder.findRequiredView(source, R.id.llCloud, "field 'llCloud'");
    target.llCloud = finder.castView(view, R.id.llCloud, "field 'llCloud'");
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.llStudent, "field 'llStudent'");
    target.llStudent = finder.castView(view, R.id.llStudent, "field 'llStudent'");
    view = finder.findRequiredView(source, R.id.llSubGroup, "field 'llSubGroup'");
    target.llSubGroup = finder.castView(view, R.id.llSubGroup, "field 'llSubGroup'");
  }

  /**
   * Drops every reference that bind set, in the same field order, so the holder no longer keeps
   * the row's views alive. Any field read after this call is null.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvSubjectName = null;
    target.tvLock = null;
    target.tvOpen = null;
    target.tvDefault = null;
    target.tvCount = null;
    target.tvSchoolClass = null;
    target.tvChat = null;
    target.tvTim = null;
    target.tvCloud = null;
    target.llOpen = null;
    target.llDefault = null;
    target.llChat = null;
    target.llCloud = null;
    target.llEdit = null;
    target.llDelete = null;
    target.llStudent = null;
    target.llSubGroup = null;
  }
}
