/*
 * Connects CertificateOfMeritActivity to its layout: bind looks up each required view in source by
 * id, stores the cast view in the matching target field and, for clickable views, attaches a
 * debounced listener that forwards to target.onClick. The five certificate images both fill a
 * field and get a listener, llCer and ftlTitle fill fields only, and tvSelectUser and tvEditTitle
 * only get listeners. unbind later clears every field that bind filled, so the target no longer
 * holds those views.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class CertificateOfMeritActivity$$ViewBinder<T extends CertificateOfMeritActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description text is what a failed lookup reports, naming the field the view was meant
    // for.
    target.llCer = finder.castView((View) finder.findRequiredView(source, R.id.llCer, "field 'llCer'"), R.id.llCer, "field 'llCer'");
    View view;
    view = finder.findRequiredView(source, R.id.ivCer1, "field 'ivCer1' and method 'onClick'");
    target.ivCer1 = finder.castView(view, R.id.ivCer1, "field 'ivCer1'");
    // The debounced wrapper drops a quick repeat click, so the activity gets one onClick per tap;
    // every listener here calls the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCer2, "field 'ivCer2' and method 'onClick'");
    target.ivCer2 = finder.castView(view, R.id.ivCer2, "field 'ivCer2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCer3, "field 'ivCer3' and method 'onClick'");
    target.ivCer3 = finder.castView(view, R.id.ivCer3, "field 'ivCer3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCer4, "field 'ivCer4' and method 'onClick'");
    target.ivCer4 = finder.castView(view, R.id.ivCer4, "field 'ivCer4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCer5, "field 'ivCer5' and method 'onClick'");
    target.ivCer5 = finder.castView(view, R.id.ivCer5, "field 'ivCer5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ftlTitle = finder.castView((View) finder.findRequiredView(source, R.id.ftlTitle, "field 'ftlTitle'"), R.id.ftlTitle, "field 'ftlTitle'");
    // tvSelectUser has no field on the target; only its click is wired.
    view = finder.findRequiredView(source, R.id.tvSelectUser, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEditTitle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.llCer = null;
    target.ivCer1 = null;
    target.ivCer2 = null;
    target.ivCer3 = null;
    target.ivCer4 = null;
    target.ivCer5 = null;
    target.ftlTitle = null;
  }
}
