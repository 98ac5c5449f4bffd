/*
 * Connects each widget field of the paper list row holder to its view inside a row, and
 * disconnects them again. bind looks every id up through the given finder, which fails when the
 * row lacks a required view, then casts the view to the field's type. unbind sets the same eleven
 * fields back to null so the holder no longer refers to any views. ButterKnife.bind, called from
 * the holder's constructor, finds this class by its name and runs bind.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PaperListShowAdapter$ViewHolder$$ViewBinder<T extends PaperListShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name passed with each lookup only describes the field in the error raised
   * when a view is missing or is not the expected widget class, for example if llMarkCount were
   * not a LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvHide, "field 'tvHide'");
    target.tvHide = finder.castView(view, R.id.tvHide, "field 'tvHide'");
    view = finder.findRequiredView(source, R.id.paperName, "field 'paperName'");
    target.paperName = finder.castView(view, R.id.paperName, "field 'paperName'");
    view = finder.findRequiredView(source, R.id.paperQuestion, "field 'paperQuestion'");
    target.paperQuestion = finder.castView(view, R.id.paperQuestion, "field 'paperQuestion'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'");
    target.groupUser = finder.castView(view, R.id.groupUser, "field 'groupUser'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tvMarkCount, "field 'tvMarkCount'");
    target.tvMarkCount = finder.castView(view, R.id.tvMarkCount, "field 'tvMarkCount'");
    view = finder.findRequiredView(source, R.id.tvUnFinishCount, "field 'tvUnFinishCount'");
    target.tvUnFinishCount = finder.castView(view, R.id.tvUnFinishCount, "field 'tvUnFinishCount'");
    view = finder.findRequiredView(source, R.id.llMarkCount, "field 'llMarkCount'");
    target.llMarkCount = finder.castView(view, R.id.llMarkCount, "field 'llMarkCount'");
    view = finder.findRequiredView(source, R.id.llUnFinishCount, "field 'llUnFinishCount'");
    target.llUnFinishCount = finder.castView(view, R.id.llUnFinishCount, "field 'llUnFinishCount'");
  }

  /**
   * Must clear exactly the fields that bind sets, so a new binding above needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.tvSubjectName = null;
    target.tvHide = null;
    target.paperName = null;
    target.paperQuestion = null;
    target.endTime = null;
    target.groupUser = null;
    target.ivMore = null;
    target.tvMarkCount = null;
    target.tvUnFinishCount = null;
    target.llMarkCount = null;
    target.llUnFinishCount = null;
  }
}
