/*
 * Connects the questionnaire detail activity's layout to its fields and click handler. bind looks
 * up each view by id in source, casts it to the field's declared type and stores it on target,
 * filling eleven fields in all. Four views (tvSendMsg, llFinish, llStudy and llNotStudy) also get
 * a debouncing listener that forwards the clicked view to target.onClick, where the view id picks
 * the action. unbind sets the same eleven fields back to null and leaves the listeners attached.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;

/**
 * The type parameter is bounded by the activity, so the binder can write that activity's
 * package-private fields directly, and its subclasses can be bound too.
 */
public class LessonQuestionnaireDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.LessonQuestionnaireDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, because each view is stored on target as soon
        // as it is found.
        View view;
        // findRequiredView requires the id to exist in source, and the quoted text names the
        // binding for the finder's error report, so renaming a field or id means updating both the
        // id and this text.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.llCount, "field 'llCount'");
        target.llCount = finder.castView(view, R.id.llCount, "field 'llCount'");
        view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
        target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
        view = finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'");
        target.tvStudyCount = finder.castView(view, R.id.tvStudyCount, "field 'tvStudyCount'");
        view = finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
        target.tvNotFinishCount = finder.castView(view, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
        // This text names both the field and the method because tvSendMsg is stored on target and
        // also wired to onClick.
        view = finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
        target.tvSendMsg = finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
        // The debouncing listener drops a tap that follows another too closely, so a quick double
        // tap cannot open two user lists or send the reminder twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
        target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
        view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
        target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
        // These three rows are bound only for clicks and are never stored on target, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.llFinish, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.llStudy, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared here; the click listeners set in bind stay on the
        // views.
        target.tvName = null;
        target.tvType = null;
        target.llContent = null;
        target.llCount = null;
        target.tvFinishCount = null;
        target.tvStudyCount = null;
        target.tvNotFinishCount = null;
        target.tvSendMsg = null;
        target.refreshLayout = null;
        target.hsvGroup = null;
        target.llGroup = null;
    }
}
