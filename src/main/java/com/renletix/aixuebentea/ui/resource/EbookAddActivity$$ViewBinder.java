/*
 * Connects the fields and the single click handler of EbookAddActivity to views in a layout, and
 * detaches those fields again. bind looks up each view by id through the ButterKnife Finder, casts
 * it to the field's type and stores it on the target. Five views get a debouncing listener that
 * forwards to target.onClick: the folder, file, node and edit rows, and the save button. unbind
 * only reverses the field assignments.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EbookAddActivity$$ViewBinder<T extends EbookAddActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the quoted field when the id is missing from
        // the layout, so every bound id must exist in the view being bound.
        target.stvName = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvName, "field 'stvName'"), R.id.stvName, "field 'stvName'");
        target.stvSubject = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'"), R.id.stvSubject, "field 'stvSubject'");
        // The same looked-up view is used for both the field cast and the click listener, which is
        // why the message names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
        target.stvFolder = (SuperTextView) finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
        // The debouncing base class drops a click that follows too quickly on an earlier one, so a
        // fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
        target.stvFile = (SuperTextView) finder.castView(view, R.id.stvFile, "field 'stvFile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tfFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
        view = (View) finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
        target.stvNode = (SuperTextView) finder.castView(view, R.id.stvNode, "field 'stvNode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.stvShare = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'"), R.id.stvShare, "field 'stvShare'");
        view = (View) finder.findRequiredView(source, R.id.tvEditEbook, "field 'tvEditEbook' and method 'onClick'");
        target.tvEditEbook = (TextView) finder.castView(view, R.id.tvEditEbook, "field 'tvEditEbook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llSave has no field, so only its click is wired here, and unbind has nothing to clear
        // for it.
        view = (View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared here; the listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.stvName = null;
        target.stvSubject = null;
        target.stvFolder = null;
        target.stvFile = null;
        target.tfFile = null;
        target.stvNode = null;
        target.stvShare = null;
        target.tvEditEbook = null;
    }
}
