/*
 * Attaches the activity's detail screen views to its fields and routes header taps to its click
 * handler. `bind` handles each view the same way. It looks the view up by id in `source`, casts it
 * to the field's type and stores it on `target`. The six collapsible header rows also get a
 * debounced listener that calls `target.onClick`. `unbind` clears the same 22 fields so the target
 * stops holding the view tree; it must run only after `bind`, and any field read after it is null.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * Typed on the activity so it can assign the activity's package-private fields directly, which
 * requires this class to stay in the activity's package.
 */
public class AreaMakeDetailActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.oa.AreaMakeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The `source` comes from the finder. Each lookup runs in layout order, and a single absent id
   * stops binding, leaving later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each cast it still holds the raw view, so the
    // header rows can attach their listener to it.
    View view;
    // A required lookup, so a layout without this id fails here with the quoted description rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.stvUserName, "field 'stvUserName'");
    target.stvUserName = finder.castView(view, R.id.stvUserName, "field 'stvUserName'");
    view = finder.findRequiredView(source, R.id.stvNumber, "field 'stvNumber'");
    target.stvNumber = finder.castView(view, R.id.stvNumber, "field 'stvNumber'");
    view = finder.findRequiredView(source, R.id.stvPlace, "field 'stvPlace'");
    target.stvPlace = finder.castView(view, R.id.stvPlace, "field 'stvPlace'");
    view = finder.findRequiredView(source, R.id.stvPlaceUser, "field 'stvPlaceUser'");
    target.stvPlaceUser = finder.castView(view, R.id.stvPlaceUser, "field 'stvPlaceUser'");
    view = finder.findRequiredView(source, R.id.stvMakeDate, "field 'stvMakeDate'");
    target.stvMakeDate = finder.castView(view, R.id.stvMakeDate, "field 'stvMakeDate'");
    // The description names both the field and the handler because this view feeds both; the same
    // message appears if the id is absent.
    view = finder.findRequiredView(source, R.id.stvTimes, "field 'stvTimes' and method 'onClick'");
    target.stvTimes = finder.castView(view, R.id.stvTimes, "field 'stvTimes'");
    // The debouncing base class drops rapid repeat clicks, so a fast double tap on a header
    // toggles its section once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, letting the single handler tell the six headers apart by
        // `getId()`.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTimes, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.tvTimes, "field 'tvTimes'");
    view = finder.findRequiredView(source, R.id.stvReason, "field 'stvReason' and method 'onClick'");
    target.stvReason = finder.castView(view, R.id.stvReason, "field 'stvReason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tvReason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.stvNeed, "field 'stvNeed' and method 'onClick'");
    target.stvNeed = finder.castView(view, R.id.stvNeed, "field 'stvNeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNeed, "field 'tvNeed'");
    target.tvNeed = finder.castView(view, R.id.tvNeed, "field 'tvNeed'");
    view = finder.findRequiredView(source, R.id.stvState, "field 'stvState'");
    target.stvState = finder.castView(view, R.id.stvState, "field 'stvState'");
    view = finder.findRequiredView(source, R.id.stvUpNumber, "field 'stvUpNumber'");
    target.stvUpNumber = finder.castView(view, R.id.stvUpNumber, "field 'stvUpNumber'");
    view = finder.findRequiredView(source, R.id.stvUpPlace, "field 'stvUpPlace'");
    target.stvUpPlace = finder.castView(view, R.id.stvUpPlace, "field 'stvUpPlace'");
    view = finder.findRequiredView(source, R.id.stvUpPlaceUser, "field 'stvUpPlaceUser'");
    target.stvUpPlaceUser = finder.castView(view, R.id.stvUpPlaceUser, "field 'stvUpPlaceUser'");
    view = finder.findRequiredView(source, R.id.stvUpMakeDate, "field 'stvUpMakeDate'");
    target.stvUpMakeDate = finder.castView(view, R.id.stvUpMakeDate, "field 'stvUpMakeDate'");
    view = finder.findRequiredView(source, R.id.stvUpTimes, "field 'stvUpTimes' and method 'onClick'");
    target.stvUpTimes = finder.castView(view, R.id.stvUpTimes, "field 'stvUpTimes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUpTimes, "field 'tvUpTimes'");
    target.tvUpTimes = finder.castView(view, R.id.tvUpTimes, "field 'tvUpTimes'");
    view = finder.findRequiredView(source, R.id.stvUpReason, "field 'stvUpReason' and method 'onClick'");
    target.stvUpReason = finder.castView(view, R.id.stvUpReason, "field 'stvUpReason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUpReason, "field 'tvUpReason'");
    target.tvUpReason = finder.castView(view, R.id.tvUpReason, "field 'tvUpReason'");
    view = finder.findRequiredView(source, R.id.stvBackReason, "field 'stvBackReason' and method 'onClick'");
    target.stvBackReason = finder.castView(view, R.id.stvBackReason, "field 'stvBackReason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBackReason, "field 'tvBackReason'");
    target.tvBackReason = finder.castView(view, R.id.tvBackReason, "field 'tvBackReason'");
  }

  /**
   * Only nulls fields; the click listeners set in `bind` stay on the views, which still reference
   * `target`.
   */
  @Override
  public void unbind(T target) {
    target.stvUserName = null;
    target.stvNumber = null;
    target.stvPlace = null;
    target.stvPlaceUser = null;
    target.stvMakeDate = null;
    target.stvTimes = null;
    target.tvTimes = null;
    target.stvReason = null;
    target.tvReason = null;
    target.stvNeed = null;
    target.tvNeed = null;
    target.stvState = null;
    target.stvUpNumber = null;
    target.stvUpPlace = null;
    target.stvUpPlaceUser = null;
    target.stvUpMakeDate = null;
    target.stvUpTimes = null;
    target.tvUpTimes = null;
    target.stvUpReason = null;
    target.tvUpReason = null;
    target.stvBackReason = null;
    target.tvBackReason = null;
  }
}
