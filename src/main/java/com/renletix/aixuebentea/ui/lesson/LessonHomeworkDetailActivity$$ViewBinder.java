/*
 * Binds the views and click handlers of LessonHomeworkDetailActivity to its fields. bind looks up
 * each view by id in the given source, checks its type, and stores it in the matching field of the
 * target. Six views also get a debounced click listener that forwards to the target's single
 * onClick method, which then tells them apart by id. unbind clears the view fields again but
 * leaves the listeners on the views.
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type bound lets the same binder fill any subclass of the activity, since it only touches
 * fields and the onClick method declared there.
 */
public class LessonHomeworkDetailActivity$$ViewBinder<T extends LessonHomeworkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view so that a single lookup serves both the field assignment and
    // the listener registration.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout;
    // castView then checks that the view really is the declared class before the cast.
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.llFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llFile, "field 'llFile'"), R.id.llFile, "field 'llFile'");
    target.llCount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llCount, "field 'llCount'"), R.id.llCount, "field 'llCount'");
    target.tfFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
    target.tvUnMarkCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUnMarkCount, "field 'tvUnMarkCount'"), R.id.tvUnMarkCount, "field 'tvUnMarkCount'");
    target.tvMarkCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMarkCount, "field 'tvMarkCount'"), R.id.tvMarkCount, "field 'tvMarkCount'");
    target.tvStudyCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'"), R.id.tvStudyCount, "field 'tvStudyCount'");
    target.tvNotStudyCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNotStudyCount, "field 'tvNotStudyCount'"), R.id.tvNotStudyCount, "field 'tvNotStudyCount'");
    // The description names both the field and the method because this one view is stored in
    // tvSendMsg and also gets a click listener.
    view = (View) finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = (TextView) finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
    // Debounced so that quick repeated taps do not each reach onClick; every listener here
    // forwards the clicked view itself so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.tvMinusScore, "field 'tvMinusScore' and method 'onClick'");
    target.tvMinusScore = (TextView) finder.castView(view, R.id.tvMinusScore, "field 'tvMinusScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hsvGroup = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'"), R.id.hsvGroup, "field 'hsvGroup'");
    target.llGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
    // The four count rows are bound only for clicks and have no field, so unbind has nothing to
    // clear for them.
    view = (View) finder.findRequiredView(source, R.id.llUnMark, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llMark, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llStudy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled, so the target stops holding its views; the click listeners stay
    // attached to the views themselves.
    target.tvName = null;
    target.tvType = null;
    target.tvContent = null;
    target.llFile = null;
    target.llCount = null;
    target.tfFile = null;
    target.tvUnMarkCount = null;
    target.tvMarkCount = null;
    target.tvStudyCount = null;
    target.tvNotStudyCount = null;
    target.tvSendMsg = null;
    target.refreshLayout = null;
    target.tvMinusScore = null;
    target.hsvGroup = null;
    target.llGroup = null;
  }
}
