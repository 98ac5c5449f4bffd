/*
 * Looks up and assigns the nine widgets of the feedback row holder: avatar, name, count text,
 * time, the unit container with its value and unit name, the content text and the attachment flow
 * layout. unbind nulls all of them.
 */
package com.renletix.aixuebentea.adapter.taskclock;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskClockFeedbackListAdapter$ViewHolder$$ViewBinder<T extends TaskClockFeedbackListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // castView converts each found view to the field's declared type. A layout whose id points
        // at a different widget class therefore fails here, not later when the adapter uses the
        // field.
        target.imgPhoto = finder.castView(finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvClockCount = finder.castView(finder.findRequiredView(source, R.id.tvClockCount, "field 'tvClockCount'"), R.id.tvClockCount, "field 'tvClockCount'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.llUnit = finder.castView(finder.findRequiredView(source, R.id.llUnit, "field 'llUnit'"), R.id.llUnit, "field 'llUnit'");
        target.tvCountData = finder.castView(finder.findRequiredView(source, R.id.tvCountData, "field 'tvCountData'"), R.id.tvCountData, "field 'tvCountData'");
        target.tvUnitName = finder.castView(finder.findRequiredView(source, R.id.tvUnitName, "field 'tvUnitName'"), R.id.tvUnitName, "field 'tvUnitName'");
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.tagFlow = finder.castView(finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'"), R.id.tagFlow, "field 'tagFlow'");
    }

    /**
     * Clearing every field lets the row views be released while the holder object itself may still
     * be referenced.
     */
    @Override
    public void unbind(T target) {
        target.imgPhoto = null;
        target.tvName = null;
        target.tvClockCount = null;
        target.tvTime = null;
        target.llUnit = null;
        target.tvCountData = null;
        target.tvUnitName = null;
        target.tvContent = null;
        target.tagFlow = null;
    }
}
