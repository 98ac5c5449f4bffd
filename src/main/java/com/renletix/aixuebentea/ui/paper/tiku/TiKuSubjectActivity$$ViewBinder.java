/*
 * Binds the phase picker, the three phase rows with their labels, and the subject list of
 * TiKuSubjectActivity. Clicks on the high, middle and primary rows and on the high label are
 * routed to its onClick. Every lookup is required, so a layout without any of these ids fails at
 * bind time. unbind clears the fields so the activity stops holding its views.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TiKuSubjectActivity$$ViewBinder<T extends TiKuSubjectActivity>  implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llSchool, "field 'llSchool'");
    target.llSchool = finder.castView(view, R.id.llSchool, "field 'llSchool'");
    // The message names both the field and the method, so a missing id reports both uses of it.
    view = finder.findRequiredView(source, R.id.llHigh, "field 'llHigh' and method 'onClick'");
    target.llHigh = finder.castView(view, R.id.llHigh, "field 'llHigh'");
    // The debouncing listener ignores further clicks until the main thread has finished with the
    // first, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvHigh, "field 'tvHigh' and method 'onClick'");
    target.tvHigh = finder.castView(view, R.id.tvHigh, "field 'tvHigh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llMiddle, "field 'llMiddle' and method 'onClick'");
    target.llMiddle = finder.castView(view, R.id.llMiddle, "field 'llMiddle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvMiddle, like tvPrimary, is bound only as a field; of the three labels, only tvHigh gets
    // its own listener.
    view = finder.findRequiredView(source, R.id.tvMiddle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.tvMiddle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.llPrimary, "field 'llPrimary' and method 'onClick'");
    target.llPrimary = finder.castView(view, R.id.llPrimary, "field 'llPrimary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPrimary, "field 'tvPrimary'");
    target.tvPrimary = finder.castView(view, R.id.tvPrimary, "field 'tvPrimary'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Each field is set to null, including those with listeners; the listeners themselves stay
    // attached to the views.
    target.llSchool = null;
    target.llHigh = null;
    target.tvHigh = null;
    target.llMiddle = null;
    target.tvMiddle = null;
    target.llPrimary = null;
    target.tvPrimary = null;
    target.listView = null;
  }
}
