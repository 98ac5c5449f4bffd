/*
 * Binds the offline exam list screen's four view fields to the views with matching ids in the
 * source, and sets them back to null on unbind. The list, refresh layout, stateful layout and
 * search box must all be present in the activity's layout, because each is looked up as a required
 * view.
 */
package com.renletix.aixuebentea.ui.offlineexam;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * The type bound lets bind and unbind assign the activity's package-visible fields directly, so
 * those fields cannot be made private.
 */
public class OfflineExamListActivity$$ViewBinder<T extends OfflineExamListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the target field and is used in the error raised when the
        // id is not found or the view has another type.
        target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.etSearch = finder.castView(finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field releases the view references, so the activity no longer holds the
        // view hierarchy after unbind.
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.etSearch = null;
    }
}
