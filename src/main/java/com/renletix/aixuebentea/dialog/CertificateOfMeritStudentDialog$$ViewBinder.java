/*
 * Connects a CertificateOfMeritStudentDialog to its layout. bind finds the student list and title
 * views by id, stores them in the dialog, and sends cancel clicks to onClick through a debouncing
 * listener. unbind clears the two stored fields.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

// Generated code from Butter Knife. Do not modify!
public class CertificateOfMeritStudentDialog$$ViewBinder<T extends CertificateOfMeritStudentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.lvStudent = finder.castView(finder.findRequiredView(source, R.id.lvStudent, "field 'lvStudent'"), R.id.lvStudent, "field 'lvStudent'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    // Cancel is used only for its click handler and is not kept as a field.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvStudent = null;
    target.tvTitle = null;
  }
}
