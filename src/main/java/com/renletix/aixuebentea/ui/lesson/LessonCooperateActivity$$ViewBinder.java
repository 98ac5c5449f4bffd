/*
 * Binds the lesson cooperation screen's views to the activity's fields. Clicks on tvCurrent,
 * tvOld, tvDefault and tvSave all go to the single onClick handler, which tells them apart by view
 * id. unbind clears the fields again.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LessonCooperateActivity$$ViewBinder<T extends LessonCooperateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field and method if the id is not
        // in the inflated layout, so every view bound here must exist there.
        view = finder.findRequiredView(source, R.id.tvCurrent, "field 'tvCurrent' and method 'onClick'");
        target.tvCurrent = finder.castView(view, R.id.tvCurrent, "field 'tvCurrent'");
        // The debouncing listener passes only one click across all bound views until the next
        // frame, so a quick double tap does not start two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvOld, "field 'tvOld' and method 'onClick'");
        target.tvOld = finder.castView(view, R.id.tvOld, "field 'tvOld'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvDefault, "field 'tvDefault' and method 'onClick'");
        target.tvDefault = finder.castView(view, R.id.tvDefault, "field 'tvDefault'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ftlGroup = finder.castView(finder.findRequiredView(source, R.id.ftlGroup, "field 'ftlGroup'"), R.id.ftlGroup, "field 'ftlGroup'");
        target.ftlAllGroup = finder.castView(finder.findRequiredView(source, R.id.ftlAllGroup, "field 'ftlAllGroup'"), R.id.ftlAllGroup, "field 'ftlAllGroup'");
        target.sflAll = finder.castView(finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'"), R.id.sflAll, "field 'sflAll'");
        target.sflSelected = finder.castView(finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'"), R.id.sflSelected, "field 'sflSelected'");
        // The layout id etSerarch is bound to the field etSearch; a rename on either side must
        // keep this pairing.
        target.etSearch = finder.castView(finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
        target.llSearch = finder.castView(finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'"), R.id.llSearch, "field 'llSearch'");
        // tvSave gets only a click listener and no field, so the activity holds no reference to
        // it.
        view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.tvCurrent = null;
        target.tvOld = null;
        target.tvDefault = null;
        target.ftlGroup = null;
        target.ftlAllGroup = null;
        target.sflAll = null;
        target.sflSelected = null;
        target.etSearch = null;
        target.llSearch = null;
    }
}
