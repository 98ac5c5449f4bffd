/*
 * Binds SetTaskTextActivity's single text field and its Save control through ButterKnife. Clicks
 * on Save are debounced and forwarded to the activity's onClick, and unbind clears the text field
 * reference. If etText or tvSave is missing from the layout, bind fails.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SetTaskTextActivity$$ViewBinder<T extends SetTaskTextActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etText, "field 'etText'");
        target.etText = finder.castView(view, R.id.etText, "field 'etText'");
        view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etText = null;
    }
}
