/*
 * Binds the edit screen's views and click handlers. For each id it looks up the required view,
 * stores it in the matching field when there is one, and routes clicks on imgIcon, tvDelete,
 * tvSave and llTag to the target's single onClick, which then branches on the view id. Each
 * listener is a debouncing one that drops a click arriving right after another, so a quick double
 * tap does not save or delete twice.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class EvaluateItemEditActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.evaluate.EvaluateItemEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon' and method 'onClick'");
    target.imgIcon = (RadiusImageView) finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.etName, "field 'etName'");
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (NoScrollGridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = (TextView) finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view = (View) finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Only a listener is attached here; the target keeps no field for tvSave or llTag, which is
    // why unbind clears just five fields.
    view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.llTag, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views, but the click listeners stay attached to them.
    target.imgIcon = null;
    target.etName = null;
    target.gridView = null;
    target.tvTag = null;
    target.tvDelete = null;
  }
}
