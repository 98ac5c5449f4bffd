/*
 * Binds a home-list row's holder to its title, content, type and date text views. The references
 * are cleared on unbind.
 */
package com.renletix.aixuebentea.adapter;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class HomeNeedAdapter$ViewHolder$$ViewBinder<T extends HomeNeedAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each id is required and is cast to its field's type. A row layout without any of these
        // views makes `bind` fail.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.tvType = finder.castView(finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
        target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the row's views from the holder.
        target.tvTitle = null;
        target.tvContent = null;
        target.tvType = null;
        target.tvDate = null;
    }
}
