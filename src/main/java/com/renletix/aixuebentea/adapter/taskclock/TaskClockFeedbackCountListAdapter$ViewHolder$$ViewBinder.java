/*
 * Fills the four widget fields of the ranking row holder from an inflated row view, and clears
 * them again on unbind. bind must run before the holder's fields are read, and unbind drops the
 * holder's references to the row's views.
 */
package com.renletix.aixuebentea.adapter.taskclock;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskClockFeedbackCountListAdapter$ViewHolder$$ViewBinder<T extends TaskClockFeedbackCountListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a row layout that lacks one of these ids fails here instead
        // of leaving a null field.
        target.imgPhoto = finder.castView(finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvClockCount = finder.castView(finder.findRequiredView(source, R.id.tvClockCount, "field 'tvClockCount'"), R.id.tvClockCount, "field 'tvClockCount'");
        target.tvRank = finder.castView(finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'"), R.id.tvRank, "field 'tvRank'");
    }

    @Override
    public void unbind(T target) {
        target.imgPhoto = null;
        target.tvName = null;
        target.tvClockCount = null;
        target.tvRank = null;
    }
}
