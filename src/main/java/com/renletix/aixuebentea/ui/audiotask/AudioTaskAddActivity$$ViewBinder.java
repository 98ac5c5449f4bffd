/*
 * Binds the add screen's layout views into the fields of an AudioTaskAddActivity and routes clicks
 * on five views to its single onClick(View). bind() looks up each id in source through the finder,
 * casts the view to the field's widget type and assigns it, and unbind() later clears those
 * fields. The quoted descriptions only feed ButterKnife's error message when a required view is
 * absent or of the wrong type. Every id must therefore exist in the layout with a matching widget
 * type, or binding fails.
 */
package com.renletix.aixuebentea.ui.audiotask;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class AudioTaskAddActivity$$ViewBinder<T extends AudioTaskAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a click listener, so such a view is
        // looked up only once.
        View view;
        target.stvTitle =(SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field \'stvTitle\'"), R.id.stvTitle, "field \'stvTitle\'");
        view = (View) finder.findRequiredView(source, R.id.stvContent, "field \'stvContent\' and method \'onClick\'");
        target.stvContent =(SuperTextView) finder.castView(view, R.id.stvContent, "field \'stvContent\'");
        // DebouncingOnClickListener filters out rapid repeated clicks before forwarding. Every
        // listener here passes the clicked view on, so onClick can tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvSendDate, "field \'stvSendDate\' and method \'onClick\'");
        target.stvSendDate =(SuperTextView) finder.castView(view, R.id.stvSendDate, "field \'stvSendDate\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.stvOrder =(SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvOrder, "field \'stvOrder\'"), R.id.stvOrder, "field \'stvOrder\'");
        view = (View) finder.findRequiredView(source, R.id.stvMode, "field \'stvMode\' and method \'onClick\'");
        target.stvMode =(SuperTextView) finder.castView(view, R.id.stvMode, "field \'stvMode\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.stvCount =(SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvCount, "field \'stvCount\'"), R.id.stvCount, "field \'stvCount\'");
        target.ftlClass =(FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlClass, "field \'ftlClass\'"), R.id.ftlClass, "field \'ftlClass\'");
        target.listView =(XUIWrapContentListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field \'listView\'"), R.id.listView, "field \'listView\'");
        // llSave and stvClass have no matching field in the activity, so only a listener is
        // attached to them.
        view = (View) finder.findRequiredView(source, R.id.llSave, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvClass, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the eight bound fields; the click listeners stay attached to the views.
     */
    public void unbind(T target) {
        target.stvTitle = null;
        target.stvContent = null;
        target.stvSendDate = null;
        target.stvOrder = null;
        target.stvMode = null;
        target.stvCount = null;
        target.ftlClass = null;
        target.listView = null;
    }
}
