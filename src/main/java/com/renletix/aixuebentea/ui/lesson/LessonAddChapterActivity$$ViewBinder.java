/*
 * Binds LessonAddChapterActivity's title view and multi-line description editor from the layout.
 * It routes clicks on llSave to target.onClick through a DebouncingOnClickListener, which ignores
 * repeat taps that come too quickly, so one tap saves once. unbind clears the two fields but
 * leaves the click listener on the view.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LessonAddChapterActivity$$ViewBinder<T extends LessonAddChapterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
        target.stvTitle = (SuperTextView) finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
        view = finder.findRequiredView(source, R.id.mleReplyContent, "field 'mleReplyContent'");
        target.mleReplyContent = (MultiLineEditText) finder.castView(view, R.id.mleReplyContent, "field 'mleReplyContent'");
        view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        // Debouncing here stops a fast double tap from posting the chapter twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.stvTitle = null;
        target.mleReplyContent = null;
    }
}
