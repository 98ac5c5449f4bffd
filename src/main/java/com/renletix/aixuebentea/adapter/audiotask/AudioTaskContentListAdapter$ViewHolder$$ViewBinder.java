/*
 * Binds a row of the editable audio task content list into its ViewHolder: the number label, the
 * ExtendedEditText holding the content, and the add, up, down and remove labels. Each lookup
 * throws an exception naming the field if its id is absent from the layout or its view has the
 * wrong type. unbind clears all six fields.
 */
package com.renletix.aixuebentea.adapter.audiotask;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;

public class AudioTaskContentListAdapter$ViewHolder$$ViewBinder<T extends AudioTaskContentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.mleReplyContent, "field 'mleReplyContent'");
        target.mleReplyContent = finder.castView(view, R.id.mleReplyContent, "field 'mleReplyContent'");
        view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
        target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
        view = finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'");
        target.tvUp = finder.castView(view, R.id.tvUp, "field 'tvUp'");
        view = finder.findRequiredView(source, R.id.tvDown, "field 'tvDown'");
        target.tvDown = finder.castView(view, R.id.tvDown, "field 'tvDown'");
        view = finder.findRequiredView(source, R.id.tvRemove, "field 'tvRemove'");
        target.tvRemove = finder.castView(view, R.id.tvRemove, "field 'tvRemove'");
    }

    /**
     * Clearing the fields drops the holder's references to the row views, so the holder must be
     * bound again before its fields are used.
     */
    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.mleReplyContent = null;
        target.tvAdd = null;
        target.tvUp = null;
        target.tvDown = null;
        target.tvRemove = null;
    }
}
