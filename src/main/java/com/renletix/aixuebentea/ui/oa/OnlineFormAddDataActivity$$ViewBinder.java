/*
 * Wires the add-data screen's views to the activity, looking each one up by its layout id and
 * storing it in the matching field. The class row, student row and save button also get debouncing
 * click listeners that all call the activity's single onClick, which tells them apart by view id.
 * The item container only gets its field assigned. unbind later clears the same four fields.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class OnlineFormAddDataActivity$$ViewBinder<T extends OnlineFormAddDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the inflated layout. The description string names
    // the field and method that needed it, for that error.
    view = finder.findRequiredView(source, R.id.stvClass, "field 'stvClass' and method 'onClick'");
    target.stvClass = finder.castView(view, R.id.stvClass, "field 'stvClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvUser, "field 'stvUser' and method 'onClick'");
    target.stvUser = finder.castView(view, R.id.stvUser, "field 'stvUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The item container takes no click handler, so it only gets its field assigned.
    view = finder.findRequiredView(source, R.id.llItems, "field 'llItems'");
    target.llItems = finder.castView(view, R.id.llItems, "field 'llItems'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above, so the activity keeps no views after unbinding.
    target.stvClass = null;
    target.stvUser = null;
    target.llItems = null;
    target.tvSave = null;
  }
}
