/*
 * Connects the homework detail layout to HomeworkDetailActivity through ButterKnife's ViewBinder
 * contract. bind looks up each view by resource id with the Finder, casts it to the type of the
 * matching field and stores it on the target. Eight of those views also get a click listener that
 * forwards to the target's single onClick method, which tells them apart by view id. unbind sets
 * every field that bind filled back to null. bind needs the layout already inflated in source,
 * because each lookup is a required one.
 */
package com.renletix.aixuebentea.ui.homework;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is bounded by HomeworkDetailActivity, so one binder can fill the package-visible fields of
 * that activity or of a subclass of it.
 */
public class HomeworkDetailActivity$$ViewBinder<T extends HomeworkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each pair of lines that follows is
    // independent of the others.
    View view;
    // findRequiredView fails with an exception when the id is absent from source, and the quoted
    // text names the field in that error; castView reports a view whose type does not fit the
    // field the same way.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    view = finder.findRequiredView(source, R.id.stvAnswerType, "field 'stvAnswerType'");
    target.stvAnswerType = finder.castView(view, R.id.stvAnswerType, "field 'stvAnswerType'");
    // stvFile is both a field and a click target, so its description names the onClick method too,
    // and a missing view is reported against both uses.
    view = finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
    target.stvFile = finder.castView(view, R.id.stvFile, "field 'stvFile'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same target.onClick with the clicked view, so a new
        // clickable header also needs a case for its id in that switch.
        target.onClick(p0);
      }
    });
    // llFile wraps the whole attachment section and is what the activity hides when there are no
    // files; llFileChild is the part the header click expands and collapses.
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.llFileChild, "field 'llFileChild'");
    target.llFileChild = finder.castView(view, R.id.llFileChild, "field 'llFileChild'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.stvEbook, "field 'stvEbook' and method 'onClick'");
    target.stvEbook = finder.castView(view, R.id.stvEbook, "field 'stvEbook'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llEbook, "field 'llEbook'");
    target.llEbook = finder.castView(view, R.id.llEbook, "field 'llEbook'");
    view = finder.findRequiredView(source, R.id.lvEbook, "field 'lvEbook'");
    target.lvEbook = finder.castView(view, R.id.lvEbook, "field 'lvEbook'");
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view = finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime'");
    target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    view = finder.findRequiredView(source, R.id.stvContent, "field 'stvContent' and method 'onClick'");
    target.stvContent = finder.castView(view, R.id.stvContent, "field 'stvContent'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    // The activity places its content fragment by the id R.id.containerContent, not through this
    // field.
    view = finder.findRequiredView(source, R.id.containerContent, "field 'containerContent'");
    target.containerContent = finder.castView(view, R.id.containerContent, "field 'containerContent'");
    view = finder.findRequiredView(source, R.id.stvGroupStu, "field 'stvGroupStu' and method 'onClick'");
    target.stvGroupStu = finder.castView(view, R.id.stvGroupStu, "field 'stvGroupStu'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGroupStu, "field 'tvGroupStu'");
    target.tvGroupStu = finder.castView(view, R.id.tvGroupStu, "field 'tvGroupStu'");
    view = finder.findRequiredView(source, R.id.stvCourse, "field 'stvCourse' and method 'onClick'");
    target.stvCourse = finder.castView(view, R.id.stvCourse, "field 'stvCourse'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvResource, "field 'stvResource' and method 'onClick'");
    target.stvResource = finder.castView(view, R.id.stvResource, "field 'stvResource'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCourse, "field 'llCourse'");
    target.llCourse = finder.castView(view, R.id.llCourse, "field 'llCourse'");
    view = finder.findRequiredView(source, R.id.llResource, "field 'llResource'");
    target.llResource = finder.castView(view, R.id.llResource, "field 'llResource'");
    // ftlCourse and tfResourceFile are TagFlowLayouts that receive their adapters in the activity;
    // binding only stores the views.
    view = finder.findRequiredView(source, R.id.ftlCourse, "field 'ftlCourse'");
    target.ftlCourse = finder.castView(view, R.id.ftlCourse, "field 'ftlCourse'");
    view = finder.findRequiredView(source, R.id.tfResourceFile, "field 'tfResourceFile'");
    target.tfResourceFile = finder.castView(view, R.id.tfResourceFile, "field 'tfResourceFile'");
    // stvShare only displays a value and, unlike most headers here, gets no click listener.
    view = finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'");
    target.stvShare = finder.castView(view, R.id.stvShare, "field 'stvShare'");
    view = finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
    target.stvNode = finder.castView(view, R.id.stvNode, "field 'stvNode'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvSchedule, "field 'stvSchedule' and method 'onClick'");
    target.stvSchedule = finder.castView(view, R.id.stvSchedule, "field 'stvSchedule'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llNode, "field 'llNode'");
    target.llNode = finder.castView(view, R.id.llNode, "field 'llNode'");
    view = finder.findRequiredView(source, R.id.llSchedule, "field 'llSchedule'");
    target.llSchedule = finder.castView(view, R.id.llSchedule, "field 'llSchedule'");
    // tfNode and tfSchedule are what the node and schedule headers toggle, while llNode and
    // llSchedule are the wrappers hidden when there is nothing to list.
    view = finder.findRequiredView(source, R.id.tfNode, "field 'tfNode'");
    target.tfNode = finder.castView(view, R.id.tfNode, "field 'tfNode'");
    view = finder.findRequiredView(source, R.id.tfSchedule, "field 'tfSchedule'");
    target.tfSchedule = finder.castView(view, R.id.tfSchedule, "field 'tfSchedule'");
  }

  /**
   * Clears the same 30 fields that bind assigned so the activity drops its view references; click
   * listeners are not removed, and later reads of these fields see null.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.stvSubject = null;
    target.stvAnswerType = null;
    target.stvFile = null;
    target.llFile = null;
    target.llFileChild = null;
    target.tfFile = null;
    target.stvEbook = null;
    target.llEbook = null;
    target.lvEbook = null;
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
    target.stvShare = null;
    target.stvNode = null;
    target.stvSchedule = null;
    target.llNode = null;
    target.llSchedule = null;
    target.tfNode = null;
    target.tfSchedule = null;
  }
}
