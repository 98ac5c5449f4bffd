/*
 * Binds the true/false add view's own fields and click handlers to views in its inflated layout,
 * after the parent binder has bound the shared fields. bind looks up each required view by id,
 * casts it into the target's field, and sends clicks on imgPhoto and ivClose to target.onClick.
 * unbind first lets the parent clear its fields and then nulls the four fields set here.
 */
package com.renletix.aixuebentea.ui.resource.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class TrueFalseCourseTimeQuestionAddView$$ViewBinder<T extends TrueFalseCourseTimeQuestionAddView> extends CourseTimeQuestionAddView$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails at bind time if the layout lacks the id, so the layout must hold
        // every view listed below.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'onClick'");
        target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
        // ButterKnife's debouncing listener drops a second click that arrives right after the
        // first, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etTimePoint, "field 'etTimePoint'");
        target.etTimePoint = finder.castView(view, R.id.etTimePoint, "field 'etTimePoint'");
        view = finder.findRequiredView(source, R.id.ivTimePoint, "field 'ivTimePoint'");
        target.ivTimePoint = finder.castView(view, R.id.ivTimePoint, "field 'ivTimePoint'");
        // ivClose has no field, only a click handler, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.listView = null;
        target.imgPhoto = null;
        target.etTimePoint = null;
        target.ivTimePoint = null;
    }
}
