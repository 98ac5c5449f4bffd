/*
 * Wires the dialog's layout to its fields and click handler. bind looks up each view in the
 * inflated root, casts it to the field's type and stores it. It also gives four views a debouncing
 * listener that forwards to target.onClick, where the view id picks the action. unbind clears the
 * stored fields.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class EvaluateSchoolClassDialog$$ViewBinder<T extends EvaluateSchoolClassDialog>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field in that error, so an id renamed in the XML must be renamed here too.
        target.mTabSegment = (TabSegment) finder.castView((View) finder.findRequiredView(source, R.id.tabSegment, "field 'mTabSegment'"), R.id.tabSegment, "field 'mTabSegment'");
        target.mContentViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'"), R.id.contentViewPager, "field 'mContentViewPager'");
        // tvStudent is both stored and clickable, so the one looked-up view serves the cast and
        // the listener.
        view = (View) finder.findRequiredView(source, R.id.tvStudent, "field 'tvStudent' and method 'onClick'");
        target.tvStudent = (TextView) finder.castView(view, R.id.tvStudent, "field 'tvStudent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'"), R.id.tvTag, "field 'tvTag'");
        // imgClose, tvTextEvaluate and llTag only get listeners; no field holds them.
        view = (View) finder.findRequiredView(source, R.id.imgClose, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvTextEvaluate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llTag, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four stored fields are cleared; the click listeners stay attached to their
        // views.
        target.mTabSegment = null;
        target.mContentViewPager = null;
        target.tvStudent = null;
        target.tvTag = null;
    }
}
