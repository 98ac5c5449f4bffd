/*
 * Wires the detail screen's views into TaskReciteDetailActivity with ButterKnife. bind looks up
 * each id in source, casts the view to the field's type and stores it on the target. It also hangs
 * one click handler on the three header rows. unbind clears the same eleven fields. Because bind
 * writes the fields directly, they must stay non-private and keep the view types the layout gives
 * them.
 */
package com.renletix.aixuebentea.ui.taskrecite;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskReciteDetailActivity$$ViewBinder<T extends TaskReciteDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView does the same when the view's class does not match the field. A layout change
    // therefore shows up here, at bind time.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder'");
    target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view = finder.findRequiredView(source, R.id.stvDesc, "field 'stvDesc' and method 'onClick'");
    target.stvDesc = finder.castView(view, R.id.stvDesc, "field 'stvDesc'");
    // The debouncing listener drops a click that arrives right after another one. Each of the
    // three headers forwards to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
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
    view = finder.findRequiredView(source, R.id.stvResource, "field 'stvResource' and method 'onClick'");
    target.stvResource = finder.castView(view, R.id.stvResource, "field 'stvResource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llResource, "field 'llResource'");
    target.llResource = finder.castView(view, R.id.llResource, "field 'llResource'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the activity drop its view references; the click listeners
    // set in bind stay on the views themselves.
    target.tvName = null;
    target.stvSubject = null;
    target.stvFolder = null;
    target.stvStartTime = null;
    target.stvDesc = null;
    target.tvDesc = null;
    target.stvGroupStu = null;
    target.tvGroupStu = null;
    target.stvResource = null;
    target.llResource = null;
    target.tfFile = null;
  }
}
