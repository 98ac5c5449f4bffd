/*
 * Fills the llContent, rbCheck and tvName fields of a ChooseTeacherAdapter.ViewHolder from a row's
 * views, casting each found view to its field type. unbind sets all three back to null.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ChooseTeacherAdapter$ViewHolder$$ViewBinder<T extends ChooseTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.rbCheck = finder.castView((View) finder.findRequiredView(source, R.id.rbCheck, "field 'rbCheck'"), R.id.rbCheck, "field 'rbCheck'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.llContent = null;
    target.rbCheck = null;
    target.tvName = null;
  }
}
