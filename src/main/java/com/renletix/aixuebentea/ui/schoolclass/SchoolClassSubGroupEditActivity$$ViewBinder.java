/*
 * Wires the sub-group editing screen to its fields. bind casts five views into the target's
 * fields. It also gives four views — the member row, the leader row, the save area and the photo
 * area — debouncing listeners, and each listener calls target.onClick, which tells the views apart
 * by id. unbind clears only the five fields, because the save and photo areas are bound only for
 * clicks. The fields hold views only between bind and unbind.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SchoolClassSubGroupEditActivity$$ViewBinder< T extends SchoolClassSubGroupEditActivity > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.stvName = finder.castView((View)finder.findRequiredView(source, R.id.stvName, "field 'stvName'"), R.id.stvName, "field 'stvName'");
        // A single lookup serves both the field cast and the click listener. The finderView
        // variable is then reused for each following click view.
        View finderView = finder.findRequiredView(source, R.id.stvMember, "field 'stvMember' and method 'onClick'");
        target.stvMember = finder.castView(finderView, R.id.stvMember, "field 'stvMember'");
        // DebouncingOnClickListener suppresses rapid repeated taps before they reach onClick.
        finderView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ftlMember = finder.castView((View)finder.findRequiredView(source, R.id.ftlMember, "field 'ftlMember'"), R.id.ftlMember, "field 'ftlMember'");
        // The same pattern is used for the leader row, which is both a field and a click target.
        finderView = finder.findRequiredView(source, R.id.stvLeader, "field 'stvLeader' and method 'onClick'");
        target.stvLeader = finder.castView(finderView, R.id.stvLeader, "field 'stvLeader'");
        finderView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgPhoto = finder.castView((View)finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
        // The save area has no field; only its listener is set.
        finderView = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        finderView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The photo area is also listener-only. Its image shows in imgPhoto, which was bound
        // above.
        finderView = finder.findRequiredView(source, R.id.llPhoto, "method 'onClick'");
        finderView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.stvName = null;
        target.stvMember = null;
        target.ftlMember = null;
        target.stvLeader = null;
        target.imgPhoto = null;
    }
}
