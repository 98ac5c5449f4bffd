/*
 * Connects the fields of ModifyPaperInfoActivity to the views of its layout by resource id, and
 * sends click events on selected views to the activity's single onClick method. bind looks up each
 * view through the Finder, casts it to the field's declared type and stores it on the target. For
 * clickable views it also attaches a debouncing listener that forwards the clicked view to
 * target.onClick. unbind clears the same fields again, so bind must run after the layout is in
 * place and before the activity reads any of these fields.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The class is generic over T, so subclasses of ModifyPaperInfoActivity bind through the same
 * code. Fields are assigned directly on target, so the language requires them to be visible from
 * this package, which rules out private fields.
 */
public class ModifyPaperInfoActivity$$ViewBinder<T extends ModifyPaperInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // This one local holds the current view whenever a view needs both a field and a listener, and
    // the next such lookup overwrites it. The anonymous listeners capture only target, never this
    // variable.
    View view;
    target.stvTitle = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
    view = (View) finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
    target.stvFolder = (SuperTextView) finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
    // DebouncingOnClickListener is ButterKnife's base listener that drops a repeated click
    // arriving before the previous one has been handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All forwarded clicks reach the same onClick, which tells views apart by id, so a newly
        // bound clickable id also needs a case there.
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvPdf, "field 'stvPdf' and method 'onClick'");
    target.stvPdf = (SuperTextView) finder.castView(view, R.id.stvPdf, "field 'stvPdf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
    target.stvFile = (SuperTextView) finder.castView(view, R.id.stvFile, "field 'stvFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvAnswerType, "field 'stvAnswerType' and method 'onClick'");
    target.stvAnswerType = (SuperTextView) finder.castView(view, R.id.stvAnswerType, "field 'stvAnswerType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvNode, "field 'stvNode' and method 'onClick'");
    target.stvNode = (SuperTextView) finder.castView(view, R.id.stvNode, "field 'stvNode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvTag, "field 'stvTag' and method 'onClick'");
    target.stvTag = (SuperTextView) finder.castView(view, R.id.stvTag, "field 'stvTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views from here on that have no setOnClickListener call are bound as fields only. Taps on
    // them are handled by the activity's own adapters or checkbox listeners, not by onClick.
    target.tfFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
    target.mletDescription = (MultiLineEditText) finder.castView((View) finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'"), R.id.mletDescription, "field 'mletDescription'");
    target.tfNode = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfNode, "field 'tfNode'"), R.id.tfNode, "field 'tfNode'");
    target.tfSchedule = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfSchedule, "field 'tfSchedule'"), R.id.tfSchedule, "field 'tfSchedule'");
    target.tfTag = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfTag, "field 'tfTag'"), R.id.tfTag, "field 'tfTag'");
    target.stvMarkGroup = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvMarkGroup, "field 'stvMarkGroup'"), R.id.stvMarkGroup, "field 'stvMarkGroup'");
    target.stvMarkStudent = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvMarkStudent, "field 'stvMarkStudent'"), R.id.stvMarkStudent, "field 'stvMarkStudent'");
    target.stvMarkSelf = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvMarkSelf, "field 'stvMarkSelf'"), R.id.stvMarkSelf, "field 'stvMarkSelf'");
    target.stvShare = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvShare, "field 'stvShare'"), R.id.stvShare, "field 'stvShare'");
    view = (View) finder.findRequiredView(source, R.id.stvTask, "field 'stvTask' and method 'onClick'");
    target.stvTask = (SuperTextView) finder.castView(view, R.id.stvTask, "field 'stvTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ftlMarkUser = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlMarkUser, "field 'ftlMarkUser'"), R.id.ftlMarkUser, "field 'ftlMarkUser'");
    target.llMark = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMark, "field 'llMark'"), R.id.llMark, "field 'llMark'");
    view = (View) finder.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onClick'");
    target.llSave = (LinearLayout) finder.castView(view, R.id.llSave, "field 'llSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stvIsSendMsg = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvIsSendMsg, "field 'stvIsSendMsg'"), R.id.stvIsSendMsg, "field 'stvIsSendMsg'");
    target.stvAutoMark = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvAutoMark, "field 'stvAutoMark'"), R.id.stvAutoMark, "field 'stvAutoMark'");
    target.stvShowPaperFile = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvShowPaperFile, "field 'stvShowPaperFile'"), R.id.stvShowPaperFile, "field 'stvShowPaperFile'");
    target.stvIsHideMarkUser = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvIsHideMarkUser, "field 'stvIsHideMarkUser'"), R.id.stvIsHideMarkUser, "field 'stvIsHideMarkUser'");
    target.stvIsSecret = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvIsSecret, "field 'stvIsSecret'"), R.id.stvIsSecret, "field 'stvIsSecret'");
    target.rlSecret = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlSecret, "field 'rlSecret'"), R.id.rlSecret, "field 'rlSecret'");
    // stvSchedule and stvMarkUser get a listener but no field, so unbind has no entry for them and
    // the activity reaches them only through the view passed to onClick.
    view = (View) finder.findRequiredView(source, R.id.stvSchedule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stvMarkUser, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order; the click listeners stay attached to
   * the views themselves. Any activity code that runs after this and reads these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.stvTitle = null;
    target.stvFolder = null;
    target.stvPdf = null;
    target.stvFile = null;
    target.stvAnswerType = null;
    target.stvNode = null;
    target.stvTag = null;
    target.tfFile = null;
    target.mletDescription = null;
    target.tfNode = null;
    target.tfSchedule = null;
    target.tfTag = null;
    target.stvMarkGroup = null;
    target.stvMarkStudent = null;
    target.stvMarkSelf = null;
    target.stvShare = null;
    target.stvTask = null;
    target.ftlMarkUser = null;
    target.llMark = null;
    target.llSave = null;
    target.stvIsSendMsg = null;
    target.stvAutoMark = null;
    target.stvShowPaperFile = null;
    target.stvIsHideMarkUser = null;
    target.stvIsSecret = null;
    target.rlSecret = null;
  }
}
