/*
 * Binds the views of the score-rank activity's layout to that activity's fields and wires its
 * click handlers through ButterKnife's Finder. bind looks up each id in the source, casts it into
 * the matching field on the target, and gives five of the clickable views a listener that forwards
 * to the target's single onClick method. unbind sets the nine bound fields back to null. The
 * activity's fields are usable only between bind and unbind.
 */
package com.renletix.aixuebentea.ui.paper.count;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * The type parameter lets the same binder serve the activity class or any subclass of it.
 */
public class PaperScoreRankActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.paper.count.PaperScoreRankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout has no view with this id, and the text names the
        // field in that error, so renaming an id in the layout breaks binding at startup rather
        // than later.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
        target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onClick'");
        target.llCancel = finder.castView(view, R.id.llCancel, "field 'llCancel'");
        // The debouncing listener lets through only one click until the next frame, so a quick
        // double tap on the undo bar calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate' and method 'onClick'");
        target.llMultipleEvaluate = finder.castView(view, R.id.llMultipleEvaluate, "field 'llMultipleEvaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
        target.llMultipleEvaluateEdit = finder.castView(view, R.id.llMultipleEvaluateEdit, "field 'llMultipleEvaluateEdit'");
        view = finder.findRequiredView(source, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate' and method 'onClick'");
        target.tvMultipleEvaluate = finder.castView(view, R.id.tvMultipleEvaluate, "field 'tvMultipleEvaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
        target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
        // This view and llSelectAll get only a click listener and no field, because the activity
        // never reads them directly.
        view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llSelectAll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.listview = null;
        target.mLlStateful = null;
        target.llGroup = null;
        target.etSearch = null;
        target.llCancel = null;
        target.llMultipleEvaluate = null;
        target.llMultipleEvaluateEdit = null;
        target.tvMultipleEvaluate = null;
        target.imgChoose = null;
    }
}
