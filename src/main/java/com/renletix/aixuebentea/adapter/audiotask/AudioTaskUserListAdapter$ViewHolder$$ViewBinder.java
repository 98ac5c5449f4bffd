/*
 * Binds the seven views of a student row in the audio-task user list to the holder's fields, and
 * releases them on unbind. The image field is named photo while its view id is imgPhoto. The
 * description strings passed to the finder use the field name, so an error about a missing
 * imgPhoto view mentions 'photo'.
 */
package com.renletix.aixuebentea.adapter.audiotask;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class AudioTaskUserListAdapter$ViewHolder$$ViewBinder<T extends AudioTaskUserListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id stops binding with an exception at that view, and the fields assigned before it
     * stay set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'");
      target.photo = finder.castView(view, R.id.imgPhoto, "field 'photo'");
      view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
      target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
      view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
      target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
      view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
      target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
      view = finder.findRequiredView(source, R.id.tvNotFinish, "field 'tvNotFinish'");
      target.tvNotFinish = finder.castView(view, R.id.tvNotFinish, "field 'tvNotFinish'");
      view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
      target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
      view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
      target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    }

    /**
     * Nulling every field lets the holder be kept without holding on to the row's view tree.
     */
    @Override public void unbind(T target) {
      target.photo = null;
      target.tvName = null;
      target.tvCode = null;
      target.tvClassName = null;
      target.tvNotFinish = null;
      target.tvShow = null;
      target.tvScore = null;
    }
  }
