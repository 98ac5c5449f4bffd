/*
 * Looks up each view the activity needs in the inflated layout, stores it in the activity's
 * matching field, and wires a set of those views to the activity's single onClick handler. bind
 * fills 25 fields and installs 11 click listeners, all forwarding the clicked view unchanged.
 * unbind clears the same 25 fields but leaves the listeners on the views. The id constants must
 * exist in the activity's layout with compatible view types. Otherwise binding fails when the
 * screen is created, not later when a field is first used.
 */
package com.renletix.aixuebentea.ui.paper;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

// Generated code from Butter Knife. Do not modify!
public class SchoolPaperFormActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.paper.SchoolPaperFormActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves every view through the finder against source, which is the object the views are
   * searched in, and assigns it to target. The single local view is reused for each lookup, so a
   * listener must be attached right after its own lookup and before view is overwritten by the
   * next one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails immediately if the id is not in the layout. The quoted description
    // names the field or method that needed it, so the error message points at the right member.
    view = finder.findRequiredView(source, R.id.listViewXz, "field 'listViewXz'");
    // castView converts the found View to the declared type of listViewXz. It fails if the layout
    // places a different widget under this id.
    target.listViewXz = finder.castView(view, R.id.listViewXz, "field 'listViewXz'");
    view = finder.findRequiredView(source, R.id.listViewTk, "field 'listViewTk'");
    target.listViewTk = finder.castView(view, R.id.listViewTk, "field 'listViewTk'");
    view = finder.findRequiredView(source, R.id.listViewPd, "field 'listViewPd'");
    target.listViewPd = finder.castView(view, R.id.listViewPd, "field 'listViewPd'");
    view = finder.findRequiredView(source, R.id.listViewQt, "field 'listViewQt'");
    target.listViewQt = finder.castView(view, R.id.listViewQt, "field 'listViewQt'");
    // The description mentions both the field and onClick because this one view feeds both. A
    // missing tvXzShow would break the field assignment and the click wiring together.
    view = finder.findRequiredView(source, R.id.tvXzShow, "field 'tvXzShow' and method 'onClick'");
    target.tvXzShow = finder.castView(view, R.id.tvXzShow, "field 'tvXzShow'");
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so a double tap calls onClick at most once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Every listener in this method forwards the raw view, so the activity tells the buttons
        // apart only by switching on the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTkShow, "field 'tvTkShow' and method 'onClick'");
    target.tvTkShow = finder.castView(view, R.id.tvTkShow, "field 'tvTkShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPdShow, "field 'tvPdShow' and method 'onClick'");
    target.tvPdShow = finder.castView(view, R.id.tvPdShow, "field 'tvPdShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvQtShow, "field 'tvQtShow' and method 'onClick'");
    target.tvQtShow = finder.castView(view, R.id.tvQtShow, "field 'tvQtShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The count labels, section containers, empty placeholder and score inputs that follow are
    // field-only bindings with no listener. The activity reaches them only through these fields.
    view = finder.findRequiredView(source, R.id.tvXzCount, "field 'tvXzCount'");
    target.tvXzCount = finder.castView(view, R.id.tvXzCount, "field 'tvXzCount'");
    view = finder.findRequiredView(source, R.id.tvTkCount, "field 'tvTkCount'");
    target.tvTkCount = finder.castView(view, R.id.tvTkCount, "field 'tvTkCount'");
    view = finder.findRequiredView(source, R.id.tvPdCount, "field 'tvPdCount'");
    target.tvPdCount = finder.castView(view, R.id.tvPdCount, "field 'tvPdCount'");
    view = finder.findRequiredView(source, R.id.tvQtCount, "field 'tvQtCount'");
    target.tvQtCount = finder.castView(view, R.id.tvQtCount, "field 'tvQtCount'");
    view = finder.findRequiredView(source, R.id.llXz, "field 'llXz'");
    target.llXz = finder.castView(view, R.id.llXz, "field 'llXz'");
    view = finder.findRequiredView(source, R.id.llTk, "field 'llTk'");
    target.llTk = finder.castView(view, R.id.llTk, "field 'llTk'");
    view = finder.findRequiredView(source, R.id.llPd, "field 'llPd'");
    target.llPd = finder.castView(view, R.id.llPd, "field 'llPd'");
    view = finder.findRequiredView(source, R.id.llQt, "field 'llQt'");
    target.llQt = finder.castView(view, R.id.llQt, "field 'llQt'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.etXzScore, "field 'etXzScore'");
    target.etXzScore = finder.castView(view, R.id.etXzScore, "field 'etXzScore'");
    view = finder.findRequiredView(source, R.id.etTkScore, "field 'etTkScore'");
    target.etTkScore = finder.castView(view, R.id.etTkScore, "field 'etTkScore'");
    view = finder.findRequiredView(source, R.id.etPdScore, "field 'etPdScore'");
    target.etPdScore = finder.castView(view, R.id.etPdScore, "field 'etPdScore'");
    view = finder.findRequiredView(source, R.id.etQtScore, "field 'etQtScore'");
    target.etQtScore = finder.castView(view, R.id.etQtScore, "field 'etQtScore'");
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    // stvFolder is both kept as a field, so its right-hand text can be changed after a folder is
    // picked, and wired to onClick.
    view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
    target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'");
    target.mletDescription = finder.castView(view, R.id.mletDescription, "field 'mletDescription'");
    view = finder.findRequiredView(source, R.id.tvTotalScore, "field 'tvTotalScore'");
    target.tvTotalScore = finder.castView(view, R.id.tvTotalScore, "field 'tvTotalScore'");
    // tvQuestion is bound for its click only. No field is assigned, so the activity keeps no
    // reference to it and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvQuestion, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tvSave is likewise click-only. Its listener is what starts score validation and the save
    // request in the activity.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The tv…Score views here are click-only buttons. They are distinct from the et…Score input
    // fields bound above, which hold the typed value these buttons read.
    view = finder.findRequiredView(source, R.id.tvXzScore, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTkScore, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPdScore, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvQtScore, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity stops holding the view tree. Listeners
   * stay attached to the views themselves, and click-only views have no field to clear.
   */
  @Override public void unbind(T target) {
    target.listViewXz = null;
    target.listViewTk = null;
    target.listViewPd = null;
    target.listViewQt = null;
    target.tvXzShow = null;
    target.tvTkShow = null;
    target.tvPdShow = null;
    target.tvQtShow = null;
    target.tvXzCount = null;
    target.tvTkCount = null;
    target.tvPdCount = null;
    target.tvQtCount = null;
    target.llXz = null;
    target.llTk = null;
    target.llPd = null;
    target.llQt = null;
    target.llEmpty = null;
    target.etXzScore = null;
    target.etTkScore = null;
    target.etPdScore = null;
    target.etQtScore = null;
    target.stvTitle = null;
    target.stvFolder = null;
    target.mletDescription = null;
    target.tvTotalScore = null;
  }
}
