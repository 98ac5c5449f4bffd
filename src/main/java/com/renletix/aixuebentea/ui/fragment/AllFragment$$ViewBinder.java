/*
 * Connects three views in an AllFragment's layout to its fields and later disconnects them. bind
 * looks each view up by resource id through the Finder, which fails if a required view is missing,
 * and casts it to the field's type. unbind sets the same three fields back to null.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class AllFragment$$ViewBinder<T extends AllFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only serves to name the field in the failure message when the
        // view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tvNoDate, "field 'tvNoDate'");
        target.tvNoDate = finder.castView(view, R.id.tvNoDate, "field 'tvNoDate'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.etSearch = null;
        target.tvNoDate = null;
    }
}
