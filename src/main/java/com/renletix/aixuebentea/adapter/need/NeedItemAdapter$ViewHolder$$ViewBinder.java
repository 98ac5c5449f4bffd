/*
 * Binds the four TextViews of a to-do row by id within the source, casting each one into the
 * matching holder field. unbind sets them back to null. Each id is required, so binding stops with
 * an error naming the field if the layout lacks one.
 */
package com.renletix.aixuebentea.adapter.need;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class NeedItemAdapter$ViewHolder$$ViewBinder<T extends NeedItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails for a missing id, and castView converts the View to the field's
        // TextView type.
        target.tvDateType = finder.castView((View) finder.findRequiredView(source, R.id.tvDateType, "field 'tvDateType'"), R.id.tvDateType, "field 'tvDateType'");
        target.tvItemType = finder.castView((View) finder.findRequiredView(source, R.id.tvItemType, "field 'tvItemType'"), R.id.tvItemType, "field 'tvItemType'");
        target.tvItem = finder.castView((View) finder.findRequiredView(source, R.id.tvItem, "field 'tvItem'"), R.id.tvItem, "field 'tvItem'");
        target.tvDetail = finder.castView((View) finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'"), R.id.tvDetail, "field 'tvDetail'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the holder drop the row views.
        target.tvDateType = null;
        target.tvItemType = null;
        target.tvItem = null;
        target.tvDetail = null;
    }
}
