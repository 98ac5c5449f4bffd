/*
 * Connects a TestItemView to its inflated layout. bind looks up each of the item's seventeen views
 * by id in source and casts it into the matching target field. It gives the thirteen tappable ones
 * a debouncing click listener that forwards to target.onClick, where the view id picks the action.
 * unbind clears the same seventeen fields so the target stops holding the views; it belongs after
 * bind, and the click listeners stay attached to the views themselves.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.test;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TestItemView$$ViewBinder<T extends TestItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; each listener is attached right after its field is set,
    // before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    // Options tvA through tvH all share target.onClick, which tells them apart by v.getId(), not
    // by which listener fired.
    view = finder.findRequiredView(source, R.id.tvA, "field 'tvA' and method 'onClick'");
    target.tvA = finder.castView(view, R.id.tvA, "field 'tvA'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvB, "field 'tvB' and method 'onClick'");
    target.tvB = finder.castView(view, R.id.tvB, "field 'tvB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvC, "field 'tvC' and method 'onClick'");
    target.tvC = finder.castView(view, R.id.tvC, "field 'tvC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvD, "field 'tvD' and method 'onClick'");
    target.tvD = finder.castView(view, R.id.tvD, "field 'tvD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvE, "field 'tvE' and method 'onClick'");
    target.tvE = finder.castView(view, R.id.tvE, "field 'tvE'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvF, "field 'tvF' and method 'onClick'");
    target.tvF = finder.castView(view, R.id.tvF, "field 'tvF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvG, "field 'tvG' and method 'onClick'");
    target.tvG = finder.castView(view, R.id.tvG, "field 'tvG'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvH, "field 'tvH' and method 'onClick'");
    target.tvH = finder.castView(view, R.id.tvH, "field 'tvH'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvNotice, tvFlag and tvRight, like tvNumber, are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.tvNotice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tvNotice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tvFlag, "field 'tvFlag'");
    target.tvFlag = finder.castView(view, R.id.tvFlag, "field 'tvFlag'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    // The file, student-file, browser, picture and clear buttons use the same onClick entry as the
    // options.
    view = finder.findRequiredView(source, R.id.tvFile, "field 'tvFile' and method 'onClick'");
    target.tvFile = finder.castView(view, R.id.tvFile, "field 'tvFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStuFile, "field 'tvStuFile' and method 'onClick'");
    target.tvStuFile = finder.castView(view, R.id.tvStuFile, "field 'tvStuFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBrowser, "field 'tvBrowser' and method 'onClick'");
    target.tvBrowser = finder.castView(view, R.id.tvBrowser, "field 'tvBrowser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPicture, "field 'tvPicture' and method 'onClick'");
    target.tvPicture = finder.castView(view, R.id.tvPicture, "field 'tvPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClick'");
    target.tvClear = finder.castView(view, R.id.tvClear, "field 'tvClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Expects the target that was passed to bind. Afterwards every one of these fields on the target
   * reads null.
   */
  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;
    target.tvE = null;
    target.tvF = null;
    target.tvG = null;
    target.tvH = null;
    target.tvNotice = null;
    target.tvFlag = null;
    target.tvRight = null;
    target.tvFile = null;
    target.tvStuFile = null;
    target.tvBrowser = null;
    target.tvPicture = null;
    target.tvClear = null;
  }
}
