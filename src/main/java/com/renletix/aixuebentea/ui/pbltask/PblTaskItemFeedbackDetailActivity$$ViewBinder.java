/*
 * Connects the feedback detail layout to its activity. bind looks up each view by id in source,
 * casts it into the matching field of target, and gives five views a debouncing click listener
 * that forwards the tap to target.onClick. unbind clears those fields afterwards. findRequiredView
 * is a ButterKnife call that fails, using the quoted description in its message, when the layout
 * lacks an id, so every id used here must exist in the inflated layout.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PblTaskItemFeedbackDetailActivity$$ViewBinder<T extends PblTaskItemFeedbackDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * One local view is reused for every view that also needs a listener, so the same instance
     * gets both the cast field and setOnClickListener.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
        target.stvTime = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'"), R.id.stvTime, "field 'stvTime'");
        // The description names both the field and onClick because this one lookup serves both
        // bindings, and any failure message then points at both.
        view = (View) finder.findRequiredView(source, R.id.stvFeedbackContent, "field 'stvFeedbackContent' and method 'onClick'");
        target.stvFeedbackContent = (SuperTextView) finder.castView(view, R.id.stvFeedbackContent, "field 'stvFeedbackContent'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.llFeedbackFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llFeedbackFile, "field 'llFeedbackFile'"), R.id.llFeedbackFile, "field 'llFeedbackFile'");
        view = (View) finder.findRequiredView(source, R.id.stvFeedbackFile, "field 'stvFeedbackFile' and method 'onClick'");
        target.stvFeedbackFile = (SuperTextView) finder.castView(view, R.id.stvFeedbackFile, "field 'stvFeedbackFile'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        target.tfFeedbackFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfFeedbackFile, "field 'tfFeedbackFile'"), R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
        target.mleStudentAnswerInfo = (MultiLineEditText) finder.castView((View) finder.findRequiredView(source, R.id.mleStudentAnswerInfo, "field 'mleStudentAnswerInfo'"), R.id.mleStudentAnswerInfo, "field 'mleStudentAnswerInfo'");
        target.tvStudentComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStudentComment, "field 'tvStudentComment'"), R.id.tvStudentComment, "field 'tvStudentComment'");
        target.mleStudentAnswerDetail = (MultiLineEditText) finder.castView((View) finder.findRequiredView(source, R.id.mleStudentAnswerDetail, "field 'mleStudentAnswerDetail'"), R.id.mleStudentAnswerDetail, "field 'mleStudentAnswerDetail'");
        view = (View) finder.findRequiredView(source, R.id.stvMarkStatus, "field 'stvMarkStatus' and method 'onClick'");
        target.stvMarkStatus = (SuperTextView) finder.castView(view, R.id.stvMarkStatus, "field 'stvMarkStatus'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        // llReply and llTeacherComment have no field in the activity, so only a click listener is
        // attached and unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.llReply, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llTeacherComment, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the eleven fields that bind set so the activity stops referring to the views; the
     * listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.tvUserName = null;
        target.stvTime = null;
        target.stvFeedbackContent = null;
        target.tvContent = null;
        target.llFeedbackFile = null;
        target.stvFeedbackFile = null;
        target.tfFeedbackFile = null;
        target.mleStudentAnswerInfo = null;
        target.tvStudentComment = null;
        target.mleStudentAnswerDetail = null;
        target.stvMarkStatus = null;
    }
}
