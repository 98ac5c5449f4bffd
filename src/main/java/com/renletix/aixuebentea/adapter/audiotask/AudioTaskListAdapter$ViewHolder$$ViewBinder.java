/*
 * Binds the seven child views of an audio task list row, six text views and one image view, into
 * the ViewHolder by resource id, and clears them again on unbind. Each lookup throws an exception
 * naming the field if the id is missing from the row layout. castView fails the same way if the
 * found view is not of the field's type, so the layout and the holder must stay in step.
 */
package com.renletix.aixuebentea.adapter.audiotask;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class AudioTaskListAdapter$ViewHolder$$ViewBinder<T extends AudioTaskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is used only in the error message when the lookup or the cast
        // fails.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvSendDate, "field 'tvSendDate'");
        target.tvSendDate = finder.castView(view, R.id.tvSendDate, "field 'tvSendDate'");
        view = finder.findRequiredView(source, R.id.tvClass, "field 'tvClass'");
        target.tvClass = finder.castView(view, R.id.tvClass, "field 'tvClass'");
        view = finder.findRequiredView(source, R.id.tvMode, "field 'tvMode'");
        target.tvMode = finder.castView(view, R.id.tvMode, "field 'tvMode'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback'");
        target.tvFeedback = finder.castView(view, R.id.tvFeedback, "field 'tvFeedback'");
        view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
        target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvSendDate = null;
        target.tvClass = null;
        target.tvMode = null;
        target.tvCount = null;
        target.tvFeedback = null;
        target.ivMore = null;
    }
}
