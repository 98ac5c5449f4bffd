/*
 * Connects TaskNoteDetailActivity's eight view fields to its layout and sends clicks on the two
 * expandable rows to the activity. bind looks up each view by id and casts it to the field's type.
 * For stvNoteContent and stvNoteFile it also attaches a DebouncingOnClickListener that calls
 * target.onClick with the clicked view. unbind sets the fields back to null. Every lookup is
 * required, so bind fails with an error naming the field if the layout lacks one of the ids.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskNoteDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.task.TaskNoteDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.stvTitle = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
        target.stvUserName = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvUserName, "field 'stvUserName'"), R.id.stvUserName, "field 'stvUserName'");
        target.stvTime = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'"), R.id.stvTime, "field 'stvTime'");
        // The view is kept in a local so that the same instance receives both the field assignment
        // and the click listener. The error text names both uses.
        View view = finder.findRequiredView(source, R.id.stvNoteContent, "field 'stvNoteContent' and method 'onClick'");
        target.stvNoteContent = (SuperTextView) finder.castView(view, R.id.stvNoteContent, "field 'stvNoteContent'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onClick(clicked);
                    }
                });

        target.tvContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.llNoteFile = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llNoteFile, "field 'llNoteFile'"), R.id.llNoteFile, "field 'llNoteFile'");
        View view2 = finder.findRequiredView(source, R.id.stvNoteFile, "field 'stvNoteFile' and method 'onClick'");
        target.stvNoteFile = (SuperTextView) finder.castView(view2, R.id.stvNoteFile, "field 'stvNoteFile'");
        view2.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onClick(clicked);
                    }
                });

        target.tfNoteFile = (TagFlowLayout) finder.castView(finder.findRequiredView(source, R.id.tfNoteFile, "field 'tfNoteFile'"), R.id.tfNoteFile, "field 'tfNoteFile'");
    }

    @Override
    public void unbind(T target) {
        target.stvTitle = null;
        target.stvUserName = null;
        target.stvTime = null;
        target.stvNoteContent = null;
        target.tvContent = null;
        target.llNoteFile = null;
        target.stvNoteFile = null;
        target.tfNoteFile = null;
    }
}
