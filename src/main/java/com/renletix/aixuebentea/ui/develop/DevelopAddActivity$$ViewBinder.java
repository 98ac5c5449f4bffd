/*
 * Connects the views of DevelopAddActivity's layout to its fields and click handler, using
 * ButterKnife. bind looks up each view by id inside source and casts it into the target field. The
 * four selector rows and the save row also get a click listener that calls target.onClick, which
 * then picks the action by view id. unbind sets the fields back to null.
 */
package com.renletix.aixuebentea.ui.develop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DevelopAddActivity$$ViewBinder<T extends DevelopAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvType, "field 'stvType' and method 'onClick'");
    target.stvType = finder.castView(view, R.id.stvType, "field 'stvType'");
    // ButterKnife's DebouncingOnClickListener drops a click that comes in while an earlier one is
    // still pending, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stvYear, "field 'stvYear' and method 'onClick'");
    target.stvYear = finder.castView(view, R.id.stvYear, "field 'stvYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stvTerm, "field 'stvTerm' and method 'onClick'");
    target.stvTerm = finder.castView(view, R.id.stvTerm, "field 'stvTerm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
    target.stvFile = finder.castView(view, R.id.stvFile, "field 'stvFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The attachment flow layout and the description editor are bound as fields only, with no
    // click handling.
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'");
    target.mletDescription = finder.castView(view, R.id.mletDescription, "field 'mletDescription'");
    // The save row is bound only for its click and has no field, which is why unbind does not
    // clear it.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the field references, and the click listeners stay on the views.
    target.stvTitle = null;
    target.stvType = null;
    target.stvYear = null;
    target.stvTerm = null;
    target.stvFile = null;
    target.tfFile = null;
    target.mletDescription = null;
  }
}
