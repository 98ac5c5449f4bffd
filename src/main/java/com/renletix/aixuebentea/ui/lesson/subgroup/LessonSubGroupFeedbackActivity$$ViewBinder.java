/*
 * Copies the feedback screen's five layout views into the activity's fields on bind and clears
 * them on unbind. The fields are the list, the stateful wrapper, the refresh layout, and the
 * horizontal group strip with its inner tab container. ButterKnife's findRequiredView throws when
 * an id is absent, so a layout without any of these ids fails at bind time rather than later.
 */
package com.renletix.aixuebentea.ui.lesson.subgroup;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LessonSubGroupFeedbackActivity$$ViewBinder<T extends LessonSubGroupFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
    target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
  }

  /**
   * Nulls every bound field so the activity keeps no view references after unbinding; a field
   * added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.mLlStateful = null;
    target.refreshLayout = null;
    target.hsvGroup = null;
    target.llGroup = null;
  }
}
