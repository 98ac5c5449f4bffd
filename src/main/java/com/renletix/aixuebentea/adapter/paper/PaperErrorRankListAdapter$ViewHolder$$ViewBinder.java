/*
 * Binds the six views of one error-rank row to PaperErrorRankListAdapter.ViewHolder by resource
 * id, and nulls them again on unbind. Every lookup uses findRequiredView, so a layout lacking any
 * of these ids fails at bind time instead of leaving a field null.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PaperErrorRankListAdapter$ViewHolder$$ViewBinder<T extends PaperErrorRankListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        // llShowFile is a LinearLayout that contains tvShowFile; the adapter attaches the annotate
        // click to the container and changes the text of the inner label.
        view = finder.findRequiredView(source, R.id.llShowFile, "field 'llShowFile'");
        target.llShowFile = finder.castView(view, R.id.llShowFile, "field 'llShowFile'");
        view = finder.findRequiredView(source, R.id.tvShowFile, "field 'tvShowFile'");
        target.tvShowFile = finder.castView(view, R.id.tvShowFile, "field 'tvShowFile'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the holder no longer reach the row views it was bound to.
        target.tvNumber = null;
        target.tvRight = null;
        target.tvCount = null;
        target.tvName = null;
        target.llShowFile = null;
        target.tvShowFile = null;
    }
}
