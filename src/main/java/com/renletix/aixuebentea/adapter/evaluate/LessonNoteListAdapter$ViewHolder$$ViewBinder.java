/*
 * Fills the seven view fields of a LessonNoteListAdapter.ViewHolder from one list row and clears
 * them again. bind looks up each id in the source view through the Finder and casts the result to
 * the field's declared type. unbind nulls the same seven fields so the holder no longer keeps the
 * row's views.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonNoteListAdapter$ViewHolder$$ViewBinder<T extends LessonNoteListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the row, using the quoted field name
        // in the message, so a layout without any of these ids fails at bind time rather than
        // later as a null field.
        target.tflFile = finder.castView((View) finder.findRequiredView(source, R.id.tflFile, "field 'tflFile'"), R.id.tflFile, "field 'tflFile'");
        target.tvShowBest = finder.castView((View) finder.findRequiredView(source, R.id.tvShowBest, "field 'tvShowBest'"), R.id.tvShowBest, "field 'tvShowBest'");
        target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
        target.tvClassName = finder.castView((View) finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'"), R.id.tvClassName, "field 'tvClassName'");
        target.tvCheck = finder.castView((View) finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'"), R.id.tvCheck, "field 'tvCheck'");
        target.tvBest = finder.castView((View) finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'"), R.id.tvBest, "field 'tvBest'");
        target.tvDel = finder.castView((View) finder.findRequiredView(source, R.id.tvDel, "field 'tvDel'"), R.id.tvDel, "field 'tvDel'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here; a field added to bind needs a matching line in
        // this method.
        target.tflFile = null;
        target.tvShowBest = null;
        target.tvUserName = null;
        target.tvClassName = null;
        target.tvCheck = null;
        target.tvBest = null;
        target.tvDel = null;
    }
}
