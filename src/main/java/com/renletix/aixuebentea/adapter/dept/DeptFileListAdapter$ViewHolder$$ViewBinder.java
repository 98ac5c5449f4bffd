/*
 * Fills the four TextView fields of a DeptFileListAdapter row holder from a row view, and clears
 * them again. bind looks up each id under the source view. unbind nulls the same four fields so
 * the holder stops referring to those views.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DeptFileListAdapter$ViewHolder$$ViewBinder<T extends DeptFileListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws rather than returning null when an id is absent, so a row layout
     * missing any of these ids fails at bind time instead of at the first setText. castView then
     * checks that the found view really is a TextView before the assignment.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvFileName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvFileName, "field 'tvFileName'"), R.id.tvFileName, "field 'tvFileName'");
        target.tvUserName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
        target.tvTime = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvDelete = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'"), R.id.tvDelete, "field 'tvDelete'");
    }

    @Override public void unbind(T target) {
        target.tvFileName = null;
        target.tvUserName = null;
        target.tvTime = null;
        target.tvDelete = null;
    }
}
