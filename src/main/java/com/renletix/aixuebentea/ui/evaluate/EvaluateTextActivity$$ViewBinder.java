/*
 * Connects an EvaluateTextActivity's views to its fields and sends taps on three views to its
 * onClick. It uses the ButterKnife Finder to look up each view by id inside the source. bind fills
 * the five view fields and installs the listeners. unbind later sets those fields back to null so
 * the activity no longer holds the views.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluateTextActivity$$ViewBinder<T extends EvaluateTextActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the layout lacks the id. castView
        // fails if the view is not the declared type. A renamed or retyped view therefore shows up
        // here, at bind time.
        target.ftlCourse = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlCourse, "field 'ftlCourse'"), R.id.ftlCourse, "field 'ftlCourse'");
        target.llFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llFile, "field 'llFile'"), R.id.llFile, "field 'llFile'");
        target.tfFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
        target.etComment = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etComment, "field 'etComment'"), R.id.etComment, "field 'etComment'");
        target.tvNoData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'"), R.id.tvNoData, "field 'tvNoData'");
        View view;
        view = finder.findRequiredView(source, R.id.imgPhoto, "method 'onClick'");
        // A DebouncingOnClickListener ignores repeat clicks until it is re-enabled on the main
        // thread. A fast double tap therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // All three views share the target's single onClick, which decides what to do by switching
        // on the view id.
        view = finder.findRequiredView(source, R.id.tvSend, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgEdit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the click listeners stay attached to the views
        // themselves.
        target.ftlCourse = null;
        target.llFile = null;
        target.tfFile = null;
        target.etComment = null;
        target.tvNoData = null;
    }
}
