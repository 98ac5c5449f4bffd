/*
 * Binds the eleven views of a schedule list row onto a ScheduleAdapter.ViewHolder and clears them
 * again. bind looks up each view by its resource id in source through the finder and casts it to
 * the field's type. unbind sets the same fields back to null so the holder no longer refers to the
 * views.
 */
package com.renletix.aixuebentea.adapter.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ScheduleAdapter$ViewHolder$$ViewBinder<T extends ScheduleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id or a view of the wrong type stops binding with an error
   * that carries the field description, so the layout must contain each id listed here with a
   * matching view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvYear, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tvYear, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tvTerm, "field 'tvTerm'");
    target.tvTerm = finder.castView(view, R.id.tvTerm, "field 'tvTerm'");
    view = finder.findRequiredView(source, R.id.tvGradeName, "field 'tvGradeName'");
    target.tvGradeName = finder.castView(view, R.id.tvGradeName, "field 'tvGradeName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvTaskCount, "field 'tvTaskCount'");
    target.tvTaskCount = finder.castView(view, R.id.tvTaskCount, "field 'tvTaskCount'");
    view = finder.findRequiredView(source, R.id.tvPaperCount, "field 'tvPaperCount'");
    target.tvPaperCount = finder.castView(view, R.id.tvPaperCount, "field 'tvPaperCount'");
    view = finder.findRequiredView(source, R.id.tvHomeworkCount, "field 'tvHomeworkCount'");
    target.tvHomeworkCount = finder.castView(view, R.id.tvHomeworkCount, "field 'tvHomeworkCount'");
    view = finder.findRequiredView(source, R.id.tvLessonCount, "field 'tvLessonCount'");
    target.tvLessonCount = finder.castView(view, R.id.tvLessonCount, "field 'tvLessonCount'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.llCount, "field 'llCount'");
    target.llCount = finder.castView(view, R.id.llCount, "field 'llCount'");
  }

  /**
   * Must null exactly the fields that bind sets; a field added to bind but left out here keeps its
   * view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvYear = null;
    target.tvTerm = null;
    target.tvGradeName = null;
    target.tvSubjectName = null;
    target.tvTaskCount = null;
    target.tvPaperCount = null;
    target.tvHomeworkCount = null;
    target.tvLessonCount = null;
    target.tvDetail = null;
    target.llCount = null;
  }
}
