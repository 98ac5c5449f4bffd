/*
 * Binds the number and content text views of a read-only audio task content row into its
 * ViewHolder and clears both fields on unbind. If either id is missing from the layout, binding
 * fails with an exception naming the field.
 */
package com.renletix.aixuebentea.adapter.audiotask;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class AudioTaskContentDetailListAdapter$ViewHolder$$ViewBinder<T extends AudioTaskContentDetailListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.tvContent = null;
    }
}
