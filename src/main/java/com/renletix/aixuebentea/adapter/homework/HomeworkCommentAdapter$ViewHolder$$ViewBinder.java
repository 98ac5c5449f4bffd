/*
 * Binds the three views of a comment list row to a HomeworkCommentAdapter.ViewHolder. bind looks
 * up tvName, imgEdit and imgDelete by id and casts each one to its field type, and unbind clears
 * the fields again.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class HomeworkCommentAdapter$ViewHolder$$ViewBinder<T extends HomeworkCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the row layout lacks the id, so
    // the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.imgEdit, "field 'imgEdit'");
    target.imgEdit = finder.castView(view, R.id.imgEdit, "field 'imgEdit'");
    view = finder.findRequiredView(source, R.id.imgDelete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.imgDelete, "field 'imgDelete'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.imgEdit = null;
    target.imgDelete = null;
  }
}
