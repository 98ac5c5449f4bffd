/*
 * Connects each of the 28 view fields declared on TaskDetailActivity to its layout id and wires
 * click handling for the collapsible section headers. bind looks every view up in source through
 * the ButterKnife Finder, casts it to the field's type and stores it directly on the target. Eight
 * header views also get a debouncing listener that forwards to target.onClick, where the view id
 * picks the section to toggle. unbind clears the same 28 fields afterwards, so the fields are only
 * usable between a bind call and the matching unbind.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * T is bounded by TaskDetailActivity so one binder serves the activity and any subclass. The
 * fields are assigned directly, which works because they are package-private on the activity and
 * this class shares its package.
 */
public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; only the blocks that attach a listener read it
        // again after the cast.
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        // castView's generic return lets the result be assigned to each field's own type without
        // an explicit cast, and the cast is checked at run time. If the id pointed at a view of
        // another class, binding would fail here instead of at first use.
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
        target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
        view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime'");
        target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
        view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime'");
        target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
        // The description names both the field and the method because this view feeds both. The
        // text only ever appears in the error thrown when the view is missing.
        view = finder.findRequiredView(source, R.id.stvContent, "field 'stvContent' and method 'onClick'");
        target.stvContent = finder.castView(view, R.id.stvContent, "field 'stvContent'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has
        // finished dispatching. A fast double tap therefore toggles the section once instead of
        // opening and at once closing it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it. Every header forwards
                // to the same onClick, which tells the eight views apart only by their id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.containerContent, "field 'containerContent'");
        target.containerContent = finder.castView(view, R.id.containerContent, "field 'containerContent'");
        // Group-student header: same forwarding as stvContent, and its body is tvGroupStu rather
        // than a layout.
        view = finder.findRequiredView(source, R.id.stvGroupStu, "field 'stvGroupStu' and method 'onClick'");
        target.stvGroupStu = finder.castView(view, R.id.stvGroupStu, "field 'stvGroupStu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvGroupStu, "field 'tvGroupStu'");
        target.tvGroupStu = finder.castView(view, R.id.tvGroupStu, "field 'tvGroupStu'");
        // The course and resource headers each get their own listener instance, but both reach the
        // same onClick.
        view = finder.findRequiredView(source, R.id.stvCourse, "field 'stvCourse' and method 'onClick'");
        target.stvCourse = finder.castView(view, R.id.stvCourse, "field 'stvCourse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stvResource, "field 'stvResource' and method 'onClick'");
        target.stvResource = finder.castView(view, R.id.stvResource, "field 'stvResource'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llCourse, "field 'llCourse'");
        target.llCourse = finder.castView(view, R.id.llCourse, "field 'llCourse'");
        view = finder.findRequiredView(source, R.id.llResource, "field 'llResource'");
        target.llResource = finder.castView(view, R.id.llResource, "field 'llResource'");
        // Both tag layouts are plain fields here; the activity attaches their adapters in initView
        // and setResource.
        view = finder.findRequiredView(source, R.id.ftlCourse, "field 'ftlCourse'");
        target.ftlCourse = finder.castView(view, R.id.ftlCourse, "field 'ftlCourse'");
        view = finder.findRequiredView(source, R.id.tfResourceFile, "field 'tfResourceFile'");
        target.tfResourceFile = finder.castView(view, R.id.tfResourceFile, "field 'tfResourceFile'");
        // The ebook header forwards clicks the same way; lvEbook bound just below is the list it
        // shows and hides.
        view = finder.findRequiredView(source, R.id.stvEbook, "field 'stvEbook' and method 'onClick'");
        target.stvEbook = finder.castView(view, R.id.stvEbook, "field 'stvEbook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llEbook, "field 'llEbook'");
        target.llEbook = finder.castView(view, R.id.llEbook, "field 'llEbook'");
        view = finder.findRequiredView(source, R.id.lvEbook, "field 'lvEbook'");
        target.lvEbook = finder.castView(view, R.id.lvEbook, "field 'lvEbook'");
        // The exam header forwards clicks to onClick, which toggles llExamContent, the body
        // holding containerExamContent.
        view = finder.findRequiredView(source, R.id.stvExamContent, "field 'stvExamContent' and method 'onClick'");
        target.stvExamContent = finder.castView(view, R.id.stvExamContent, "field 'stvExamContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llExamContent, "field 'llExamContent'");
        target.llExamContent = finder.castView(view, R.id.llExamContent, "field 'llExamContent'");
        view = finder.findRequiredView(source, R.id.containerExamContent, "field 'containerExamContent'");
        target.containerExamContent = finder.castView(view, R.id.containerExamContent, "field 'containerExamContent'");
        // stvShare is bound without a listener; it only displays a value.
        view = finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'");
        target.stvShare = finder.castView(view, R.id.stvShare, "field 'stvShare'");
        // The node and schedule headers both forward clicks, yet onClick toggles tfNode and
        // tfSchedule. The llNode and llSchedule fields bound below are the outer sections that
        // setDetail hides when there is no data.
        view = finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
        target.stvNode = finder.castView(view, R.id.stvNode, "field 'stvNode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stvSchedule, "field 'stvSchedule' and method 'onClick'");
        target.stvSchedule = finder.castView(view, R.id.stvSchedule, "field 'stvSchedule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llNode, "field 'llNode'");
        target.llNode = finder.castView(view, R.id.llNode, "field 'llNode'");
        view = finder.findRequiredView(source, R.id.llSchedule, "field 'llSchedule'");
        target.llSchedule = finder.castView(view, R.id.llSchedule, "field 'llSchedule'");
        view = finder.findRequiredView(source, R.id.tfNode, "field 'tfNode'");
        target.tfNode = finder.castView(view, R.id.tfNode, "field 'tfNode'");
        view = finder.findRequiredView(source, R.id.tfSchedule, "field 'tfSchedule'");
        target.tfSchedule = finder.castView(view, R.id.tfSchedule, "field 'tfSchedule'");
    }

    /**
     * Sets all 28 fields back to null so the target no longer references the views. It only clears
     * fields and does not touch the views or the listeners attached in bind.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.stvSubject = null;
        target.stvStartTime = null;
        target.stvEndTime = null;
        target.stvContent = null;
        target.llContent = null;
        target.containerContent = null;
        target.stvGroupStu = null;
        target.tvGroupStu = null;
        target.stvCourse = null;
        target.stvResource = null;
        target.llCourse = null;
        target.llResource = null;
        target.ftlCourse = null;
        target.tfResourceFile = null;
        target.stvEbook = null;
        target.llEbook = null;
        target.lvEbook = null;
        target.stvExamContent = null;
        target.llExamContent = null;
        target.containerExamContent = null;
        target.stvShare = null;
        target.stvNode = null;
        target.stvSchedule = null;
        target.llNode = null;
        target.llSchedule = null;
        target.tfNode = null;
        target.tfSchedule = null;
    }
}
