/*
 * Connects PaperAnswerStudentListActivity to its layout: bind looks up eight views by id and
 * stores them in the activity's fields, and it routes clicks on the search icon and the select
 * button to the activity's onClick. unbind clears those same eight fields.
 */
package com.renletix.aixuebentea.ui.studyshow.paper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class PaperAnswerStudentListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.studyshow.paper.PaperAnswerStudentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires each id to be present in the source layout, and castView converts
    // the view to the field's declared type; the quoted text names the field in any error this
    // raises.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.hsvGroup, "field 'hsvGroup'");
    target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field 'hsvGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.llStuNames, "field 'llStuNames'");
    target.llStuNames = finder.castView(view, R.id.llStuNames, "field 'llStuNames'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    // Both clickable views share a single onClick, which tells them apart by view id.
    // DebouncingOnClickListener passes each tap on through doClick.
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSelect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity drop its view references. The click listeners are not
    // detached here.
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.hsvGroup = null;
    target.llGroup = null;
    target.etKey = null;
    target.llStuNames = null;
    target.tvTip = null;
  }
}
