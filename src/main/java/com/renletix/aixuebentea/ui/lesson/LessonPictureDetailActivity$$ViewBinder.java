/*
 * Connects the views of the lesson picture detail screen to the activity's fields and click
 * handler, and releases them again. bind finds each id in the source, casts it to the field's type
 * and assigns it. It then attaches debounced listeners that all forward to target.onClick.
 * tvSendMsg gets both a field and a listener from one lookup. unbind clears exactly the fields
 * bind set, so it only makes sense after bind, and it leaves the click listeners on the views.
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
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonPictureDetailActivity$$ViewBinder<T extends LessonPictureDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.llFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llFile, "field 'llFile'"), R.id.llFile, "field 'llFile'");
    target.llCount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llCount, "field 'llCount'"), R.id.llCount, "field 'llCount'");
    target.tfFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
    target.tvFinishCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'"), R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvStudyCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'"), R.id.tvStudyCount, "field 'tvStudyCount'");
    target.tvNotFinishCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'"), R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    // Shared holder, so the tvSendMsg view found once serves both the field assignment and the
    // listener attached below it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = (TextView) finder.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'");
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap on the reminder
    // button reaches onClick once instead of opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hsvGroup = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'"), R.id.hsvGroup, "field 'hsvGroup'");
    target.llGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
    target.listView = (XUIWrapContentListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // llFinish, llNotStudy and llStudy are bound only for clicks and have no field, so unbind has
    // nothing to clear for them.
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
    view = (View) finder.findRequiredView(source, R.id.llStudy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.llContent = null;
    target.llFile = null;
    target.llCount = null;
    target.tfFile = null;
    target.tvFinishCount = null;
    target.tvStudyCount = null;
    target.tvNotFinishCount = null;
    target.tvSendMsg = null;
    target.hsvGroup = null;
    target.llGroup = null;
    target.listView = null;
    target.mLlStateful = null;
    target.refreshLayout = null;
  }
}
