/*
 * Binds the content field of DeptNoticeEditActivity, sends save-button clicks to its onClick, and
 * clears the field on unbind.
 */
package com.renletix.aixuebentea.ui.dept;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class DeptNoticeEditActivity$$ViewBinder<T extends DeptNoticeEditActivity> implements ButterKnife.ViewBinder<T> {
    public DeptNoticeEditActivity$$ViewBinder() {
    }

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etContent = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
        ((View)finder.findRequiredView(source, R.id.llSave, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    public void unbind(T target) {
        // The save button's listener is left in place.
        target.etContent = null;
    }
}
