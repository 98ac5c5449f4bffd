/*
 * Connects the views of the paper error-mark screen to the activity's fields, and sends their
 * clicks to the activity's single onClick handler. bind looks up each view by id in the source,
 * casts it to the field's type and assigns it. It then wraps each click target in a debouncing
 * listener that forwards to target.onClick. unbind clears the same fields again. The tag flow
 * layout with id tfReplyFile is stored in the field tfMarkFile, so the id and the field name
 * differ. The upload and reply rows get click listeners but no field.
 */
package com.renletix.aixuebentea.ui.paper.count;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PaperErrorMarkActivity$$ViewBinder<T extends PaperErrorMarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view is not of the field's type, naming the field in the message. A layout edit that
        // drops or retypes one of these views therefore fails here, at bind time.
        target.stvNumber = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvNumber, "field 'stvNumber'"), R.id.stvNumber, "field 'stvNumber'");
        target.stvCount = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvCount, "field 'stvCount'"), R.id.stvCount, "field 'stvCount'");
        target.tvStudent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStudent, "field 'tvStudent'"), R.id.tvStudent, "field 'tvStudent'");
        // One lookup serves both the field assignment and the click listener, and the description
        // string names both uses so a failure message points at either.
        View view = (View) finder.findRequiredView(source, R.id.stvStudent, "field 'stvStudent' and method 'onClick'");
        target.stvStudent = (SuperTextView) finder.castView(view, R.id.stvStudent, "field 'stvStudent'");
        // DebouncingOnClickListener drops a click that arrives right after one it has just passed
        // on, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stvErrorRate, "field 'stvErrorRate' and method 'onClick'");
        target.stvErrorRate = (SuperTextView) finder.castView(view, R.id.stvErrorRate, "field 'stvErrorRate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llStudent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llStudent, "field 'llStudent'"), R.id.llStudent, "field 'llStudent'");
        target.stvRightResult = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvRightResult, "field 'stvRightResult'"), R.id.stvRightResult, "field 'stvRightResult'");
        target.tvErrorRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvErrorRate, "field 'tvErrorRate'"), R.id.tvErrorRate, "field 'tvErrorRate'");
        target.mleMark = (MultiLineEditText) finder.castView((View) finder.findRequiredView(source, R.id.mleMark, "field 'mleMark'"), R.id.mleMark, "field 'mleMark'");
        target.tfMarkFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfMarkFile'"), R.id.tfReplyFile, "field 'tfMarkFile'");
        target.llMarkFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'"), R.id.llMarkFile, "field 'llMarkFile'");
        target.tvFileCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFileCount, "field 'tvFileCount'"), R.id.tvFileCount, "field 'tvFileCount'");
        // The upload and reply rows only need a click listener, so the view found here is not
        // stored on the target.
        view = (View) finder.findRequiredView(source, R.id.llUpload, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llReply, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay attached to their
        // views.
        target.stvNumber = null;
        target.stvCount = null;
        target.tvStudent = null;
        target.stvStudent = null;
        target.stvErrorRate = null;
        target.llStudent = null;
        target.stvRightResult = null;
        target.tvErrorRate = null;
        target.mleMark = null;
        target.tfMarkFile = null;
        target.llMarkFile = null;
        target.tvFileCount = null;
    }
}
