/*
 * Wires the seven TextView fields of the feedback row holder to views in a given source, and
 * clears them again. bind looks up each view by its resource id and casts it to the field's
 * declared type. unbind sets the same seven fields back to null, so the holder stops referencing
 * the row's views.
 */
package com.renletix.aixuebentea.adapter.audiotask;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class AudioTaskUserFeedbackListAdapter$ViewHolder$$ViewBinder<T extends AudioTaskUserFeedbackListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife's findRequiredView throws an exception that quotes the given field description
     * when the id is absent from the source. A layout missing any of these ids therefore stops
     * binding at that view, and fields earlier in the sequence stay assigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
      target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
      view = finder.findRequiredView(source, R.id.tvOverall, "field 'tvOverall'");
      target.tvOverall = finder.castView(view, R.id.tvOverall, "field 'tvOverall'");
      view = finder.findRequiredView(source, R.id.tvPronunciation, "field 'tvPronunciation'");
      target.tvPronunciation = finder.castView(view, R.id.tvPronunciation, "field 'tvPronunciation'");
      view = finder.findRequiredView(source, R.id.tvIntegrity, "field 'tvIntegrity'");
      target.tvIntegrity = finder.castView(view, R.id.tvIntegrity, "field 'tvIntegrity'");
      view = finder.findRequiredView(source, R.id.tvFluency, "field 'tvFluency'");
      target.tvFluency = finder.castView(view, R.id.tvFluency, "field 'tvFluency'");
      view = finder.findRequiredView(source, R.id.tvPlay, "field 'tvPlay'");
      target.tvPlay = finder.castView(view, R.id.tvPlay, "field 'tvPlay'");
      view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
      target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    }

    @Override public void unbind(T target) {
      target.tvContent = null;
      target.tvOverall = null;
      target.tvPronunciation = null;
      target.tvIntegrity = null;
      target.tvFluency = null;
      target.tvPlay = null;
      target.tvNumber = null;
    }
  }
