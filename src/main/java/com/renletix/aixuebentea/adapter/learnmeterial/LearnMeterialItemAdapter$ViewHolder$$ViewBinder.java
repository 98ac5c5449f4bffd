/*
 * Connects an editable row's views to its holder. bind looks up eleven views by id in the source,
 * casts each one to its field's type and stores it on the target holder. unbind clears the same
 * eleven fields.
 */
package com.renletix.aixuebentea.adapter.learnmeterial;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LearnMeterialItemAdapter$ViewHolder$$ViewBinder<T extends LearnMeterialItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind time, and the
    // quoted text names the field.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.fmFile, "field 'fmFile'");
    target.fmFile = finder.castView(view, R.id.fmFile, "field 'fmFile'");
    view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.imagePlay, "field 'imagePlay'");
    target.imagePlay = finder.castView(view, R.id.imagePlay, "field 'imagePlay'");
    // The four row action views are bound the same way; the adapter later attaches the add, move
    // and remove listeners to them.
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'");
    target.tvUp = finder.castView(view, R.id.tvUp, "field 'tvUp'");
    view = finder.findRequiredView(source, R.id.tvDown, "field 'tvDown'");
    target.tvDown = finder.castView(view, R.id.tvDown, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.tvRemove, "field 'tvRemove'");
    target.tvRemove = finder.castView(view, R.id.tvRemove, "field 'tvRemove'");
  }

  /**
   * Setting each field to null drops the holder's hold on the row's views; nothing else is undone.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.etContent = null;
    target.imgPhoto = null;
    target.fmFile = null;
    target.ivPicture = null;
    target.ivClose = null;
    target.imagePlay = null;
    target.tvAdd = null;
    target.tvUp = null;
    target.tvDown = null;
    target.tvRemove = null;
  }
}
