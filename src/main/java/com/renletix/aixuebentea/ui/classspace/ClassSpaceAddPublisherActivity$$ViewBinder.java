/*
 * Binds stvLeader to its field and sends clicks on stvLeader and on llSave to the activity's
 * onClick. Both use DebouncingOnClickListener, which ignores a repeated click that arrives before
 * the previous one has been handled, so a double tap does not open the picker or save twice.
 * Unbind clears only stvLeader, because llSave is never stored in a field.
 */
package com.renletix.aixuebentea.ui.classspace;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ClassSpaceAddPublisherActivity$$ViewBinder<T extends ClassSpaceAddPublisherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvLeader, "field 'stvLeader' and method 'onClick'");
    target.stvLeader = finder.castView(view, R.id.stvLeader, "field 'stvLeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.stvLeader = null;
  }
}
