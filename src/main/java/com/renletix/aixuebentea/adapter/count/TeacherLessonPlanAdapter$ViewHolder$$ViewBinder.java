/*
 * Connects the four TextView fields and the SuperButton download button of a
 * TeacherLessonPlanAdapter.ViewHolder to their views in a row, and nulls them in unbind. Each
 * required lookup throws, naming the field, when the row layout lacks the id.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class TeacherLessonPlanAdapter$ViewHolder$$ViewBinder<T extends TeacherLessonPlanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvIsShare, "field 'tvIsShare'");
    target.tvIsShare = finder.castView(view, R.id.tvIsShare, "field 'tvIsShare'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    // castView here casts to SuperButton, the declared field type, so the layout's btnDownload
    // view must be of that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, R.id.btnDownload, "field 'btnDownload'");
  }

  @Override
  public void unbind(T target) {
    target.tvCourseName = null;
    target.tvSubjectName = null;
    target.tvIsShare = null;
    target.tvNodeName = null;
    target.btnDownload = null;
  }
}
