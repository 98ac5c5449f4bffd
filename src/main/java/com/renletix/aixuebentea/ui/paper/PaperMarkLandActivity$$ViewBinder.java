/*
 * Connects the landscape marking screen's layout to the fields and click handler of a
 * PaperMarkLandActivity. bind looks up eight views by id in the given source, casts each to the
 * declared widget type and stores it on the target. It routes clicks on the previous, next, save
 * and finish buttons to the target's single onClick method. unbind clears the same eight fields
 * again.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class PaperMarkLandActivity$$ViewBinder<T extends PaperMarkLandActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a missing view stops binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = (LinearLayout) finder.castView(view, R.id.question, "field 'question'");
    // The description names both the field and the method because this one view fills btnPre and
    // also receives the onClick listener.
    view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = (Button) finder.castView(view, R.id.btnPre, "field 'btnPre'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap on previous or next moves only one item.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = (Button) finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    target.spinnerCurrent = (Spinner) finder.castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    view = finder.findRequiredView(source, R.id.btnMarkSave, "field 'btnMarkSave' and method 'onClick'");
    target.btnMarkSave = (Button) finder.castView(view, R.id.btnMarkSave, "field 'btnMarkSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btnMarkFinish, "field 'btnMarkFinish' and method 'onClick'");
    target.btnMarkFinish = (Button) finder.castView(view, R.id.btnMarkFinish, "field 'btnMarkFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llMarkSave, "field 'llMarkSave'");
    target.llMarkSave = (LinearLayout) finder.castView(view, R.id.llMarkSave, "field 'llMarkSave'");
    view = finder.findRequiredView(source, R.id.lvCurrent, "field 'lvCurrent'");
    target.lvCurrent = (ListView) finder.castView(view, R.id.lvCurrent, "field 'lvCurrent'");
  }
  @Override
  public void unbind(T target) {
    target.question = null;
    target.btnPre = null;
    target.btnNext = null;
    target.spinnerCurrent = null;
    target.btnMarkSave = null;
    target.btnMarkFinish = null;
    target.llMarkSave = null;
    target.lvCurrent = null;
  }
}
