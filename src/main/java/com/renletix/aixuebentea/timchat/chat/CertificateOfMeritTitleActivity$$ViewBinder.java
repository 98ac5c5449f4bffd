/*
 * Binds CertificateOfMeritTitleActivity's list view to its field and sends taps on the add row and
 * the save button to the activity's onClick; unbind clears only the list field.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class CertificateOfMeritTitleActivity$$ViewBinder<T extends CertificateOfMeritTitleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    View view;
    // The add row and the save button are looked up only to attach click handlers and are not kept
    // as fields; a missing id makes binding fail.
    view = (View) finder.findRequiredView(source, R.id.llAdd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
