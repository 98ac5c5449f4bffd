/*
 * Finds the six TextViews of an unmarked lesson row by id within the source and stores each one in
 * the matching holder field, cast to the field's type. unbind sets all six fields back to null.
 * Binding must happen before the adapter sets any text, and a missing id stops binding with an
 * error that names the field.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class UnMarkLessonAdapter$ViewHolder$$ViewBinder<T extends UnMarkLessonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line looks up the required view, which fails if the id is absent, and then casts it
        // to TextView for the field.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvPublish = finder.castView((View) finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'"), R.id.tvPublish, "field 'tvPublish'");
        target.tvContentCount = finder.castView((View) finder.findRequiredView(source, R.id.tvContentCount, "field 'tvContentCount'"), R.id.tvContentCount, "field 'tvContentCount'");
        target.tvActiveCount = finder.castView((View) finder.findRequiredView(source, R.id.tvActiveCount, "field 'tvActiveCount'"), R.id.tvActiveCount, "field 'tvActiveCount'");
        target.tvDesc = finder.castView((View) finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'"), R.id.tvDesc, "field 'tvDesc'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row views.
        target.tvName = null;
        target.tvPublish = null;
        target.tvContentCount = null;
        target.tvActiveCount = null;
        target.tvDesc = null;
        target.tvTime = null;
    }
}
