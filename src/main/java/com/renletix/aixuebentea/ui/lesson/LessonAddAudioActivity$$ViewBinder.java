/*
 * Binds the activity's WebView field to the view with id webView when ButterKnife binds the
 * activity, and sets the field back to null on unbind. findRequiredView fails at bind time if the
 * layout lacks that id.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonAddAudioActivity$$ViewBinder<T extends LessonAddAudioActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}
