/*
 * Binds a function-item row's holder to its container, icon and name views by id. The views are
 * cleared again on unbind.
 */
package com.renletix.aixuebentea.adapter;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class FuncItemListAdapter$ViewHolder$$ViewBinder<T extends FuncItemListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is required, and it is cast to the holder field's declared type. A layout
        // without one of these ids makes `bind` fail.
        target.llContainer = finder.castView(finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'"), R.id.llContainer, "field 'llContainer'");
        target.imgIcon = finder.castView(finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.llContainer = null;
        target.imgIcon = null;
        target.tvName = null;
    }
}
