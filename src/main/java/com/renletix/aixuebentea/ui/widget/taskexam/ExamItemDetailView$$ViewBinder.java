/*
 * Fills ExamItemDetailView's text view fields from its inflated layout by id, and sends clicks on
 * the file view to target.onClick. unbind clears the same fields. ExamItemDetailView.initView
 * calls ButterKnife.bind right after inflating, so the fields are set before initData reads them.
 */
package com.renletix.aixuebentea.ui.widget.taskexam;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class ExamItemDetailView$$ViewBinder<T extends ExamItemDetailView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so every one of these ids must exist there.
        target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.tvA = finder.castView(finder.findRequiredView(source, R.id.tvA, "field 'tvA'"), R.id.tvA, "field 'tvA'");
        target.tvB = finder.castView(finder.findRequiredView(source, R.id.tvB, "field 'tvB'"), R.id.tvB, "field 'tvB'");
        target.tvC = finder.castView(finder.findRequiredView(source, R.id.tvC, "field 'tvC'"), R.id.tvC, "field 'tvC'");
        target.tvD = finder.castView(finder.findRequiredView(source, R.id.tvD, "field 'tvD'"), R.id.tvD, "field 'tvD'");
        target.tvE = finder.castView(finder.findRequiredView(source, R.id.tvE, "field 'tvE'"), R.id.tvE, "field 'tvE'");
        target.tvF = finder.castView(finder.findRequiredView(source, R.id.tvF, "field 'tvF'"), R.id.tvF, "field 'tvF'");
        target.tvG = finder.castView(finder.findRequiredView(source, R.id.tvG, "field 'tvG'"), R.id.tvG, "field 'tvG'");
        target.tvH = finder.castView(finder.findRequiredView(source, R.id.tvH, "field 'tvH'"), R.id.tvH, "field 'tvH'");
        View view;
        // A single lookup serves both the field and the click listener, which is why the
        // description names both.
        view = finder.findRequiredView(source, R.id.tvFile, "field 'tvFile' and method 'onClick'");
        target.tvFile = finder.castView(view, R.id.tvFile, "field 'tvFile'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive in quick
        // succession, so a double tap triggers one download or open.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields set in bind are cleared here, and they are null afterwards; the click
        // listener on the file view is left in place.
        target.tvNumber = null;
        target.tvA = null;
        target.tvB = null;
        target.tvC = null;
        target.tvD = null;
        target.tvE = null;
        target.tvF = null;
        target.tvG = null;
        target.tvH = null;
        target.tvFile = null;
    }
}
