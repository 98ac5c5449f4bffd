/*
 * Fills the nine view fields of a homework row holder and releases them again. bind looks up each
 * id in the source with findRequiredView, then casts the result to the field's declared type. A
 * missing id stops the binding at that point, before the remaining fields are filled. unbind sets
 * the same nine fields back to null.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class HomeworkListShowAdapter$ViewHolder$$ViewBinder<T extends HomeworkListShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair follows the same pattern: look the view up by id, then cast it to the field's
    // type. The quoted field name identifies which field failed if an error is raised.
    view = finder.findRequiredView(source, R.id.taskName, "field 'taskName'");
    target.taskName = finder.castView(view, R.id.taskName, "field 'taskName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'");
    target.groupUser = finder.castView(view, R.id.groupUser, "field 'groupUser'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.llFinishCount, "field 'llFinishCount'");
    target.llFinishCount = finder.castView(view, R.id.llFinishCount, "field 'llFinishCount'");
    view = finder.findRequiredView(source, R.id.llQuestionCount, "field 'llQuestionCount'");
    target.llQuestionCount = finder.castView(view, R.id.llQuestionCount, "field 'llQuestionCount'");
  }

  /**
   * This must clear the same fields that bind sets, so adding a field to one method means adding
   * it to the other.
   */
  @Override public void unbind(T target) {
    target.taskName = null;
    target.tvSubjectName = null;
    target.ivMore = null;
    target.endTime = null;
    target.groupUser = null;
    target.tvQuestionCount = null;
    target.tvFinishCount = null;
    target.llFinishCount = null;
    target.llQuestionCount = null;
  }
}
