/*
 * Binds the survey management screen's views. For each annotated field of the activity, bind looks
 * up the view by its id in the source and casts it to the field's type. unbind clears the same six
 * fields, so the activity holds no view references afterwards.
 */
package com.renletix.aixuebentea.ui.survey;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SurveyManageListActivity$$ViewBinder<T extends SurveyManageListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted field name when the layout has no view with this
        // id, so a missing id shows up at bind time rather than as a later null field.
        target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"), R.id.titlebar, "field 'mTitleBar'");
        target.etSearch = finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
        target.llTab = finder.castView((View) finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'");
        target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    }

    @Override
    public void unbind(T target) {
        // Must null exactly the fields bind assigned; adding a bound field means adding it to both
        // methods.
        target.mTitleBar = null;
        target.etSearch = null;
        target.llTab = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
