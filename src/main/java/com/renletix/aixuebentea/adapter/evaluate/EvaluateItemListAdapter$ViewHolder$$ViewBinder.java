/*
 * Binds the four views of an EvaluateItemListAdapter row holder through ButterKnife. bind finds
 * each view by id in the row, casts it and stores it in the matching holder field. unbind clears
 * the same four fields so the holder no longer refers to the row's views.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class EvaluateItemListAdapter$ViewHolder$$ViewBinder<T extends EvaluateItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field given here, when the id is missing, so the row
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.cbCheck, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cbCheck, "field 'cbCheck'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.cbCheck = null;
    target.imgIcon = null;
    target.tvScore = null;
    target.tvName = null;
  }
}
