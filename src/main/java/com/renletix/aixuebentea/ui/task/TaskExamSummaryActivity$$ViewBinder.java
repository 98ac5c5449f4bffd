/*
 * Assigns the five views TaskExamSummaryActivity uses from the layout by resource id: the rate
 * text, the item list, the WebView for the exam content, and the group tab strip with its
 * container. Each lookup is required, and the description string names the field in the error
 * raised when a view is missing or cannot be cast.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskExamSummaryActivity$$ViewBinder<T extends TaskExamSummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tvRate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
    target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
  }

  /**
   * Drops the activity's references to all five views by setting each field to null.
   */
  @Override public void unbind(T target) {
    target.tvRate = null;
    target.listView = null;
    target.content = null;
    target.hsvGroup = null;
    target.llGroup = null;
  }
}
