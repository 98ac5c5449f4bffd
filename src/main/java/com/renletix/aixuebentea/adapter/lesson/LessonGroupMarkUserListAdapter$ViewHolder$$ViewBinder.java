/*
 * Fills the two view fields of the marked-user holder from the cell, with one required lookup and
 * cast per id.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * Binds imgPhoto and tvName of lesson_group_mark_user_grid_item, and unbind clears them.
 */
public class LessonGroupMarkUserListAdapter$ViewHolder$$ViewBinder<T extends LessonGroupMarkUserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails, naming the field, when the layout lacks that id.
        view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
        // castView converts the view to the holder field's declared type, here RadiusImageView, so
        // the layout's view must be one.
        target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.imgPhoto = null;
        target.tvName = null;
    }
}
