/*
 * Binds the views of HomeworkFragment's layout to its fields and sends button clicks to its
 * onClick. bind looks up each view id in source through the Finder, casts the view to the field's
 * type and assigns it. Six of the views are buttons, and each of those also gets a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the same fields again,
 * so bind has to run before the fragment touches any bound field.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is bounded by HomeworkFragment so the binder can write the fragment's package-private view
 * fields directly from this same package.
 */
public class HomeworkFragment$$ViewBinder<T extends HomeworkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is absent from source, so
        // a layout missing any of these ids fails at bind time rather than later with a null
        // field.
        target.tvDescribe = finder.castView((View) finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'"), R.id.tvDescribe, "field 'tvDescribe'");
        target.llShow = finder.castView((View) finder.findRequiredView(source, R.id.llShow, "field 'llShow'"), R.id.llShow, "field 'llShow'");
        target.llPicture = finder.castView((View) finder.findRequiredView(source, R.id.llPicture, "field 'llPicture'"), R.id.llPicture, "field 'llPicture'");
        target.tagFlowShow = finder.castView((View) finder.findRequiredView(source, R.id.tagFlowShow, "field 'tagFlowShow'"), R.id.tagFlowShow, "field 'tagFlowShow'");
        target.llMark = finder.castView((View) finder.findRequiredView(source, R.id.llMark, "field 'llMark'"), R.id.llMark, "field 'llMark'");
        target.tagFlowMarkFile = finder.castView((View) finder.findRequiredView(source, R.id.tagFlowMarkFile, "field 'tagFlowMarkFile'"), R.id.tagFlowMarkFile, "field 'tagFlowMarkFile'");
        target.tagFlow = finder.castView((View) finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'"), R.id.tagFlow, "field 'tagFlow'");
        // Reused for each clickable button, because the same looked-up view is needed both for the
        // field assignment and for attaching the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture' and method 'onClick'");
        target.btnPicture = finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
        // DebouncingOnClickListener shares one enabled flag across all its instances, so a burst
        // of taps on any of these six buttons delivers only the first until the flag is
        // re-enabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged, so onClick can tell the six
                // buttons apart by view.getId().
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
        target.btnVoice = finder.castView(view, R.id.btnVoice, "field 'btnVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnBrowser, "field 'btnBrowser' and method 'onClick'");
        target.btnBrowser = finder.castView(view, R.id.btnBrowser, "field 'btnBrowser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onClick'");
        target.btnVideo = finder.castView(view, R.id.btnVideo, "field 'btnVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
        target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are only assigned to fields and get no click handling.
        target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
        target.llScore = finder.castView((View) finder.findRequiredView(source, R.id.llScore, "field 'llScore'"), R.id.llScore, "field 'llScore'");
        target.llBest = finder.castView((View) finder.findRequiredView(source, R.id.llBest, "field 'llBest'"), R.id.llBest, "field 'llBest'");
        target.tvScore = finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
        target.tvTip = finder.castView((View) finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'"), R.id.tvTip, "field 'tvTip'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is reset to null here. The click listeners stay attached to
        // the views themselves.
        target.tvDescribe = null;
        target.llShow = null;
        target.llPicture = null;
        target.tagFlowShow = null;
        target.llMark = null;
        target.tagFlowMarkFile = null;
        target.tagFlow = null;
        target.btnPicture = null;
        target.btnVoice = null;
        target.btnBrowser = null;
        target.btnVideo = null;
        target.btnFinish = null;
        target.btnSave = null;
        target.etContent = null;
        target.llScore = null;
        target.llBest = null;
        target.tvScore = null;
        target.tvTip = null;
    }
}
