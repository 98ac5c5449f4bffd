/*
 * Binds the six view fields of the task note row holder, which are the photo, content, user name,
 * time, attachment block and attachment flow layout. It looks each one up by id under a source
 * root and clears all of them on unbind. Every lookup is required, so a layout lacking any id
 * makes bind fail instead of producing a null field.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskNoteAdapter$ViewHolder$$ViewBinder<T extends TaskNoteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the found view typed as the field expects, so the photo field gets the
    // rounded image view type directly.
    view = finder.findRequiredView(source, R.id.rivPhoto, "field 'rivPhoto'");
    target.rivPhoto = finder.castView(view, R.id.rivPhoto, "field 'rivPhoto'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tvUsername, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.llNoteFile, "field 'llNoteFile'");
    target.llNoteFile = finder.castView(view, R.id.llNoteFile, "field 'llNoteFile'");
    view = finder.findRequiredView(source, R.id.tfNoteFile, "field 'tfNoteFile'");
    target.tfNoteFile = finder.castView(view, R.id.tfNoteFile, "field 'tfNoteFile'");
  }

  /**
   * After this the holder's fields are all null and must not be used until bound again.
   */
  @Override public void unbind(T target) {
    target.rivPhoto = null;
    target.tvContent = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.llNoteFile = null;
    target.tfNoteFile = null;
  }
}
