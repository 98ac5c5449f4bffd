/*
 * Connects the views in LessonResourceDetailActivity's layout to that activity's fields and click
 * handler. bind() looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target. For the three clickable views it installs a listener that forwards to
 * target.onClick. unbind() clears the view fields afterwards, so bind must run before the activity
 * touches any of them.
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
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonResourceDetailActivity$$ViewBinder<T extends LessonResourceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs a click listener, so the same looked-up instance gets both
    // the field and the listener.
    View view;
    // findRequiredView fails, naming the field in its message, when the id is missing from the
    // layout; castView then checks that the found view fits the declared type.
    target.tfFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.llCount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llCount, "field 'llCount'"), R.id.llCount, "field 'llCount'");
    target.tvFinishCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'"), R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvNotFinishCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'"), R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    // tvSendMsg is both a field and a click target, so one lookup serves both, and its message
    // names both uses.
    view = (View) finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = (TextView) finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession. All
    // three listeners call the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.stvStudyRequirement = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvStudyRequirement, "field 'stvStudyRequirement'"), R.id.stvStudyRequirement, "field 'stvStudyRequirement'");
    target.hsvGroup = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'"), R.id.hsvGroup, "field 'hsvGroup'");
    target.llGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
    // llFinish and llNotStudy are looked up only to attach listeners and are stored in no field,
    // which is why unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.llFinish, "method 'onClick'");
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
    target.tfFile = null;
    target.tvName = null;
    target.tvType = null;
    target.llContent = null;
    target.llCount = null;
    target.tvFinishCount = null;
    target.tvNotFinishCount = null;
    target.tvSendMsg = null;
    target.refreshLayout = null;
    target.stvStudyRequirement = null;
    target.hsvGroup = null;
    target.llGroup = null;
  }
}
