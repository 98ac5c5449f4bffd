/*
 * Wires ModifyLimitTimeDialog to its layout: bind looks up each required view in source by id,
 * casts it into the dialog's fields, and routes clicks on the time-limit row, save and cancel
 * views to the dialog's single onClick, which tells them apart by id. bind must run before any of
 * these fields is read, and unbind then clears the three stored fields.
 */
package com.renletix.aixuebentea.ui.paper.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ModifyLimitTimeDialog$$ViewBinder<T extends ModifyLimitTimeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description in its message when the id is absent
        // from source, so a layout missing any of these views breaks binding at once rather than
        // leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.stvTimeLimit, "field 'stvTimeLimit' and method 'onClick'");
        target.stvTimeLimit = (SuperTextView) finder.castView(view, R.id.stvTimeLimit, "field 'stvTimeLimit'");
        // The debouncing listener drops a second tap that arrives before the first click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.etTimeLimit, "field 'etTimeLimit'");
        target.etTimeLimit = (EditText) finder.castView(view, R.id.etTimeLimit, "field 'etTimeLimit'");
        // Save and cancel are only listened to, not stored, so unbind has no field of theirs to
        // clear.
        view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.stvTimeLimit = null;
        target.etTimeLimit = null;
    }
}
