/*
 * Binds the four views of a chapter row to the fields of a chapter holder, and clears them again
 * on unbind. Each view is looked up by its id in the source, required to be present, and cast to
 * the field's type.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonItemShowAdapter$ChapterViewHolder$$ViewBinder<T extends LessonItemShowAdapter.ChapterViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a field description that the finder can use in its error if the id is
     * absent or the cast fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
        target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
        view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
        target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
        view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
        target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
        view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
        target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    }

    /**
     * Nulls every bound field so the holder no longer keeps the row's views reachable.
     */
    @Override public void unbind(T target) {
        target.imgIcon = null;
        target.tvNodeName = null;
        target.imgLock = null;
        target.tvDescribe = null;
    }
}
