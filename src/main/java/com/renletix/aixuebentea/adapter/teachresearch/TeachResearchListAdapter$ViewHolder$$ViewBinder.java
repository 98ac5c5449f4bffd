/*
 * Binds the eleven views of a teaching-research row holder by id when the holder's constructor
 * calls ButterKnife.bind, and nulls them all on unbind. Each findRequiredView call fails if the
 * layout lacks that id, and castView converts to the field's declared type: RadiusImageView for
 * the photo, LinearLayout for the three ll containers, TextView otherwise.
 */
package com.renletix.aixuebentea.adapter.teachresearch;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * The bound on T lets this binder fill the holder or any subclass of it.
 */
public class TeachResearchListAdapter$ViewHolder$$ViewBinder<T extends TeachResearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.imgPhoto = finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
    target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.tvSubject = finder.castView((View) finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'"), R.id.tvSubject, "field 'tvSubject'");
    target.llDetail = finder.castView((View) finder.findRequiredView(source, R.id.llDetail, "field 'llDetail'"), R.id.llDetail, "field 'llDetail'");
    target.llFeedback = finder.castView((View) finder.findRequiredView(source, R.id.llFeedback, "field 'llFeedback'"), R.id.llFeedback, "field 'llFeedback'");
    target.llAllFeedback = finder.castView((View) finder.findRequiredView(source, R.id.llAllFeedback, "field 'llAllFeedback'"), R.id.llAllFeedback, "field 'llAllFeedback'");
    target.tvChat = finder.castView((View) finder.findRequiredView(source, R.id.tvChat, "field 'tvChat'"), R.id.tvChat, "field 'tvChat'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvFeedbackCount = finder.castView((View) finder.findRequiredView(source, R.id.tvFeedbackCount, "field 'tvFeedbackCount'"), R.id.tvFeedbackCount, "field 'tvFeedbackCount'");
  }

  @Override
  public void unbind(T target) {

    // Unbind mirrors bind field for field, so each new binding needs a matching null here.
    target.imgPhoto = null;
    target.tvUserName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvSubject = null;
    target.llDetail = null;
    target.llFeedback = null;
    target.llAllFeedback = null;
    target.tvChat = null;
    target.tvTime = null;
    target.tvFeedbackCount = null;
  }
}
