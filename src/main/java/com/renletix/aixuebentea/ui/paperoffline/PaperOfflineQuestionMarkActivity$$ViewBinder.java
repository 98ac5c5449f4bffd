/*
 * Binds PaperOfflineQuestionMarkActivity's two tag flow layouts, its mark text box and its
 * mark-file container. It also routes clicks on the add-file and save views to the activity's
 * onClick, which tells them apart by view id.
 */
package com.renletix.aixuebentea.ui.paperoffline;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PaperOfflineQuestionMarkActivity$$ViewBinder<T extends PaperOfflineQuestionMarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails at bind time if the id is missing from the layout, instead of
        // leaving the field null.
        target.tfQuestionFile = finder.castView((View) finder.findRequiredView(source, R.id.tfQuestionFile, "field 'tfQuestionFile'"), R.id.tfQuestionFile, "field 'tfQuestionFile'");
        target.etMark = finder.castView((View) finder.findRequiredView(source, R.id.etMark, "field 'etMark'"), R.id.etMark, "field 'etMark'");
        target.llMarkFile = finder.castView((View) finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'"), R.id.llMarkFile, "field 'llMarkFile'");
        target.tfMarkFile = finder.castView((View) finder.findRequiredView(source, R.id.tfMarkFile, "field 'tfMarkFile'"), R.id.tfMarkFile, "field 'tfMarkFile'");
        ((View) finder.findRequiredView(source, R.id.stvAddFile, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.tfQuestionFile = null;
        target.etMark = null;
        target.llMarkFile = null;
        target.tfMarkFile = null;
    }
}
