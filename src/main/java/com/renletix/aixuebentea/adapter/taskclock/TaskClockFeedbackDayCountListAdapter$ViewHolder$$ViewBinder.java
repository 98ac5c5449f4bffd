/*
 * Assigns the day, clock-in count, total count and rate text views of the daily statistics row
 * holder from an inflated row. unbind nulls them again so the holder stops referencing the row's
 * views.
 */
package com.renletix.aixuebentea.adapter.taskclock;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskClockFeedbackDayCountListAdapter$ViewHolder$$ViewBinder<T extends TaskClockFeedbackDayCountListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // These lookups are required, so a row layout missing any of the four ids fails at bind
        // time rather than later in getView.
        target.tvDay = finder.castView(finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'"), R.id.tvDay, "field 'tvDay'");
        target.tvClockCount = finder.castView(finder.findRequiredView(source, R.id.tvClockCount, "field 'tvClockCount'"), R.id.tvClockCount, "field 'tvClockCount'");
        target.tvTotalCount = finder.castView(finder.findRequiredView(source, R.id.tvTotalCount, "field 'tvTotalCount'"), R.id.tvTotalCount, "field 'tvTotalCount'");
        target.tvClockRate = finder.castView(finder.findRequiredView(source, R.id.tvClockRate, "field 'tvClockRate'"), R.id.tvClockRate, "field 'tvClockRate'");
    }

    @Override
    public void unbind(T target) {
        target.tvDay = null;
        target.tvClockCount = null;
        target.tvTotalCount = null;
        target.tvClockRate = null;
    }
}
