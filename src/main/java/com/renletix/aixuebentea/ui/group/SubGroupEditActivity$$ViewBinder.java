/*
 * Connects SubGroupEditActivity to its layout. Five views are bound to fields. stvMember and
 * stvLeader are both fields and click targets, while llSave and llPhoto are only click targets.
 * Every click goes through a debouncing listener to the single onClick, which tells them apart by
 * view id, and unbind clears the five fields.
 */
package com.renletix.aixuebentea.ui.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SubGroupEditActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.group.SubGroupEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.stvName = finder.castView((View) finder.findRequiredView(source, R.id.stvName, "field 'stvName'"), R.id.stvName, "field 'stvName'");
        View view;
        // One lookup serves both the field and the listener, so the description names both uses in
        // case the id is missing.
        view = finder.findRequiredView(source, R.id.stvMember, "field 'stvMember' and method 'onClick'");
        target.stvMember = finder.castView(view, R.id.stvMember, "field 'stvMember'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ftlMember = finder.castView((View) finder.findRequiredView(source, R.id.ftlMember, "field 'ftlMember'"), R.id.ftlMember, "field 'ftlMember'");
        view = finder.findRequiredView(source, R.id.stvLeader, "field 'stvLeader' and method 'onClick'");
        target.stvLeader = finder.castView(view, R.id.stvLeader, "field 'stvLeader'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgPhoto = finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
        // llSave and llPhoto are looked up only to attach the listener and get no field.
        view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llPhoto, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view references are dropped; the listeners set in bind stay on their views.
        target.stvName = null;
        target.stvMember = null;
        target.ftlMember = null;
        target.stvLeader = null;
        target.imgPhoto = null;
    }
}
