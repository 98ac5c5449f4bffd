/*
 * Fills the five view fields of a TeacherLearnPlanAdapter.ViewHolder from one learning-plan row,
 * and clears them on unbind. Four fields are TextViews, and btnDetail is cast to the library's
 * SuperButton. The holder's constructor calls ButterKnife.bind, which leads here with the row view
 * as source.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class TeacherLearnPlanAdapter$ViewHolder$$ViewBinder<T extends TeacherLearnPlanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id missing from the row's layout, or any view of the wrong type, throws an exception that
   * names the field. No later field is then assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvIsShare, "field 'tvIsShare'");
    target.tvIsShare = finder.castView(view, R.id.tvIsShare, "field 'tvIsShare'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
  }

  /**
   * Every field set in bind must be cleared here, or its view stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.tvCourseName = null;
    target.tvSubjectName = null;
    target.tvIsShare = null;
    target.tvNodeName = null;
    target.btnDetail = null;
  }
}
