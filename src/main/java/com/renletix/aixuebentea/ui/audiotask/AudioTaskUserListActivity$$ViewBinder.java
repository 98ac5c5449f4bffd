/*
 * Connects the activity's view fields to the views in its layout and routes clicks on the class
 * selector to the activity's onClick. bind looks up each required view by id through the Finder,
 * casts it to the field's type and stores it in the target. unbind nulls the same seven fields so
 * the activity stops holding those views.
 */
package com.renletix.aixuebentea.ui.audiotask;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class AudioTaskUserListActivity$$ViewBinder<T extends AudioTaskUserListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field, so ButterKnife's error for a missing id or a
        // view of the wrong type says which field failed.
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"), R.id.titlebar, "field 'mTitleBar'");
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.llTab = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'");
        target.mLlStateful = (StatefulLayout) finder.castView((View)finder.findRequiredView(source,R.id.ll_stateful,"field 'mLlStateful'"),R.id.ll_stateful,"field 'mLlStateful'");
        target.etSearch = (EditText) finder.castView((View)finder.findRequiredView(source,R.id.etSearch,"field 'etSearch'"),R.id.etSearch,"field 'etSearch'");
        // stvClass is looked up once and serves both as a field and as a click source, so its
        // description names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.stvClass, "field 'stvClass' and method 'onClick'");
        target.stvClass = (SuperTextView) finder.castView(view, R.id.stvClass, "field 'stvClass'");
        // ButterKnife's debouncing listener drops clicks that follow a click too closely, so fast
        // repeated taps do not open the class picker more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind clears every field that bind set; the click listener stays attached to the view
        // itself.
        target.mTitleBar = null;
        target.listview = null;
        target.refreshLayout = null;
        target.llTab = null;
        target.mLlStateful = null;
        target.etSearch = null;
        target.stvClass = null;
    }
}
