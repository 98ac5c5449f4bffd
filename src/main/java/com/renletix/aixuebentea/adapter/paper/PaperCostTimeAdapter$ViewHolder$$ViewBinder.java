/*
 * Binds the three views of one cost-time row to the matching fields of
 * PaperCostTimeAdapter.ViewHolder by resource id, and clears those fields on unbind.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PaperCostTimeAdapter$ViewHolder$$ViewBinder<T extends PaperCostTimeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The layout id imgPhoto feeds the field imgUser; the quoted field name is what
        // findRequiredView reports if that view is absent.
        view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgUser'");
        target.imgUser = finder.castView(view, R.id.imgPhoto, "field 'imgUser'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvCostTime, "field 'tvCostTime'");
        target.tvCostTime = finder.castView(view, R.id.tvCostTime, "field 'tvCostTime'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row views.
        target.imgUser = null;
        target.tvName = null;
        target.tvCostTime = null;
    }
}
