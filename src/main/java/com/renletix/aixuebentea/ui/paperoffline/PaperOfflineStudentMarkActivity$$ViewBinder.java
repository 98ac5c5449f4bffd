/*
 * Binds the mark activity's seven annotated view fields to views in its layout. It also routes
 * clicks on the previous, next, add-file and save views to the activity's single onClick. Each
 * click handler is a DebouncingOnClickListener, which drops rapid repeat clicks. bind runs once
 * the layout exists, and unbind releases the field references afterwards.
 */
package com.renletix.aixuebentea.ui.paperoffline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class PaperOfflineStudentMarkActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.paperoffline.PaperOfflineStudentMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so every listener is attached to the view that was
    // found just before it.
    View view;
    // The description names both the field and the method, so a missing id is reported with both
    // uses. findRequiredView fails rather than returning null.
    view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views are bound as fields only, with no listeners. The spinner's selection
    // listener is set by the activity in initView.
    target.spinnerCurrent = finder.castView((View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'"), R.id.spinnerCurrent, "field 'spinnerCurrent'");
    target.tfQuestionFile = finder.castView((View) finder.findRequiredView(source, R.id.tfQuestionFile, "field 'tfQuestionFile'"), R.id.tfQuestionFile, "field 'tfQuestionFile'");
    target.etMark = finder.castView((View) finder.findRequiredView(source, R.id.etMark, "field 'etMark'"), R.id.etMark, "field 'etMark'");
    target.llMarkFile = finder.castView((View) finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'"), R.id.llMarkFile, "field 'llMarkFile'");
    target.tfMarkFile = finder.castView((View) finder.findRequiredView(source, R.id.tfMarkFile, "field 'tfMarkFile'"), R.id.tfMarkFile, "field 'tfMarkFile'");
    // stvAddFile and llSave get click wiring but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.stvAddFile, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The listeners stay attached to their views and still hold the
    // target.
    target.btnPre = null;
    target.btnNext = null;
    target.spinnerCurrent = null;
    target.tfQuestionFile = null;
    target.etMark = null;
    target.llMarkFile = null;
    target.tfMarkFile = null;
  }
}
