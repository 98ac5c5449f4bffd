/*
 * Connects TeachLessonItemCommentActivity to its layout: bind looks up each required view by id,
 * casts it to the field's type and stores it in the target, and sends tvSend clicks to the
 * target's onClick. unbind clears the fields again.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TeachLessonItemCommentActivity$$ViewBinder<T extends TeachLessonItemCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
        view = (View) finder.findRequiredView(source, R.id.etComment, "field 'etComment'");
        target.etComment = (EditText) finder.castView(view, R.id.etComment, "field 'etComment'");
        view = (View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        // The send button is not kept in a field. Only a debounced listener is attached to it, and
        // that listener forwards to onClick, which checks the id.
        view = (View) finder.findRequiredView(source, R.id.tvSend, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listener set in bind stays on its view. Only the field references held by the
        // activity are dropped.
        target.listview = null;
        target.etComment = null;
        target.mLlStateful = null;
    }
}
