/*
 * Connects a LessonItemStudentListActivity to its layout through ButterKnife. bind looks up eight
 * views by id, casts each one to the type of the matching target field and stores it there, then
 * sends clicks on the search icon and the select button to the activity's onClick. unbind sets
 * those same eight fields back to null, so bind must run before the activity uses them.
 */
package com.renletix.aixuebentea.ui.studyshow.lesson;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LessonItemStudentListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.studyshow.lesson.LessonItemStudentListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description strings name the field or method being bound, so a missing id produces an
     * error that says which binding failed. findRequiredView throws in that case rather than
     * returning null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
        target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
        view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
        target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
        view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
        target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
        view = finder.findRequiredView(source, R.id.llStuNames, "field 'llStuNames'");
        target.llStuNames = finder.castView(view, R.id.llStuNames, "field 'llStuNames'");
        view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
        // Both listeners pass the clicked view to the same onClick, which tells the search icon
        // from the select button by its id. The debouncing base class drops a second click that
        // arrives before the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btnSelect, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the view fields are cleared here; the click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.hsvGroup = null;
        target.llGroup = null;
        target.etKey = null;
        target.llStuNames = null;
        target.tvTip = null;
    }
}
