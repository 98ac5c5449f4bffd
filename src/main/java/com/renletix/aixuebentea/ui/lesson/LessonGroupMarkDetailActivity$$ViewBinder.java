/*
 * Binds the six views of the group-mark detail screen into the activity's fields, and releases
 * them again. bind finds each view by its resource id in the source, casts it to the field's type
 * and assigns it. unbind sets the same six fields back to null. bind has to run before the
 * activity uses any of these fields, and nothing may use them after unbind.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class LessonGroupMarkDetailActivity$$ViewBinder<T extends LessonGroupMarkDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // field name goes into that error message; castView does the same for a view of the wrong
        // type.
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView,
                "field 'listView'"), R.id.listView, "field 'listView'");
        target.mTabControlView = (TabControlView) finder.castView((View) finder.findRequiredView(source, R.id.tcv_select,
                "field 'mTabControlView'"), R.id.tcv_select, "field 'mTabControlView'");
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful,
                "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout,
                "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.hsvGroup = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hsvGroup,
                "field 'hsvGroup'"), R.id.hsvGroup, "field 'hsvGroup'");
        target.llGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llGroup,
                "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the activity from keeping references to the views after the
        // screen is torn down.
        target.listView = null;
        target.mTabControlView = null;
        target.mLlStateful = null;
        target.refreshLayout = null;
        target.hsvGroup = null;
        target.llGroup = null;
    }
}
