/*
 * Connects the class picker, search box and list view of the student feedback screen to the
 * matching fields, and routes clicks on the class picker to the activity's onClick. Unbinding
 * nulls all three fields.
 */
package com.renletix.aixuebentea.ui.taskvideo;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class TaskVideoFeedbackUserActivity$$ViewBinder<T extends TaskVideoFeedbackUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvClass, "field 'stvClass' and method 'onClick'");
    target.stvClass = finder.castView(view, R.id.stvClass, "field 'stvClass'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap opens the class dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSerarch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.stvClass = null;
    target.etSearch = null;
    target.listView = null;
  }
}
