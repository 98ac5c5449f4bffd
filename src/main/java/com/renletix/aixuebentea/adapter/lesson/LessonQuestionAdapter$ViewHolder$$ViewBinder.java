/*
 * Binds the seven view fields of LessonQuestionAdapter.ViewHolder to views looked up by id, and
 * clears them on unbind. The fields are a number label, a WebView for the question content and
 * five action text views. Each one is found as a required view and cast to its field type, so the
 * item layout must provide every id with a matching widget.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonQuestionAdapter$ViewHolder$$ViewBinder<T extends LessonQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    // The content view must really be a WebView, because the adapter loads HTML into it and
    // installs a touch listener on it.
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'");
    target.tvUp = (TextView) finder.castView(view, R.id.tvUp, "field 'tvUp'");
    view = finder.findRequiredView(source, R.id.tvDown, "field 'tvDown'");
    target.tvDown = (TextView) finder.castView(view, R.id.tvDown, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.tvRemove, "field 'tvRemove'");
    target.tvRemove = (TextView) finder.castView(view, R.id.tvRemove, "field 'tvRemove'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = (TextView) finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
  }

  @Override public void unbind(T target) {
    // All seven fields are nulled so the holder no longer keeps the row views, including the
    // WebView, reachable.
    target.tvNumber = null;
    target.webView = null;
    target.tvAdd = null;
    target.tvUp = null;
    target.tvDown = null;
    target.tvRemove = null;
    target.tvEdit = null;
  }
}
