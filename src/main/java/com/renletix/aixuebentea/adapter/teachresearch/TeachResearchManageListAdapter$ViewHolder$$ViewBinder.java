/*
 * Binds each view of a management list row to the matching field of
 * TeachResearchManageListAdapter.ViewHolder, and clears those fields again. bind looks up every id
 * in the source through the ButterKnife finder, requires the view to exist, and casts it to the
 * field's declared type. unbind sets the same fifteen fields to null so the holder no longer
 * refers to the row's views. The ids here must stay in step with the @Bind fields in the holder
 * and with the ids in the row layout.
 */
package com.renletix.aixuebentea.adapter.teachresearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * The bound on T lets this binder fill the holder or any subclass of it, because it only writes
 * fields declared on the holder.
 */
public class TeachResearchManageListAdapter$ViewHolder$$ViewBinder<T extends TeachResearchManageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local view is reused for each lookup. findRequiredView fails on an id that is not in
    // the source, and names the quoted field in its message, rather than leaving the field null.
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    // castView checks the found view against the field's type, so a layout that puts a different
    // widget under this id fails here instead of later.
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'");
    target.tvPublish = finder.castView(view, R.id.tvPublish, "field 'tvPublish'");
    view = finder.findRequiredView(source, R.id.tvNewTimGroup, "field 'tvNewTimGroup'");
    target.tvNewTimGroup = finder.castView(view, R.id.tvNewTimGroup, "field 'tvNewTimGroup'");
    view = finder.findRequiredView(source, R.id.tvChat, "field 'tvChat'");
    target.tvChat = finder.castView(view, R.id.tvChat, "field 'tvChat'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.llDetail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.llDetail, "field 'llDetail'");
    view = finder.findRequiredView(source, R.id.llFeedback, "field 'llFeedback'");
    target.llFeedback = finder.castView(view, R.id.llFeedback, "field 'llFeedback'");
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.tvCopy, "field 'tvCopy'");
    target.tvCopy = finder.castView(view, R.id.tvCopy, "field 'tvCopy'");
    view = finder.findRequiredView(source, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
    target.tvFeedbackCount = finder.castView(view, R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
  }

  /**
   * After unbind every field below is null, so the holder must not be used to fill a row until it
   * is bound again.
   */
  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvUserName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvSubject = null;
    target.tvPublish = null;
    target.tvNewTimGroup = null;
    target.tvChat = null;
    target.tvTime = null;
    target.llDetail = null;
    target.llFeedback = null;
    target.llEdit = null;
    target.llDelete = null;
    target.tvCopy = null;
    target.tvFeedbackCount = null;
  }
}
