/*
 * Fills and clears the six view fields of TaskVideoAdapter.ViewHolder for one video task row. bind
 * finds each view by id in the source, casts it to its field type and stores it on the target.
 * unbind sets those fields back to null.
 */
package com.renletix.aixuebentea.adapter.taskvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskVideoAdapter$ViewHolder$$ViewBinder<T extends TaskVideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvSubjectName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'"), R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvItemCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvItemCount, "field 'tvItemCount'"), R.id.tvItemCount, "field 'tvItemCount'");
    target.tvAddItem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAddItem, "field 'tvAddItem'"), R.id.tvAddItem, "field 'tvAddItem'");
    target.tvGrade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGrade, "field 'tvGrade'"), R.id.tvGrade, "field 'tvGrade'");
    // ImageView here, unlike the TextView fields; castView checks the view against this type.
    target.ivMore = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'"), R.id.ivMore, "field 'ivMore'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each of the six fields that bind filled.
    target.tvName = null;
    target.tvSubjectName = null;
    target.tvItemCount = null;
    target.tvAddItem = null;
    target.tvGrade = null;
    target.ivMore = null;
  }
}
