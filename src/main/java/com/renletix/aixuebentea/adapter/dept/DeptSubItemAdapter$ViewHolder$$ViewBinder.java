/*
 * Wires a sub-item editing row's seven views into DeptSubItemAdapter.ViewHolder: the number label,
 * the name and score editors, and the add, up, down and remove controls. bind looks up each id in
 * the source through the finder, fails if one is missing, and casts the view to the field's
 * declared type. unbind nulls the same fields.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;

public class DeptSubItemAdapter$ViewHolder$$ViewBinder<T extends DeptSubItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    // The two editors are cast to ExtendedEditText, as the holder declares them, so the layout
    // must use that widget for these ids or the cast fails.
    view = finder.findRequiredView(source, R.id.mleReplyContent, "field 'mleReplyContent'");
    target.mleReplyContent = finder.castView(view, R.id.mleReplyContent, "field 'mleReplyContent'");
    view = finder.findRequiredView(source, R.id.etScore, "field 'etScore'");
    target.etScore = finder.castView(view, R.id.etScore, "field 'etScore'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'");
    target.tvUp = finder.castView(view, R.id.tvUp, "field 'tvUp'");
    view = finder.findRequiredView(source, R.id.tvDown, "field 'tvDown'");
    target.tvDown = finder.castView(view, R.id.tvDown, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.tvRemove, "field 'tvRemove'");
    target.tvRemove = finder.castView(view, R.id.tvRemove, "field 'tvRemove'");
  }

  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.mleReplyContent = null;
    target.etScore = null;
    target.tvAdd = null;
    target.tvUp = null;
    target.tvDown = null;
    target.tvRemove = null;
  }
}
