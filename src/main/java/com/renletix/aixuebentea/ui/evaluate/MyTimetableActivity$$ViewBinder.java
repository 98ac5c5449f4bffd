/*
 * Connects MyTimetableActivity's view fields to the views of its layout and sends clicks on the
 * two arrows and the seven day cells to its onViewClick method. bind looks up each id in source
 * through the Finder, casts the view to the field's type and, for clickable views, attaches a
 * listener that forwards to onViewClick. unbind sets the same twenty-six fields back to null. bind
 * needs the layout to be in place already, because every lookup is a required one that throws when
 * the id is absent.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * The type bound T lets this binder serve the activity or any subclass of it. It writes straight
 * into the package-visible fields and keeps no state of its own.
 */
public class MyTimetableActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.evaluate.MyTimetableActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up once. For clickable views, the same View reference is cast into the
   * field and then given its listener. The quoted description only appears in the exception
   * message when findRequiredView or castView fails. Binding runs top to bottom, so a layout
   * without R.id.tvDate3 aborts at that step, with the earlier fields already assigned and the
   * later ones still unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // The description names both the field and the method because this one view feeds both of
    // them. A missing imgPre is therefore reported as needed by the field and by onViewClick.
    view = finder.findRequiredView(source, R.id.imgPre, "field 'imgPre' and method 'onViewClick'");
    target.imgPre = finder.castView(view, R.id.imgPre, "field 'imgPre'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables after a handled
    // click. Such extra clicks never reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onViewClick'");
    target.imgNext = finder.castView(view, R.id.imgNext, "field 'imgNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // All seven day cells and both arrows share the single onViewClick handler, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.llTimetable1, "field 'llTimetable1' and method 'onViewClick'");
    target.llTimetable1 = finder.castView(view, R.id.llTimetable1, "field 'llTimetable1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The week and date labels inside each cell are bound as plain fields with no listener. A tap
    // on them counts as a tap on the enclosing cell only if the cell receives it.
    view = finder.findRequiredView(source, R.id.tvWeek1, "field 'tvWeek1'");
    target.tvWeek1 = finder.castView(view, R.id.tvWeek1, "field 'tvWeek1'");
    view = finder.findRequiredView(source, R.id.tvDate1, "field 'tvDate1'");
    target.tvDate1 = finder.castView(view, R.id.tvDate1, "field 'tvDate1'");
    view = finder.findRequiredView(source, R.id.llTimetable2, "field 'llTimetable2' and method 'onViewClick'");
    target.llTimetable2 = finder.castView(view, R.id.llTimetable2, "field 'llTimetable2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWeek2, "field 'tvWeek2'");
    target.tvWeek2 = finder.castView(view, R.id.tvWeek2, "field 'tvWeek2'");
    view = finder.findRequiredView(source, R.id.tvDate2, "field 'tvDate2'");
    target.tvDate2 = finder.castView(view, R.id.tvDate2, "field 'tvDate2'");
    view = finder.findRequiredView(source, R.id.llTimetable3, "field 'llTimetable3' and method 'onViewClick'");
    target.llTimetable3 = finder.castView(view, R.id.llTimetable3, "field 'llTimetable3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWeek3, "field 'tvWeek3'");
    target.tvWeek3 = finder.castView(view, R.id.tvWeek3, "field 'tvWeek3'");
    view = finder.findRequiredView(source, R.id.tvDate3, "field 'tvDate3'");
    target.tvDate3 = finder.castView(view, R.id.tvDate3, "field 'tvDate3'");
    view = finder.findRequiredView(source, R.id.llTimetable4, "field 'llTimetable4' and method 'onViewClick'");
    target.llTimetable4 = finder.castView(view, R.id.llTimetable4, "field 'llTimetable4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWeek4, "field 'tvWeek4'");
    target.tvWeek4 = finder.castView(view, R.id.tvWeek4, "field 'tvWeek4'");
    view = finder.findRequiredView(source, R.id.tvDate4, "field 'tvDate4'");
    target.tvDate4 = finder.castView(view, R.id.tvDate4, "field 'tvDate4'");
    view = finder.findRequiredView(source, R.id.llTimetable5, "field 'llTimetable5' and method 'onViewClick'");
    target.llTimetable5 = finder.castView(view, R.id.llTimetable5, "field 'llTimetable5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWeek5, "field 'tvWeek5'");
    target.tvWeek5 = finder.castView(view, R.id.tvWeek5, "field 'tvWeek5'");
    view = finder.findRequiredView(source, R.id.tvDate5, "field 'tvDate5'");
    target.tvDate5 = finder.castView(view, R.id.tvDate5, "field 'tvDate5'");
    view = finder.findRequiredView(source, R.id.llTimetable6, "field 'llTimetable6' and method 'onViewClick'");
    target.llTimetable6 = finder.castView(view, R.id.llTimetable6, "field 'llTimetable6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWeek6, "field 'tvWeek6'");
    target.tvWeek6 = finder.castView(view, R.id.tvWeek6, "field 'tvWeek6'");
    view = finder.findRequiredView(source, R.id.tvDate6, "field 'tvDate6'");
    target.tvDate6 = finder.castView(view, R.id.tvDate6, "field 'tvDate6'");
    view = finder.findRequiredView(source, R.id.llTimetable7, "field 'llTimetable7' and method 'onViewClick'");
    target.llTimetable7 = finder.castView(view, R.id.llTimetable7, "field 'llTimetable7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWeek7, "field 'tvWeek7'");
    target.tvWeek7 = finder.castView(view, R.id.tvWeek7, "field 'tvWeek7'");
    view = finder.findRequiredView(source, R.id.tvDate7, "field 'tvDate7'");
    target.tvDate7 = finder.castView(view, R.id.tvDate7, "field 'tvDate7'");
    // lvList is bound as a plain field; this binder attaches no click handling to it.
    view = finder.findRequiredView(source, R.id.lvList, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lvList, "field 'lvList'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. The click listeners attached in bind
   * are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.tvTime = null;
    target.imgPre = null;
    target.imgNext = null;
    target.llTimetable1 = null;
    target.tvWeek1 = null;
    target.tvDate1 = null;
    target.llTimetable2 = null;
    target.tvWeek2 = null;
    target.tvDate2 = null;
    target.llTimetable3 = null;
    target.tvWeek3 = null;
    target.tvDate3 = null;
    target.llTimetable4 = null;
    target.tvWeek4 = null;
    target.tvDate4 = null;
    target.llTimetable5 = null;
    target.tvWeek5 = null;
    target.tvDate5 = null;
    target.llTimetable6 = null;
    target.tvWeek6 = null;
    target.tvDate6 = null;
    target.llTimetable7 = null;
    target.tvWeek7 = null;
    target.tvDate7 = null;
    target.lvList = null;
  }
}
