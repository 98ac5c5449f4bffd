/*
 * Connects the row views of an unmarked-paper list item to the fields of
 * UnMarkPaperAdapter.ViewHolder and later detaches them. ButterKnife.bind in the holder's
 * constructor reaches bind here, which fills all nine fields from the inflated row. unbind clears
 * the same nine fields.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class UnMarkPaperAdapter$ViewHolder$$ViewBinder<T extends UnMarkPaperAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView looks up the id under source, and castView
   * converts the result to the field's declared type. In ButterKnife a missing id or a mismatched
   * type raises an error here instead of leaving the field null. So a layout that drops any of
   * these ids fails as soon as the first row is bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Drops every view reference that bind assigned, over the same field set, so the holder no
   * longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.tvHide = null;
    target.paperName = null;
    target.paperQuestion = null;
    target.endTime = null;
    target.groupUser = null;
    target.tvMarkCount = null;
    target.tvUnFinishCount = null;
    target.llMarkCount = null;
    target.llUnFinishCount = null;
  }
}
