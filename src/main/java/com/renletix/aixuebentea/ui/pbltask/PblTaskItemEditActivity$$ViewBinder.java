/*
 * Wires the edit screen's layout views into the activity's fields and routes clicks on five of
 * them to its single onClick handler. bind looks up each view by id in the source and casts it
 * into the matching field. For the clickable views it also attaches a listener that hands the
 * clicked view to onClick, so onClick tells them apart by id. unbind clears the same eight fields,
 * and the click listeners stay on the views.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class PblTaskItemEditActivity$$ViewBinder<T extends PblTaskItemEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given description in its message, when the id is not in
    // the source, so the layout must contain every view listed here.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvAnswerType, "field 'stvAnswerType' and method 'onClick'");
    target.stvAnswerType = finder.castView(view, R.id.stvAnswerType, "field 'stvAnswerType'");
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap calls onClick once; the other clickable views use the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.ftlCourse, "field 'ftlCourse'");
    target.ftlCourse = finder.castView(view, R.id.ftlCourse, "field 'ftlCourse'");
    view = finder.findRequiredView(source, R.id.ftlResource, "field 'ftlResource'");
    target.ftlResource = finder.castView(view, R.id.ftlResource, "field 'ftlResource'");
    view = finder.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onClick'");
    target.llSave = finder.castView(view, R.id.llSave, "field 'llSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    // stvContent is looked up only to attach its click listener; no field holds it, which is why
    // unbind does not clear it.
    view = finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Drops the view references so the activity no longer holds them after unbinding.
    target.stvTitle = null;
    target.stvAnswerType = null;
    target.stvCourse = null;
    target.stvResource = null;
    target.ftlCourse = null;
    target.ftlResource = null;
    target.llSave = null;
    target.llContent = null;
  }
}
