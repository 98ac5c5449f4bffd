/*
 * Connects ForumPostListActivity's annotated fields to the views in its layout and routes clicks
 * to the activity's single onClick handler. bind looks up each id in source, casts the view, and
 * stores it in the matching field on target. For clickable ids it also attaches a listener that
 * passes the clicked view to target.onClick, which then branches on the view id. unbind only
 * clears the field references and does not detach the listeners.
 */
package com.renletix.aixuebentea.ui.forum;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class ForumPostListActivity$$ViewBinder<T extends ForumPostListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view that needs both a field and a listener, so each lookup is
    // done once and then shared by both steps.
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a renamed id breaks at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'onClick'");
    target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so fast double taps don't open two pickers or start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvStar, "field 'stvStar' and method 'onClick'");
    target.stvStar = finder.castView(view, R.id.stvStar, "field 'stvStar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvTag, "field 'stvTag' and method 'onClick'");
    target.stvTag = finder.castView(view, R.id.stvTag, "field 'stvTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get a field but no listener; the field etSearch is bound to the id etSerarch, so
    // the field name and the id name differ.
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
    target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.llSearch = finder.castView(finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'"), R.id.llSearch, "field 'llSearch'");
    target.llSearchTxt = finder.castView(finder.findRequiredView(source, R.id.llSearchTxt, "field 'llSearchTxt'"), R.id.llSearchTxt, "field 'llSearchTxt'");
    target.llTime = finder.castView(finder.findRequiredView(source, R.id.llTime, "field 'llTime'"), R.id.llTime, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate' and method 'onClick'");
    target.etStartDate = finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgClearStartDate, "field 'imgClearStartDate' and method 'onClick'");
    target.imgClearStartDate = finder.castView(view, R.id.imgClearStartDate, "field 'imgClearStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate' and method 'onClick'");
    target.etEndDate = finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgClearEndDate, "field 'imgClearEndDate' and method 'onClick'");
    target.imgClearEndDate = finder.castView(view, R.id.imgClearEndDate, "field 'imgClearEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two show icons have no field and are only wired for clicks; onClick sends them down the
    // same branches as etStartDate and etEndDate.
    view = finder.findRequiredView(source, R.id.imgShowStartDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgShowEndDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all 14 fields that bind assigned; the two show icons have no field, so there is nothing
   * to clear for them.
   */
  @Override
  public void unbind(T target) {
    target.stvGrade = null;
    target.stvStar = null;
    target.stvTag = null;
    target.etSearch = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.llSearch = null;
    target.llSearchTxt = null;
    target.llTime = null;
    target.etStartDate = null;
    target.imgClearStartDate = null;
    target.etEndDate = null;
    target.imgClearEndDate = null;
  }
}
