/*
 * Wires each field of a LessonUserCountAdapter.ViewHolder to its view inside a list row, and
 * releases those references again. bind looks up every id in the source view and casts it to the
 * field's type. unbind nulls the same nine fields so the holder stops referencing the row's views.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * Typed on the holder class so the binder can assign the holder's package-private fields directly.
 */
public class LessonUserCountAdapter$ViewHolder$$ViewBinder<T extends LessonUserCountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each pair of lines finds a required
        // view by id and then casts it; the quoted field name appears in the error if the view is
        // missing or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
        target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
        target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
        view = finder.findRequiredView(source, R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'");
        target.tvEvaluateDetail = finder.castView(view, R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'");
        view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
        target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
        view = finder.findRequiredView(source, R.id.tvStudyTime, "field 'tvStudyTime'");
        target.tvStudyTime = finder.castView(view, R.id.tvStudyTime, "field 'tvStudyTime'");
    }

    @Override
    public void unbind(T target) {
        target.imgPhoto = null;
        target.tvName = null;
        target.tvStatus = null;
        target.tvCount = null;
        target.tvDetail = null;
        target.tvEvaluate = null;
        target.tvEvaluateDetail = null;
        target.imgChoose = null;
        target.tvStudyTime = null;
    }
}
