/*
 * Wires the resource detail screen's six widget fields to views in its layout in bind, and clears
 * them in unbind, so the activity can use them between the two calls.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ResourceDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.resource.ResourceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, so the bind fails if the layout lacks that id. castView
    // then converts the view to the field's declared type. The quoted text names the field in the
    // resulting error message.
    View view;
    view = finder.findRequiredView(source, R.id.stvName, "field 'stvName'");
    target.stvName = finder.castView(view, R.id.stvName, "field 'stvName'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    view = finder.findRequiredView(source, R.id.ftlFile, "field 'ftlFile'");
    target.ftlFile = finder.castView(view, R.id.ftlFile, "field 'ftlFile'");
    view = finder.findRequiredView(source, R.id.stvNode, "field 'stvNode'");
    target.stvNode = finder.castView(view, R.id.stvNode, "field 'stvNode'");
    view = finder.findRequiredView(source, R.id.switchShare, "field 'switchShare'");
    target.switchShare = finder.castView(view, R.id.switchShare, "field 'switchShare'");
    view = finder.findRequiredView(source, R.id.tvDescript, "field 'tvDescript'");
    target.tvDescript = finder.castView(view, R.id.tvDescript, "field 'tvDescript'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the views once it is unbound.
    target.stvName = null;
    target.stvSubject = null;
    target.ftlFile = null;
    target.stvNode = null;
    target.switchShare = null;
    target.tvDescript = null;
  }
}
