/*
 * Fills the five view fields of a DeptItemListAdapter row holder from a row view: three TextViews
 * and two LinearLayouts, and clears them again. Each lookup fails at once if its id is absent from
 * the row.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DeptItemListAdapter$ViewHolder$$ViewBinder<T extends DeptItemListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * castView checks each found view against its field type. For example, if llEdit in the layout
     * were not a LinearLayout, binding fails here with a message naming the field.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvItemCount = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvItemCount, "field 'tvItemCount'"), R.id.tvItemCount, "field 'tvItemCount'");
        target.tvScore = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
        target.llEdit = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'"), R.id.llEdit, "field 'llEdit'");
        target.llDelete = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'"), R.id.llDelete, "field 'llDelete'");
    }

    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvItemCount = null;
        target.tvScore = null;
        target.llEdit = null;
        target.llDelete = null;
    }
}
