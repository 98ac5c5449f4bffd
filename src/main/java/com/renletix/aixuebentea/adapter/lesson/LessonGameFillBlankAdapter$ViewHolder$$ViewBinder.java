/*
 * Connects the number label, answer editor and remove button of one fill-in-the-blank row to
 * LessonGameFillBlankAdapter.ViewHolder, and clears them again in unbind.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonGameFillBlankAdapter$ViewHolder$$ViewBinder<T extends LessonGameFillBlankAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id or a wrong view type fails at bind time, with the field's name in the
        // message.
        target.tvNumber = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'"));
        target.mleReplyContent = ((com.renletix.aixuebentea.ui.widget.ExtendedEditText) finder.castView((View) finder.findRequiredView(source, R.id.mleReplyContent, "field 'mleReplyContent'"), R.id.mleReplyContent, "field 'mleReplyContent'"));
        target.tvRemove = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRemove, "field 'tvRemove'"), R.id.tvRemove, "field 'tvRemove'"));
    }

    @Override
    public void unbind(T target) {
        // Drops the three view references that bind set.
        target.tvNumber = null;
        target.mleReplyContent = null;
        target.tvRemove = null;
    }
}
