/*
 * Assigns and clears the three TextView fields of a DyTaskListAdapter row holder. bind finds each
 * view by R.id in source and casts it to the field's type, failing with an error that names the
 * field when a view is missing. unbind sets all three back to null.
 */
package com.renletix.aixuebentea.adapter.dytask;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DyTaskListAdapter$ViewHolder$$ViewBinder<T extends DyTaskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvSendDate = finder.castView(finder.findRequiredView(source, R.id.tvSendDate, "field 'tvSendDate'"), R.id.tvSendDate, "field 'tvSendDate'");
        target.tvFeedback = finder.castView(finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback'"), R.id.tvFeedback, "field 'tvFeedback'");
    }

    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvSendDate = null;
        target.tvFeedback = null;
    }
}
