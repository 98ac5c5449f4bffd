/*
 * Binds EbookTextDialog's views and click handlers with ButterKnife's Finder. bind finds seven
 * ids, stores five of them in fields, and gives five views a listener that forwards to the
 * dialog's onClick. unbind clears the five fields.
 */
package com.renletix.aixuebentea.ui.resource.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class EbookTextDialog$$ViewBinder<T extends EbookTextDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing. castView fails if
    // the view is not a MultiLineEditText.
    view = finder.findRequiredView(source, R.id.etText, "field 'etText'");
    target.etText = (MultiLineEditText) finder.castView(view, R.id.etText, "field 'etText'");
    // btnPre, btnNext and tvColor are each stored in a field and also forward their clicks to
    // onClick.
    view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = (Button) finder.castView(view, R.id.btnPre, "field 'btnPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = (Button) finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFontSize, "field 'tvFontSize'");
    target.tvFontSize = (TextView) finder.castView(view, R.id.tvFontSize, "field 'tvFontSize'");
    view = finder.findRequiredView(source, R.id.tvColor, "field 'tvColor' and method 'onClick'");
    target.tvColor = (TextView) finder.castView(view, R.id.tvColor, "field 'tvColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvSave and tvCancel are not stored. They only forward their clicks, and a click arriving
    // while an earlier one is still being handled is dropped.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etText = null;
    target.btnPre = null;
    target.btnNext = null;
    target.tvFontSize = null;
    target.tvColor = null;
  }
}
