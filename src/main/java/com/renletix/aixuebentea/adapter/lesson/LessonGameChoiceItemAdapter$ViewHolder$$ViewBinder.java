/*
 * Connects the seven views of one answer-option row of LessonGameChoiceItemAdapter to its
 * ViewHolder fields: the right-answer check box, the letter label, the content editor, and the
 * add, up, down and remove buttons. bind runs from the holder's constructor through
 * ButterKnife.bind, and unbind clears the same fields.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonGameChoiceItemAdapter$ViewHolder$$ViewBinder<T extends LessonGameChoiceItemAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the field name if the layout lacks the id, and castView
        // fails if the view is not of the field's type.
        target.cbRight = ((android.widget.CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cbRight, "field 'cbRight'"), R.id.cbRight, "field 'cbRight'"));
        target.tvNumber = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'"));
        // The content editor must be an ExtendedEditText, because the adapter calls its
        // clearTextChangedListeners on every rebind.
        target.etContent = ((com.renletix.aixuebentea.ui.widget.ExtendedEditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'"));
        target.tvAdd = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'"), R.id.tvAdd, "field 'tvAdd'"));
        target.tvUp = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'"), R.id.tvUp, "field 'tvUp'"));
        target.tvDown = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDown, "field 'tvDown'"), R.id.tvDown, "field 'tvDown'"));
        target.tvRemove = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRemove, "field 'tvRemove'"), R.id.tvRemove, "field 'tvRemove'"));
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the holder no longer references the row's views.
        target.cbRight = null;
        target.tvNumber = null;
        target.etContent = null;
        target.tvAdd = null;
        target.tvUp = null;
        target.tvDown = null;
        target.tvRemove = null;
    }
}
