/*
 * Wires the lesson plan screen's views into the activity's fields and routes its clicks. bind
 * looks up each required view in the source by id, casts it to the field's type and stores it on
 * the target. The folder, file, node and save views also get a debouncing listener that forwards
 * to target.onClick, which switches on the view id. unbind later clears the same eight fields.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonPlanAddActivity$$ViewBinder<T extends LessonPlanAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in the layout, so
        // a layout change that drops one of these views breaks binding instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.stvName, "field 'stvName'");
        target.stvName = finder.castView(view, R.id.stvName, "field 'stvName'");
        view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
        target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
        view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
        target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a
        // double tap does not open two dialogs or start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
        target.stvFile = finder.castView(view, R.id.stvFile, "field 'stvFile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
        target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
        view = finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
        target.stvNode = finder.castView(view, R.id.stvNode, "field 'stvNode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'");
        target.stvShare = finder.castView(view, R.id.stvShare, "field 'stvShare'");
        view = finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'");
        target.mletDescription = finder.castView(view, R.id.mletDescription, "field 'mletDescription'");
        // The save control has only a click route and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the fields; the click listeners set in bind stay on their views.
        target.stvName = null;
        target.stvSubject = null;
        target.stvFolder = null;
        target.stvFile = null;
        target.tfFile = null;
        target.stvNode = null;
        target.stvShare = null;
        target.mletDescription = null;
    }
}
