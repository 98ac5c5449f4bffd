/*
 * Fills the six TextView fields of a DormStudentScoreListAdapter row holder from a row view, and
 * clears them again. bind looks up each view by its R.id in source, casts it to the field's type
 * and assigns it. The quoted field name is the label ButterKnife uses in the error it raises if
 * the view is missing or has the wrong type. unbind nulls the same six fields so the holder no
 * longer keeps the views.
 */
package com.renletix.aixuebentea.adapter.dorm;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DormStudentScoreListAdapter$ViewHolder$$ViewBinder<T extends DormStudentScoreListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tvDormName = finder.castView(finder.findRequiredView(source, R.id.tvDormName, "field 'tvDormName'"), R.id.tvDormName, "field 'tvDormName'");
        target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.tvScore = finder.castView(finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
        target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
        target.tvClassName = finder.castView(finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'"), R.id.tvClassName, "field 'tvClassName'");
        target.tvDetail = finder.castView(finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'"), R.id.tvDetail, "field 'tvDetail'");
    }

    @Override public void unbind(T target) {
        target.tvDormName = null;
        target.tvNumber = null;
        target.tvScore = null;
        target.tvUserName = null;
        target.tvClassName = null;
        target.tvDetail = null;
    }
}
