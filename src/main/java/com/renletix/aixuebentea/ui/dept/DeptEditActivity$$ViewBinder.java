/*
 * Binds the name field, the code field and the management switch of the department edit screen,
 * and sends taps on the save area to the activity's onClick. bind must run before the activity
 * reads these fields; unbind sets the three fields it filled back to null.
 */
package com.renletix.aixuebentea.ui.dept;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class DeptEditActivity$$ViewBinder<T extends DeptEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.stvManage, "field 'stvManage'");
    target.stvManage = finder.castView(view, R.id.stvManage, "field 'stvManage'");
    // The save area gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etCode = null;
    target.stvManage = null;
  }
}
