/*
 * Binds the views of the resource file picker screen to the activity's fields and wires its grade
 * row and save button to the activity's shared click handler. In bind, each view is looked up by
 * id in the source, cast and stored on the target; unbind nulls those same fields so the activity
 * stops holding the view hierarchy.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Typed to any SelectResourceFileActivity subtype, so a subclass of that activity can use this
 * binder as well.
 */
public class SelectResourceFileActivity$$ViewBinder<T extends SelectResourceFileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view variable is reused for each lookup; each id must exist in the source,
        // because findRequiredView is the required-view lookup.
        View view;
        view = finder.findRequiredView(source, R.id.easyIndicator, "field 'easyIndicator'");
        target.easyIndicator = finder.castView(view, R.id.easyIndicator, "field 'easyIndicator'");
        view = finder.findRequiredView(source, R.id.flTree, "field 'flTree'");
        target.flTree = finder.castView(view, R.id.flTree, "field 'flTree'");
        // The description string names both the field and the method, since this view feeds the
        // field and also gets the click listener below.
        view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'oncClick'");
        target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
        // Taps are debounced, so a quick second tap does not call oncClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'oncClick'");
        target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
        // tvSave goes to the same oncClick as stvGrade; the method tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
        target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
        view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
        target.sflAll = finder.castView(view, R.id.sflAll, "field 'sflAll'");
        view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
        target.sflSelected = finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
    }

    /**
     * Clears exactly the seven fields that bind set, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.easyIndicator = null;
        target.flTree = null;
        target.stvGrade = null;
        target.tvSave = null;
        target.tfFile = null;
        target.sflAll = null;
        target.sflSelected = null;
    }
}
