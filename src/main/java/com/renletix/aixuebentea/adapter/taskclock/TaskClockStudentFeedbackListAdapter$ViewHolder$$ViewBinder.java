/*
 * Assigns the avatar, name, clock-in status, evaluate button, evaluation detail link and selection
 * icon of the student row holder from an inflated row, and clears them on unbind. The adapter
 * attaches click listeners to tvEvaluate, tvEvaluateDetail and imgChoose, so these must be bound
 * before any listener is set.
 */
package com.renletix.aixuebentea.adapter.taskclock;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskClockStudentFeedbackListAdapter$ViewHolder$$ViewBinder<T extends TaskClockStudentFeedbackListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.imgPhoto = finder.castView(finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvClockCount = finder.castView(finder.findRequiredView(source, R.id.tvClockCount, "field 'tvClockCount'"), R.id.tvClockCount, "field 'tvClockCount'");
        target.tvEvaluate = finder.castView(finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'"), R.id.tvEvaluate, "field 'tvEvaluate'");
        target.tvEvaluateDetail = finder.castView(finder.findRequiredView(source, R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'"), R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'");
        // Every lookup is required, so a layout without the selection icon fails at bind even if
        // the list never enters edit mode.
        target.imgChoose = finder.castView(finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'"), R.id.imgChoose, "field 'imgChoose'");
    }

    @Override
    public void unbind(T target) {
        target.imgPhoto = null;
        target.tvName = null;
        target.tvClockCount = null;
        target.tvEvaluate = null;
        target.tvEvaluateDetail = null;
        target.imgChoose = null;
    }
}
