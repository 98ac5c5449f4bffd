/*
 * Binds CloudFolderDialog's save button and folder container to its fields and sends save and
 * cancel clicks to onViewClick through debouncing listeners. unbind clears both stored fields.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class CloudFolderDialog$$ViewBinder<T extends CloudFolderDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
        target.tvSave = (TextView) finder.castView(view, R.id.tvSave, "field 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // The id container is stored in flFolder, so the id and the field name differ.
        target.flFolder = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'flFolder'"), R.id.container, "field 'flFolder'");
        // Cancel gets only a click listener and no field.
        view = (View) finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears both fields set in bind; the listeners remain on the views.
        target.tvSave = null;
        target.flFolder = null;
    }
}
