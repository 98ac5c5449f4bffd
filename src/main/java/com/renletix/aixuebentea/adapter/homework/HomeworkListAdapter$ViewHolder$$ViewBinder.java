/*
 * Connects each of the twelve view fields of a homework row holder to its view in an inflated row,
 * and later releases them. bind looks up every id through the finder's required lookup, so a
 * layout without one of these ids fails there instead of leaving a field null. castView then
 * converts the found view to the field's declared type. unbind sets the same twelve fields back to
 * null, so bind and unbind must always list the same fields.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class HomeworkListAdapter$ViewHolder$$ViewBinder<T extends HomeworkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for all lookups, so each cast must come right after its own
    // findRequiredView call.
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'");
    target.groupUser = finder.castView(view, R.id.groupUser, "field 'groupUser'");
    view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.llOperate, "field 'llOperate'");
    view = finder.findRequiredView(source, R.id.llStudyInfo, "field 'llStudyInfo'");
    target.llStudyInfo = finder.castView(view, R.id.llStudyInfo, "field 'llStudyInfo'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.llFinish, "field 'llFinish'");
    target.llFinish = finder.castView(view, R.id.llFinish, "field 'llFinish'");
    view = finder.findRequiredView(source, R.id.llQuestionComment, "field 'llQuestionComment'");
    target.llQuestionComment = finder.castView(view, R.id.llQuestionComment, "field 'llQuestionComment'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
  }

  /**
   * Releasing every reference lets the holder outlive its row without keeping the row's views
   * alive. A field added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvSubjectName = null;
    target.endTime = null;
    target.groupUser = null;
    target.tvFinishCount = null;
    target.llOperate = null;
    target.llStudyInfo = null;
    target.tvQuestionCount = null;
    target.llQuestion = null;
    target.llFinish = null;
    target.llQuestionComment = null;
    target.tvShow = null;
  }
}
