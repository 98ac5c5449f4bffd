/*
 * Binds the icon grid and the icon preview to the activity's fields by id. It also routes clicks
 * on the add-icon row to target.onClick through a debouncing listener that drops rapid repeated
 * clicks. Unbind clears both view fields.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class EvaluateItemSetIconActivity$$ViewBinder<T extends EvaluateItemSetIconActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    target.imgIcon = (RadiusImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'");
    View view;
    // The row is only looked up to attach the listener and is not stored in any field.
    view = (View) finder.findRequiredView(source, R.id.llAddIcon, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.imgIcon = null;
  }
}
