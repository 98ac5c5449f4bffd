/*
 * Finds each view the screen needs in the given source by its id, casts it and stores it in the
 * matching field of the activity. For stvStudent, stvErrorRate, llUpload and llReply it also
 * attaches a click listener that forwards to the activity's single onClick, which tells the views
 * apart by id. bind has to run before any bound field is read, and unbind clears the same twelve
 * fields that bind sets.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonExamErrorMarkActivity$$ViewBinder<T extends LessonExamErrorMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is only needed long enough to
    // cast it and, for some, to attach a listener.
    View view;
    // findRequiredView fails with the given description as its message when the id is missing from
    // the layout, so a renamed or removed id shows up as an error when bind runs rather than later
    // as a null field.
    view = finder.findRequiredView(source, R.id.stvNumber, "field 'stvNumber'");
    target.stvNumber = (SuperTextView) finder.castView(view, R.id.stvNumber, "field 'stvNumber'");
    view = finder.findRequiredView(source, R.id.stvCount, "field 'stvCount'");
    target.stvCount = (SuperTextView) finder.castView(view, R.id.stvCount, "field 'stvCount'");
    view = finder.findRequiredView(source, R.id.tvStudent, "field 'tvStudent'");
    target.tvStudent = (TextView) finder.castView(view, R.id.tvStudent, "field 'tvStudent'");
    // This view is both stored in a field and wired for clicks, so one lookup serves both steps.
    view = finder.findRequiredView(source, R.id.stvStudent, "field 'stvStudent' and method 'onClick'");
    target.stvStudent = (SuperTextView) finder.castView(view, R.id.stvStudent, "field 'stvStudent'");
    // The debouncing listener drops a second click that comes before it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stvErrorRate, "field 'stvErrorRate' and method 'onClick'");
    target.stvErrorRate = (SuperTextView) finder.castView(view, R.id.stvErrorRate, "field 'stvErrorRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llStudent, "field 'llStudent'");
    target.llStudent = (LinearLayout) finder.castView(view, R.id.llStudent, "field 'llStudent'");
    view = finder.findRequiredView(source, R.id.stvRightResult, "field 'stvRightResult'");
    target.stvRightResult = (SuperTextView) finder.castView(view, R.id.stvRightResult, "field 'stvRightResult'");
    view = finder.findRequiredView(source, R.id.tvErrorRate, "field 'tvErrorRate'");
    target.tvErrorRate = (TextView) finder.castView(view, R.id.tvErrorRate, "field 'tvErrorRate'");
    view = finder.findRequiredView(source, R.id.mleMark, "field 'mleMark'");
    target.mleMark = (MultiLineEditText) finder.castView(view, R.id.mleMark, "field 'mleMark'");
    // The field tfMarkFile is filled from the layout id tfReplyFile; the id and the field name
    // differ, and the id is the one that must match the layout.
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfMarkFile'");
    target.tfMarkFile = (TagFlowLayout) finder.castView(view, R.id.tfReplyFile, "field 'tfMarkFile'");
    view = finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'");
    target.llMarkFile = (LinearLayout) finder.castView(view, R.id.llMarkFile, "field 'llMarkFile'");
    view = finder.findRequiredView(source, R.id.tvFileCount, "field 'tvFileCount'");
    target.tvFileCount = (TextView) finder.castView(view, R.id.tvFileCount, "field 'tvFileCount'");
    // llUpload and llReply are only given listeners and are never stored, so the activity has no
    // fields for them.
    view = finder.findRequiredView(source, R.id.llUpload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llReply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity drop its references to the views; the click listeners
    // set in bind are not touched here.
    target.stvNumber = null;
    target.stvCount = null;
    target.tvStudent = null;
    target.stvStudent = null;
    target.stvErrorRate = null;
    target.llStudent = null;
    target.stvRightResult = null;
    target.tvErrorRate = null;
    target.mleMark = null;
    target.tfMarkFile = null;
    target.llMarkFile = null;
    target.tvFileCount = null;
  }
}
