/*
 * Looks up the ten views that a LessonItemCountAdapter row needs inside the row view, stores them
 * in the holder's fields, and clears those fields again on unbind. findRequiredView fails when an
 * id is missing from the row layout, and castView fails when the widget has a different type. So a
 * layout change that drops or retypes any of these ids makes binding throw, rather than leaving a
 * field null.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;

public class LessonItemCountAdapter$ItemViewHolder$$ViewBinder<T extends LessonItemCountAdapter.ItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * target is the holder and source is the inflated row view. The quoted field descriptions are
   * used only in the error message when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.tvItemType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvItemType, "field 'tvItemType'"), R.id.tvItemType, "field 'tvItemType'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    target.tvProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'"), R.id.tvProgress, "field 'tvProgress'");
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    target.tvTab1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTab1, "field 'tvTab1'"), R.id.tvTab1, "field 'tvTab1'");
    target.tvTab2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTab2, "field 'tvTab2'"), R.id.tvTab2, "field 'tvTab2'");
    // The grid field is typed as the app's NoScrollGridView, so the layout must use that exact
    // widget for tvNumber's sibling gridView and not a plain GridView.
    target.gridView = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
  }

  /**
   * Sets every bound field to null so the holder no longer references the row's views. Reading any
   * field after this and before a new bind yields null.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvItemType = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvProgress = null;
    target.progressBar = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.gridView = null;
    target.tvEmpty = null;
  }
}
