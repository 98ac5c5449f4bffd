/*
 * Binds TextFragment's content field to the required WebView with id content, and clears that
 * field again on unbind.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TextFragment$$ViewBinder<T extends TextFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.content = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    }

    @Override
    public void unbind(T target) {
        target.content = null;
    }
}
