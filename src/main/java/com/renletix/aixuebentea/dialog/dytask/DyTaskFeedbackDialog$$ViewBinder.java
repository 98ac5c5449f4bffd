/*
 * Links the task feedback dialog to its layout. bind finds the title text, the feedback file flow
 * layout, the attachment section and the content text by id, casts each into the matching field on
 * the dialog, and fails if any view is missing. unbind nulls the same four fields, releasing the
 * dialog's references to the views.
 */
package com.renletix.aixuebentea.dialog.dytask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DyTaskFeedbackDialog$$ViewBinder<T extends DyTaskFeedbackDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
    target.tfFeedbackFile = finder.castView(view, R.id.tfFeedbackFile, "field 'tfFeedbackFile'");
    view = finder.findRequiredView(source, R.id.llTaskFile, "field 'llTaskFile'");
    target.llTaskFile = finder.castView(view, R.id.llTaskFile, "field 'llTaskFile'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tfFeedbackFile = null;
    target.llTaskFile = null;
    target.tvContent = null;
  }
}
