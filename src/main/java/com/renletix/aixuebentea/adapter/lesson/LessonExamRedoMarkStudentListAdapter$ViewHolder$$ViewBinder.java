/*
 * Connects the seven views of one student row in the redo-marking list to the matching fields of
 * LessonExamRedoMarkStudentListAdapter.ViewHolder, and clears them again. bind runs when the
 * holder's constructor calls ButterKnife.bind, and unbind drops every reference that bind set.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonExamRedoMarkStudentListAdapter$ViewHolder$$ViewBinder<T extends LessonExamRedoMarkStudentListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, so a layout without one of these ids fails
        // with a message naming the field. castView fails the same way if the view is not of the
        // field's type. The photo view id imgPhoto fills the field imgUser.
        target.imgUser = ((com.xuexiang.xui.widget.imageview.RadiusImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgUser'"), R.id.imgPhoto, "field 'imgUser'"));
        target.tvName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'"));
        target.tvAnswerDate = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAnswerDate, "field 'tvAnswerDate'"), R.id.tvAnswerDate, "field 'tvAnswerDate'"));
        target.imgMark = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgMark, "field 'imgMark'"), R.id.imgMark, "field 'imgMark'"));
        target.tvReMark = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvReMark, "field 'tvReMark'"), R.id.tvReMark, "field 'tvReMark'"));
        target.tvRight = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'"), R.id.tvRight, "field 'tvRight'"));
        target.tvMsg = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'"), R.id.tvMsg, "field 'tvMsg'"));
    }

    @Override
    public void unbind(T target) {
        // Nulls the same seven fields that bind set, so the holder stops keeping the row's views
        // reachable.
        target.imgUser = null;
        target.tvName = null;
        target.tvAnswerDate = null;
        target.imgMark = null;
        target.tvReMark = null;
        target.tvRight = null;
        target.tvMsg = null;
    }
}
