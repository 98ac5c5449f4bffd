/*
 * Connects a LessonTestDetailActivity to the views of its inflated layout. bind looks up fifteen
 * views by id, casts each one to the type of the matching activity field and stores it there. It
 * also attaches a debouncing click listener to eight views, and each listener forwards the tap to
 * the activity's single onClick(View), which tells the views apart by id. Five of those eight
 * views are wired only for clicks and are never stored. unbind nulls the fifteen stored fields,
 * but the click listeners stay on their views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;

/**
 * Generic over T, so the same binder fills the package-visible fields of LessonTestDetailActivity
 * or of any subclass of it.
 */
public class LessonTestDetailActivity$$ViewBinder<T extends LessonTestDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description
    // when the id is absent from the layout, so a missing view shows up at bind time rather than
    // as a later null field.
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.llCount, "field 'llCount'");
    target.llCount = finder.castView(view, R.id.llCount, "field 'llCount'");
    view = finder.findRequiredView(source, R.id.tvUnMarkCount, "field 'tvUnMarkCount'");
    target.tvUnMarkCount = finder.castView(view, R.id.tvUnMarkCount, "field 'tvUnMarkCount'");
    view = finder.findRequiredView(source, R.id.tvMarkCount, "field 'tvMarkCount'");
    target.tvMarkCount = finder.castView(view, R.id.tvMarkCount, "field 'tvMarkCount'");
    view = finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'");
    target.tvStudyCount = finder.castView(view, R.id.tvStudyCount, "field 'tvStudyCount'");
    view = finder.findRequiredView(source, R.id.tvNotStudyCount, "field 'tvNotStudyCount'");
    target.tvNotStudyCount = finder.castView(view, R.id.tvNotStudyCount, "field 'tvNotStudyCount'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The description names both the field and the click method, because this view is stored and
    // also wired for clicks.
    view = finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not start the
    // button's action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvGroupMark, "field 'tvGroupMark' and method 'onClick'");
    target.tvGroupMark = finder.castView(view, R.id.tvGroupMark, "field 'tvGroupMark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMinusScore, "field 'tvMinusScore' and method 'onClick'");
    target.tvMinusScore = finder.castView(view, R.id.tvMinusScore, "field 'tvMinusScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
    target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    // From here on, views are looked up only to attach a click listener. They are not assigned to
    // any field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llUnMark, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llMark, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llStudy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvClearNotPass, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned. Views bound only for clicks keep listeners that
   * still reference the target.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.llContent = null;
    target.llCount = null;
    target.tvUnMarkCount = null;
    target.tvMarkCount = null;
    target.tvStudyCount = null;
    target.tvNotStudyCount = null;
    target.listView = null;
    target.tvSendMsg = null;
    target.refreshLayout = null;
    target.tvGroupMark = null;
    target.tvMinusScore = null;
    target.hsvGroup = null;
    target.llGroup = null;
  }
}
