/*
 * Connects the activity's annotated view fields to the views in its inflated layout, and sends
 * clicks from several rows to the activity's single onClick handler. bind looks up each required
 * view by id through the finder and casts it to the field's type. For clickable ids it also
 * attaches a debouncing listener that forwards the tapped view to target.onClick. unbind sets the
 * same fields back to null, so the activity stops holding those views once the binding ends.
 */
package com.renletix.aixuebentea.ui.teachresearch;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TeachResearchEditActivity$$ViewBinder<T extends TeachResearchEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, using the given description text, when the id is absent from
        // source, so every id looked up here must exist in the layout being bound.
        target.stvTitle = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
        // Reused for each id that needs both a field and a listener, so the cast field and the
        // click listener go onto the same found view.
        View view;
        view = (View) finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
        target.stvSubject = (SuperTextView) finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
        // The debouncing listener ignores rapid repeat taps before doClick runs; every listener
        // here calls the same target.onClick, which tells the rows apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvContent, "field 'stvContent' and method 'onClick'");
        target.stvContent = (SuperTextView) finder.castView(view, R.id.stvContent, "field 'stvContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
        view = (View) finder.findRequiredView(source, R.id.stvUser, "field 'stvUser' and method 'onClick'");
        target.stvUser = (SuperTextView) finder.castView(view, R.id.stvUser, "field 'stvUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ftlUser = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'"), R.id.ftlUser, "field 'ftlUser'");
        target.tfFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
        view = (View) finder.findRequiredView(source, R.id.stvChatGroup, "field 'stvChatGroup' and method 'onClick'");
        target.stvChatGroup = (SuperTextView) finder.castView(view, R.id.stvChatGroup, "field 'stvChatGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.stvPublish = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvPublish, "field 'stvPublish'"), R.id.stvPublish, "field 'stvPublish'");
        // stvFile and llSave only get a listener and have no field on the activity, which is why
        // unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.stvFile, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields assigned in bind are nulled; the click listeners stay set on the views
        // themselves.
        target.stvTitle = null;
        target.stvSubject = null;
        target.stvContent = null;
        target.llContent = null;
        target.stvUser = null;
        target.ftlUser = null;
        target.tfFile = null;
        target.stvChatGroup = null;
        target.stvPublish = null;
    }
}
