/*
 * Binds a tag row's holder to its check box and name text view. Both references are cleared on
 * unbind.
 */
package com.renletix.aixuebentea.adapter;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SelectTagAdapter$ViewHolder$$ViewBinder<T extends SelectTagAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Both ids are required and are cast to the holder's field types. A missing view makes
        // `bind` fail.
        target.cbTag = finder.castView(finder.findRequiredView(source, R.id.cbTag, "field 'cbTag'"), R.id.cbTag, "field 'cbTag'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.cbTag = null;
        target.tvName = null;
    }
}
