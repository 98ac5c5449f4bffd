/*
 * Connects nine view fields of the course detail screen to their layout views and nulls them on
 * unbind. These are the name and description texts, six labelled rows and the share switch. Any
 * missing id or mismatched view type stops bind with an error naming the field.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class DdCourseDetailActivity$$ViewBinder<T extends DdCourseDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The same id appears twice, once to find the view and once to report a failed cast.
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.stvSubject = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'"), R.id.stvSubject, "field 'stvSubject'");
        target.stvFile = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvFile, "field 'stvFile'"), R.id.stvFile, "field 'stvFile'");
        target.stvNode = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvNode, "field 'stvNode'"), R.id.stvNode, "field 'stvNode'");
        // Bound as a plain Switch, since the detail screen only sets its checked state.
        target.switchShare = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switchShare, "field 'switchShare'"), R.id.switchShare, "field 'switchShare'");
        target.tvDescript = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDescript, "field 'tvDescript'"), R.id.tvDescript, "field 'tvDescript'");
        target.stvDate = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvDate, "field 'stvDate'"), R.id.stvDate, "field 'stvDate'");
        target.stvLessonType = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvLessonType, "field 'stvLessonType'"), R.id.stvLessonType, "field 'stvLessonType'");
        // stvType and stvLessonType are separate rows with separate ids, and both must exist in
        // the layout.
        target.stvType = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvType, "field 'stvType'"), R.id.stvType, "field 'stvType'");
    }

    /**
     * Clears all nine references set in bind.
     */
    @Override
    public void unbind(T target) {

        target.tvName = null;
        target.stvSubject = null;
        target.stvFile = null;
        target.stvNode = null;
        target.switchShare = null;
        target.tvDescript = null;
        target.stvDate = null;
        target.stvLessonType = null;
        target.stvType = null;
    }
}
