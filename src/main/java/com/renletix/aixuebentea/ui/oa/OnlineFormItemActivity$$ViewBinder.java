/*
 * Connects OnlineFormItemActivity's layout to its fields and its click handler. bind looks up each
 * required view by id in source and casts it into the matching target field. Where a view takes
 * clicks, it also attaches a DebouncingOnClickListener that forwards to target.onClick, so clicks
 * in quick succession are dropped. Seven views forward their clicks, all to the same onClick,
 * which tells them apart by view id. unbind clears the five view fields; the click listeners
 * already set on the views are left in place.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class OnlineFormItemActivity$$ViewBinder<T extends OnlineFormItemActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so the layout must contain every id bound here.
        target.question = finder.castView((View) finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
        target.noQuestion = finder.castView((View) finder.findRequiredView(source, R.id.noQuestion, "field 'noQuestion'"), R.id.noQuestion, "field 'noQuestion'");
        View view;
        // One lookup serves both the field and the listener, and the description names both, so a
        // missing view reports which binding failed.
        view = (View) finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // The anonymous listener captures the final target, which is why target must be declared
        // final in bind's signature.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.spinnerCurrent = finder.castView((View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'"), R.id.spinnerCurrent, "field 'spinnerCurrent'");
        // tvSave, tvDelete and the three tvAdd views get only a click listener and no field, which
        // is why unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvDelete, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvAdd1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvAdd2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvAdd3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the listeners keep their reference to target until the views
        // themselves are discarded.
        target.question = null;
        target.noQuestion = null;
        target.btnPre = null;
        target.btnNext = null;
        target.spinnerCurrent = null;
    }
}
