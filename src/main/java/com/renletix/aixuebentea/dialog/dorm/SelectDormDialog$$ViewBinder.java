/*
 * Links the dorm picker dialog to its layout. bind finds the empty-state text, the dorm list and
 * the keyword box by id and casts each into the dialog's field, failing if any is missing. It also
 * routes clicks on the search image to the dialog's onViewClick. unbind clears the three fields.
 */
package com.renletix.aixuebentea.dialog.dorm;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SelectDormDialog$$ViewBinder<T extends SelectDormDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNoDorm, "field 'tvNoDorm'");
    target.tvNoDorm = finder.castView(view, R.id.tvNoDorm, "field 'tvNoDorm'");
    view = finder.findRequiredView(source, R.id.lvDorm, "field 'lvDorm'");
    target.lvDorm = finder.castView(view, R.id.lvDorm, "field 'lvDorm'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onViewClick'");
    // ButterKnife's debouncing listener drops clicks that follow one another too closely, so rapid
    // repeated taps do not each start a search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvNoDorm = null;
    target.lvDorm = null;
    target.etKey = null;
  }
}
