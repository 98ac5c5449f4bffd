/*
 * Links the task content dialog to its layout. bind finds the title text, the attachment flow
 * layout, the attachment section, the web view for the body and the class text by id. It casts
 * each to the type of its field on the dialog and fails if any view is missing. unbind sets the
 * same five fields back to null, so the dialog keeps no view references afterward.
 */
package com.renletix.aixuebentea.dialog.dytask;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DyTaskContentDialog$$ViewBinder<T extends DyTaskContentDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ftlFile, "field 'ftlFile'");
    target.ftlFile = finder.castView(view, R.id.ftlFile, "field 'ftlFile'");
    view = finder.findRequiredView(source, R.id.llTaskFile, "field 'llTaskFile'");
    target.llTaskFile = finder.castView(view, R.id.llTaskFile, "field 'llTaskFile'");
    view = finder.findRequiredView(source, R.id.viewContent, "field 'viewContent'");
    target.viewContent = finder.castView(view, R.id.viewContent, "field 'viewContent'");
    view = finder.findRequiredView(source, R.id.tvClass, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tvClass, "field 'tvClass'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ftlFile = null;
    target.llTaskFile = null;
    target.viewContent = null;
    target.tvClass = null;
  }
}
