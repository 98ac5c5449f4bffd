/*
 * Binds the detail screen's llData container from its layout by id when bind runs, and sets that
 * field back to null in unbind so the activity stops holding the view.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class OnlineFormStudentDetailActivity$$ViewBinder<T extends OnlineFormStudentDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.llData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llData, "field 'llData'"), R.id.llData, "field 'llData'");
    }

    @Override
    public void unbind(T target) {
        target.llData = null;
    }
}
