/*
 * Shows a detail screen by wiring its views to their fields. bind looks up each required view by
 * resource id in the given source, casts it to the field's declared type and stores it on the
 * target. It also attaches click listeners to the four header rows stvContent, stvMarkContent,
 * stvFile and stvMarkFile, and each one forwards to the target's single onClick. unbind sets the
 * same fields back to null. bind must therefore run before the activity touches any of them, and
 * any use after unbind sees null.
 */
package com.renletix.aixuebentea.ui.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type bound lets bind assign directly to the package-visible fields of
 * HomeworkRedoMarkDetailActivity, or of any subclass of it.
 */
public class HomeworkRedoMarkDetailActivity$$ViewBinder<T extends HomeworkRedoMarkDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is not in the source. The quoted description names
        // the field in that failure, and castView uses the same text if the found view is not of
        // the field's type.
        target.stvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
        target.stvUserName = finder.castView(finder.<View>findRequiredView(source, R.id.stvUserName, "field 'stvUserName'"), R.id.stvUserName, "field 'stvUserName'");
        target.stvTime = finder.castView(finder.<View>findRequiredView(source, R.id.stvTime, "field 'stvTime'"), R.id.stvTime, "field 'stvTime'");
        View view;
        // The view is held in a local so that the field assignment and the click listener refer to
        // the same instance. The description mentions the method because a missing view breaks
        // both the field binding and the click binding.
        view = finder.findRequiredView(source, R.id.stvContent, "field 'stvContent' and method 'onClick'");
        target.stvContent = finder.castView(view, R.id.stvContent, "field 'stvContent'");
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is
        // still being released. A fast double tap therefore does not toggle a section twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same target.onClick. The activity tells them apart
                // by switching on the clicked view's id.
                target.onClick(p0);
            }
        });
        target.llContent = finder.castView(finder.<View>findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
        target.tvContent = finder.castView(finder.<View>findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        View view2;
        view2 = finder.findRequiredView(source, R.id.stvMarkContent, "field 'stvMarkContent' and method 'onClick'");
        target.stvMarkContent = finder.castView(view2, R.id.stvMarkContent, "field 'stvMarkContent'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMarkContent = finder.castView(finder.<View>findRequiredView(source, R.id.tvMarkContent, "field 'tvMarkContent'"), R.id.tvMarkContent, "field 'tvMarkContent'");
        target.llMarkContent = finder.castView(finder.<View>findRequiredView(source, R.id.llMarkContent, "field 'llMarkContent'"), R.id.llMarkContent, "field 'llMarkContent'");
        target.llFile = finder.castView(finder.<View>findRequiredView(source, R.id.llFile, "field 'llFile'"), R.id.llFile, "field 'llFile'");
        View view3;
        view3 = finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
        target.stvFile = finder.castView(view3, R.id.stvFile, "field 'stvFile'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tfFile = finder.castView(finder.<View>findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
        target.llMarkFile = finder.castView(finder.<View>findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'"), R.id.llMarkFile, "field 'llMarkFile'");
        View view4;
        view4 = finder.findRequiredView(source, R.id.stvMarkFile, "field 'stvMarkFile' and method 'onClick'");
        target.stvMarkFile = finder.castView(view4, R.id.stvMarkFile, "field 'stvMarkFile'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tfMarkFile = finder.castView(finder.<View>findRequiredView(source, R.id.tfMarkFile, "field 'tfMarkFile'"), R.id.tfMarkFile, "field 'tfMarkFile'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, fifteen in all. The listeners attached in bind
        // are not removed.
        target.stvTitle = null;
        target.stvUserName = null;
        target.stvTime = null;
        target.stvContent = null;
        target.llContent = null;
        target.tvContent = null;
        target.stvMarkContent = null;
        target.tvMarkContent = null;
        target.llMarkContent = null;
        target.llFile = null;
        target.stvFile = null;
        target.tfFile = null;
        target.llMarkFile = null;
        target.stvMarkFile = null;
        target.tfMarkFile = null;
    }
}
