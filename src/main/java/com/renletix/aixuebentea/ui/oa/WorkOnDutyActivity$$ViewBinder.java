/*
 * Binds fifteen views from the given source into the matching fields of a WorkOnDutyActivity, and
 * clears them again. bind looks up each id as a required view and casts it to the field's type, so
 * every field is set or the bind fails. unbind nulls the same fields, so bind must run before the
 * activity touches any of them, and unbind leaves them null.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * T is bounded by WorkOnDutyActivity so that the binder can write straight into its
 * package-private fields from this same package.
 */
public class WorkOnDutyActivity$$ViewBinder<T extends WorkOnDutyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. Each found view is only needed until the cast
        // assigns it to its field.
        View view;
        // findRequiredView fails instead of returning null when the id is absent. The quoted text
        // names the field, so the failure can say which binding is broken.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
        // castView converts the found view to the type of the receiving field, here the TitleBar.
        // A view of the wrong type fails at this point rather than later in the activity.
        target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.spinnerStatus, "field 'spinnerStatus'");
        target.spinnerStatus = finder.castView(view, R.id.spinnerStatus, "field 'spinnerStatus'");
        view = finder.findRequiredView(source, R.id.spinnerPlace, "field 'spinnerPlace'");
        target.spinnerPlace = finder.castView(view, R.id.spinnerPlace, "field 'spinnerPlace'");
        view = finder.findRequiredView(source, R.id.spinnerGrade, "field 'spinnerGrade'");
        target.spinnerGrade = finder.castView(view, R.id.spinnerGrade, "field 'spinnerGrade'");
        view = finder.findRequiredView(source, R.id.spinnerSubject, "field 'spinnerSubject'");
        target.spinnerSubject = finder.castView(view, R.id.spinnerSubject, "field 'spinnerSubject'");
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tvOnDutyCount, "field 'tvOnDutyCount'");
        target.tvOnDutyCount = finder.castView(view, R.id.tvOnDutyCount, "field 'tvOnDutyCount'");
        view = finder.findRequiredView(source, R.id.tvOutDutyCount, "field 'tvOutDutyCount'");
        target.tvOutDutyCount = finder.castView(view, R.id.tvOutDutyCount, "field 'tvOutDutyCount'");
        view = finder.findRequiredView(source, R.id.tvOffDutyCount, "field 'tvOffDutyCount'");
        target.tvOffDutyCount = finder.castView(view, R.id.tvOffDutyCount, "field 'tvOffDutyCount'");
        view = finder.findRequiredView(source, R.id.tvOnDutyCount1, "field 'tvOnDutyCount1'");
        target.tvOnDutyCount1 = finder.castView(view, R.id.tvOnDutyCount1, "field 'tvOnDutyCount1'");
        view = finder.findRequiredView(source, R.id.tvOnDutyCount2, "field 'tvOnDutyCount2'");
        target.tvOnDutyCount2 = finder.castView(view, R.id.tvOnDutyCount2, "field 'tvOnDutyCount2'");
        view = finder.findRequiredView(source, R.id.tvOnDutyCount3, "field 'tvOnDutyCount3'");
        target.tvOnDutyCount3 = finder.castView(view, R.id.tvOnDutyCount3, "field 'tvOnDutyCount3'");
    }

    /**
     * Each field set in bind is nulled here, so the activity no longer holds views after
     * unbinding. A field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.mTitleBar = null;
        target.listView = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.spinnerStatus = null;
        target.spinnerPlace = null;
        target.spinnerGrade = null;
        target.spinnerSubject = null;
        target.etSearch = null;
        target.tvOnDutyCount = null;
        target.tvOutDutyCount = null;
        target.tvOffDutyCount = null;
        target.tvOnDutyCount1 = null;
        target.tvOnDutyCount2 = null;
        target.tvOnDutyCount3 = null;
    }
}
