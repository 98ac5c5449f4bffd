/*
 * Connects the error rank screen's four view fields to the views in its layout. bind finds each
 * required view by id in the source and casts it into the matching field of the target. unbind
 * sets the same four fields back to null, so the activity no longer holds those views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LessonExamErrorRankActivity$$ViewBinder<T extends LessonExamErrorRankActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error ButterKnife raises when the id is absent or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.hsv_container, "field 'hsvContainer'");
    target.hsvContainer = (LinearLayout) finder.castView(view, R.id.hsv_container, "field 'hsvContainer'");
    view = finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
    target.hsv = (HorizontalScrollView) finder.castView(view, R.id.hsv, "field 'hsv'");
  }

  @Override 
  public void unbind(T target) {
    target.listview = null;
    target.mLlStateful = null;
    target.hsvContainer = null;
    target.hsv = null;
  }
}
