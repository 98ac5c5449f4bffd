/*
 * Looks up each view of a published-paper list row by its resource id and stores it in the
 * matching field of a PaperAdapter.PublishViewHolder, then clears those fields again on unbind.
 * bind must run before any field is read, because the holder's fields start out null. unbind
 * returns them to that state so the holder no longer holds the row's views.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * The type parameter lets the same binder fill any subclass of PublishViewHolder. It only touches
 * the fourteen fields declared in PublishViewHolder.
 */
public class PaperAdapter$PublishViewHolder$$ViewBinder<T extends PaperAdapter.PublishViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is required. findRequiredView raises an error naming the quoted field if the id is
   * absent from source, and castView does the same if the view cannot be cast to the field's
   * declared type. A layout missing any of these ids therefore fails here, at bind time, rather
   * than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvHide, "field 'tvHide'");
    target.tvHide = finder.castView(view, R.id.tvHide, "field 'tvHide'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.paperName, "field 'paperName'");
    target.paperName = finder.castView(view, R.id.paperName, "field 'paperName'");
    view = finder.findRequiredView(source, R.id.paperQuestion, "field 'paperQuestion'");
    target.paperQuestion = finder.castView(view, R.id.paperQuestion, "field 'paperQuestion'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'");
    target.groupUser = finder.castView(view, R.id.groupUser, "field 'groupUser'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.llMark, "field 'llMark'");
    target.llMark = finder.castView(view, R.id.llMark, "field 'llMark'");
    view = finder.findRequiredView(source, R.id.llCount, "field 'llCount'");
    target.llCount = finder.castView(view, R.id.llCount, "field 'llCount'");
    view = finder.findRequiredView(source, R.id.tvMarkCount, "field 'tvMarkCount'");
    target.tvMarkCount = finder.castView(view, R.id.tvMarkCount, "field 'tvMarkCount'");
    view = finder.findRequiredView(source, R.id.tvUnFinishCount, "field 'tvUnFinishCount'");
    target.tvUnFinishCount = finder.castView(view, R.id.tvUnFinishCount, "field 'tvUnFinishCount'");
    view = finder.findRequiredView(source, R.id.llMarkCount, "field 'llMarkCount'");
    target.llMarkCount = finder.castView(view, R.id.llMarkCount, "field 'llMarkCount'");
    view = finder.findRequiredView(source, R.id.llUnFinishCount, "field 'llUnFinishCount'");
    target.llUnFinishCount = finder.castView(view, R.id.llUnFinishCount, "field 'llUnFinishCount'");
    view = finder.findRequiredView(source, R.id.tvFinished, "field 'tvFinished'");
    target.tvFinished = finder.castView(view, R.id.tvFinished, "field 'tvFinished'");
  }

  /**
   * Sets every field that bind assigned back to null, so nothing from the old row stays reachable
   * through the holder.
   */
  @Override public void unbind(T target) {
    target.tvHide = null;
    target.tvSubjectName = null;
    target.paperName = null;
    target.paperQuestion = null;
    target.endTime = null;
    target.groupUser = null;
    target.ivMore = null;
    target.llMark = null;
    target.llCount = null;
    target.tvMarkCount = null;
    target.tvUnFinishCount = null;
    target.llMarkCount = null;
    target.llUnFinishCount = null;
    target.tvFinished = null;
  }
}
