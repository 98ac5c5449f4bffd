/*
 * Connects the exam detail activity's fields and click handling to its inflated layout, in the
 * form ButterKnife uses for its generated binders. bind looks up each required view by its
 * resource id, stores it in the matching field of the activity and sets a listener that forwards
 * the click to the activity's single onClick method. unbind clears the stored field references.
 * The activity relies on bind having run before it touches any of these fields.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletix.aixuebentea.R;

/**
 * Typed on the activity so that bind can write the package-private fields directly and call the
 * public onClick without reflection.
 */
public class TeachLessonExamDetailActivity$$ViewBinder<T extends TeachLessonExamDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the description string when the id is absent
    // from the layout, so a missing view stops binding at that point instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.rvContent, "field 'rvContent'");
    target.rvContent = finder.<RelativeLayout>castView(view, R.id.rvContent, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.root, "field 'mViewGroup'");
    target.mViewGroup = finder.<ViewGroup>castView(view, R.id.root, "field 'mViewGroup'");
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.<LinearLayout>castView(view, R.id.question, "field 'question'");
    // Views that carry both a field and a click handler are cast and stored first, and then
    // receive a debouncing listener that ignores rapid repeated clicks before calling
    // target.onClick.
    view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.<Button>castView(view, R.id.btnPre, "field 'btnPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.<Button>castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnShowAnalysis, "field 'btnShowAnalysis' and method 'onClick'");
    target.btnShowAnalysis = finder.<Button>castView(view, R.id.btnShowAnalysis, "field 'btnShowAnalysis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    target.spinnerCurrent = finder.<Spinner>castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    view = finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
    target.btnShowPaper = finder.<Button>castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
    target.pdfview = finder.<PDFView>castView(view, R.id.pdfview, "field 'pdfview'");
    view = finder.findRequiredView(source, R.id.btnMark, "field 'btnMark' and method 'onClick'");
    target.btnMark = finder.<Button>castView(view, R.id.btnMark, "field 'btnMark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.<ScrollView>castView(view, R.id.scrollView, "field 'scrollView'");
    // llList, llPre, llNext and iv_back have no field in the activity, so only a listener is
    // attached; onClick tells these views apart by their id.
    view = finder.findRequiredView(source, R.id.llList, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are set to null; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.rvContent = null;
    target.mViewGroup = null;
    target.question = null;
    target.btnPre = null;
    target.btnNext = null;
    target.btnShowAnalysis = null;
    target.spinnerCurrent = null;
    target.btnShowPaper = null;
    target.pdfview = null;
    target.btnMark = null;
    target.scrollView = null;
  }
}
