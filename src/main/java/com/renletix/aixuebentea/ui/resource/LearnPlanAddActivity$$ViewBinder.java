/*
 * Fills LearnPlanAddActivity's view fields and click handling. bind looks up each required view by
 * id in the source and casts it into the matching activity field. For the folder, node, save and
 * content views it also installs a DebouncingOnClickListener that forwards to the activity's
 * single onClick, which then branches on the view id. bind must run before the activity touches
 * any of these fields, because they start out null. unbind nulls the six stored view fields.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LearnPlanAddActivity$$ViewBinder<T extends LearnPlanAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.stvName = finder.castView(finder.findRequiredView(source,R.id.stvName,"field 'stvName'"),R.id.stvName,"field 'stvName'");
        target.stvSubject = finder.castView(finder.findRequiredView(source,R.id.stvSubject,"field 'stvSubject'"),R.id.stvSubject,"field 'stvSubject'");
        // The description names both the field and the method, so the error findRequiredView
        // raises for a missing view points at both uses. The same view object then receives both
        // the cast and the listener.
        View viewFolder  = finder.findRequiredView(source,R.id.stvFolder,"field 'stvFolder' and method 'onClick'");
        target.stvFolder=finder.castView(viewFolder,R.id.stvFolder,"field 'stvFolder'");
        // A DebouncingOnClickListener ignores a second click posted before the first one has been
        // handled, so a fast double tap on the folder row leads to one onClick call.
        viewFolder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view );
            }
        });
        View viewNode  = finder.findRequiredView(source,R.id.stvNode,"field 'stvNode' and method 'onClick'");
        target.stvNode = finder.castView(viewNode, R.id.stvNode,"field 'stvNode'");
        viewNode.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view );
            }

        });
        target.stvShare = finder.castView(finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'"), R.id.stvShare, "field 'stvShare'");
        target.llContent = finder.castView(finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
        // llSave and stvContent are only click targets, so they are looked up but not stored on
        // the activity, and unbind has nothing to clear for them.
        View viewSave=(View)finder.findRequiredView(source,R.id.llSave,"method 'onClick'");
        viewSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View viewContent=(View)finder.findRequiredView(source,R.id.stvContent,"method 'onClick'");
        viewContent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the activity keeps no references to its views after unbinding.
        target.stvName = null;
        target.stvSubject = null;
        target.stvFolder = null;
        target.stvNode = null;
        target.stvShare = null;
        target.llContent = null;
    }
}
