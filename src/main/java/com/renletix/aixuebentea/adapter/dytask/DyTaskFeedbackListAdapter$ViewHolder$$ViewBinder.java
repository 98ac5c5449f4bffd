/*
 * Fills the four view fields of a DyTaskFeedbackListAdapter row holder, including the
 * RadiusImageView photo, and clears them on unbind. Each lookup is by R.id in source and is
 * required, so a layout that lacks one of these ids, or holds a view of another type, fails at
 * bind with an error naming the field.
 */
package com.renletix.aixuebentea.adapter.dytask;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class DyTaskFeedbackListAdapter$ViewHolder$$ViewBinder<T extends DyTaskFeedbackListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tvStuName = finder.castView(finder.findRequiredView(source, R.id.tvStuName, "field 'tvStuName'"), R.id.tvStuName, "field 'tvStuName'");
        target.imgPhoto = finder.castView(finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
        target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
        target.sbFeedback = finder.castView(finder.findRequiredView(source, R.id.sbFeedback, "field 'sbFeedback'"), R.id.sbFeedback, "field 'sbFeedback'");
    }

    @Override public void unbind(T target) {
        target.tvStuName = null;
        target.imgPhoto = null;
        target.tvDate = null;
        target.sbFeedback = null;
    }
}
