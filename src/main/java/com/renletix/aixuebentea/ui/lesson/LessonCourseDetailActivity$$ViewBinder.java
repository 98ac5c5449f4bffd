/*
 * Connects the lesson item detail screen's views to the fields of LessonCourseDetailActivity and
 * sends clicks on three of those views to its single onClick method. bind looks up each view by
 * resource id in the source and casts it to the field's type. unbind clears the field references
 * again. The quoted description strings name the field or method in the error ButterKnife raises
 * when a required view is missing from the layout.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * Typed on T so the same binder also serves subclasses of the activity, since every field it
 * touches is declared there.
 */
public class LessonCourseDetailActivity$$ViewBinder<T extends LessonCourseDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null, so a layout without R.id.tvName stops
        // binding here rather than leaving the field null for later code.
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvType = finder.castView(finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
        target.llContent = finder.castView(finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
        target.llCount = finder.castView(finder.findRequiredView(source, R.id.llCount, "field 'llCount'"), R.id.llCount, "field 'llCount'");
        target.tvFinishCount = finder.castView(finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'"), R.id.tvFinishCount, "field 'tvFinishCount'");
        target.tvNotFinishCount = finder.castView(finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'"), R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
        target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
        // One local is reused for the three views that get a click listener, because the listener
        // must be attached to the found view and not only stored in a field.
        View view;
        view = finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
        target.tvSendMsg = finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
        // DebouncingOnClickListener swallows a click that follows another one too quickly, so a
        // fast double tap reaches target.onClick once; all three listeners call the same method,
        // which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.stvStudyRequirement = finder.castView(finder.findRequiredView(source, R.id.stvStudyRequirement, "field 'stvStudyRequirement'"), R.id.stvStudyRequirement, "field 'stvStudyRequirement'");
        target.hsvGroup = finder.castView(finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'"), R.id.hsvGroup, "field 'hsvGroup'");
        target.llGroup = finder.castView(finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
        // llFinish and llNotStudy only get a listener and have no field, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.llFinish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvType = null;
        target.llContent = null;
        target.llCount = null;
        target.tvFinishCount = null;
        target.tvNotFinishCount = null;
        target.webView = null;
        target.tvSendMsg = null;
        target.refreshLayout = null;
        target.stvStudyRequirement = null;
        target.hsvGroup = null;
        target.llGroup = null;
    }
}
