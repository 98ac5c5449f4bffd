/*
 * Connects DormMarkAddActivity's view fields to the views of its layout and wires up its click
 * handling. bind finds each required view by id in the given source and casts it into the matching
 * field. For the dorm, item, date and save views, it also attaches a debouncing listener that
 * forwards the click to the activity's single onClick, which branches on the view id. unbind
 * clears the same seven fields, so it belongs after bind, once the views are no longer needed.
 */
package com.renletix.aixuebentea.ui.dorm;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class DormMarkAddActivity$$ViewBinder<T extends DormMarkAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so every
        // id bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.stvDorm, "field 'stvDorm' and method 'onClick'");
        target.stvDorm = finder.castView(view, R.id.stvDorm, "field 'stvDorm'");
        // The debouncing listener drops further taps that arrive while a click is still being
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.stvItem, "field 'stvItem' and method 'onClick'");
        target.stvItem = finder.castView(view, R.id.stvItem, "field 'stvItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.stvScore, "field 'stvScore'");
        target.stvScore = finder.castView(view, R.id.stvScore, "field 'stvScore'");
        view = finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'");
        target.mletDescription = finder.castView(view, R.id.mletDescription, "field 'mletDescription'");
        view = finder.findRequiredView(source, R.id.stvDate, "field 'stvDate' and method 'onClick'");
        target.stvDate = finder.castView(view, R.id.stvDate, "field 'stvDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onClick'");
        target.llSave = finder.castView(view, R.id.llSave, "field 'llSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ftlDormUser, "field 'ftlDormUser'");
        target.ftlDormUser = finder.castView(view, R.id.ftlDormUser, "field 'ftlDormUser'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the views so the activity does not hold them
        // after its layout goes away.
        target.stvDorm = null;
        target.stvItem = null;
        target.stvScore = null;
        target.mletDescription = null;
        target.stvDate = null;
        target.llSave = null;
        target.ftlDormUser = null;
    }
}
