/*
 * Connects the views of the lesson add screen to the fields of a LessonAddActivity and sends their
 * clicks to it. bind finds each view by id in the given source, casts it to the type of the
 * matching field and stores it on the target. For clickable views, bind also attaches a listener
 * that calls the target's single onClick(View). unbind clears the seventeen fields that bind
 * filled, and is meant to run when the screen is torn down.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The generic bound lets one binder serve LessonAddActivity or any subclass of it.
 */
public class LessonAddActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.LessonAddActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    // Every listener here calls the same target.onClick, which tells views apart by their id. The
    // debouncing base drops a rapid repeat tap, so an action does not start twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
    target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tfTag gets no listener; editing tags starts from the stvTag click bound further down.
    view = finder.findRequiredView(source, R.id.tfTag, "field 'tfTag'");
    target.tfTag = finder.castView(view, R.id.tfTag, "field 'tfTag'");
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
    target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvStage, "field 'stvStage'");
    target.stvStage = finder.castView(view, R.id.stvStage, "field 'stvStage'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.llCertificate, "field 'llCertificate'");
    target.llCertificate = finder.castView(view, R.id.llCertificate, "field 'llCertificate'");
    view = finder.findRequiredView(source, R.id.tfNode, "field 'tfNode'");
    target.tfNode = finder.castView(view, R.id.tfNode, "field 'tfNode'");
    view = finder.findRequiredView(source, R.id.tfSchedule, "field 'tfSchedule'");
    target.tfSchedule = finder.castView(view, R.id.tfSchedule, "field 'tfSchedule'");
    view = finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'");
    target.stvShare = finder.castView(view, R.id.stvShare, "field 'stvShare'");
    view = finder.findRequiredView(source, R.id.stvNoPoint, "field 'stvNoPoint'");
    target.stvNoPoint = finder.castView(view, R.id.stvNoPoint, "field 'stvNoPoint'");
    view = finder.findRequiredView(source, R.id.stvType, "field 'stvType' and method 'onClick'");
    target.stvType = finder.castView(view, R.id.stvType, "field 'stvType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etUseTime, "field 'etUseTime'");
    target.etUseTime = finder.castView(view, R.id.etUseTime, "field 'etUseTime'");
    view = finder.findRequiredView(source, R.id.stvIsAssignToTeacher, "field 'stvIsAssignToTeacher'");
    target.stvIsAssignToTeacher = finder.castView(view, R.id.stvIsAssignToTeacher, "field 'stvIsAssignToTeacher'");
    view = finder.findRequiredView(source, R.id.llTeacher, "field 'llTeacher'");
    target.llTeacher = finder.castView(view, R.id.llTeacher, "field 'llTeacher'");
    // The six views from here on are looked up only to attach a click listener. No field keeps
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.stvTag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvCertificate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvNode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvSchedule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.stvTitle = null;
    target.stvSubject = null;
    target.stvFolder = null;
    target.tfTag = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.stvStage = null;
    target.llContent = null;
    target.llCertificate = null;
    target.tfNode = null;
    target.tfSchedule = null;
    target.stvShare = null;
    target.stvNoPoint = null;
    target.stvType = null;
    target.etUseTime = null;
    target.stvIsAssignToTeacher = null;
    target.llTeacher = null;
  }
}
