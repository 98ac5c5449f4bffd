/*
 * Looks up the list view when ButterKnife binds the activity, failing if the layout lacks it, and
 * clears the reference on unbind.
 */
package com.renletix.aixuebentea.ui.taskvideo;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskVideoStudentFeedbackActivity$$ViewBinder<T extends TaskVideoStudentFeedbackActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Only the reference is cleared; the adapter stays attached to the list view.
        target.listView = null;
    }
}
