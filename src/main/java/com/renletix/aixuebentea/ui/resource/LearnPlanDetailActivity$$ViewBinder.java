/*
 * Binds the five views of the learning-plan detail screen into LearnPlanDetailActivity's fields by
 * id. findRequiredView raises an error when any of them is missing from the source, and each view
 * is cast to its field's type. No click listeners are installed. unbind nulls the same five
 * fields, leaving the activity with no view references.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LearnPlanDetailActivity$$ViewBinder<T extends LearnPlanDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.stvName = (SuperTextView) finder.castView((View)finder.findRequiredView(source,R.id.stvName,"field 'stvName'"),R.id.stvName,"field 'stvName'");
        target.stvSubject = (SuperTextView) finder.castView((View)finder.findRequiredView(source,R.id.stvSubject,"field 'stvSubject'"),R.id.stvSubject,"field 'stvSubject'");
        target.stvNode = (SuperTextView) finder.castView((View)finder.findRequiredView(source,R.id.stvNode,"field 'stvNode'"),R.id.stvNode,"field 'stvNode'");
        // The share flag is bound to a plain Switch rather than a SuperTextView row.
        target.switchShare = (Switch) finder.castView((View)finder.findRequiredView(source,R.id.switchShare,"field 'switchShare'"),R.id.switchShare,"field 'switchShare'");
        target.flContent = (FrameLayout) finder.castView((View)finder.findRequiredView(source,R.id.flContent,"field 'flContent'"),R.id.flContent,"field 'flContent'");
    }
    /**
     * Clears every field that bind set, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.stvName = null;
        target.stvSubject = null;
        target.stvNode = null;
        target.switchShare = null;
        target.flContent = null;
    }
}
