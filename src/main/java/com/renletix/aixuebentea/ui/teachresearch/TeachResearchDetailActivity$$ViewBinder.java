/*
 * Connects the teaching-research detail layout to the activity's fields and click handler. bind
 * finds each required view by id and casts it into its field. For the content, user and file
 * header rows it also attaches a debounced click listener that forwards to the activity's onClick,
 * which tells them apart by view id. unbind sets all nine fields back to null, so they are valid
 * only between the two calls.
 */
package com.renletix.aixuebentea.ui.teachresearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TeachResearchDetailActivity$$ViewBinder<T extends TeachResearchDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = (SuperTextView) finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
    target.stvSubject = (SuperTextView) finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    // One lookup serves both the field and the listener. The description names both, so a missing
    // view reports both uses.
    view = finder.findRequiredView(source, R.id.stvContent, "field 'stvContent' and method 'onClick'");
    target.stvContent = (SuperTextView) finder.castView(view, R.id.stvContent, "field 'stvContent'");
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not open and then close a section again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.stvUser, "field 'stvUser' and method 'onClick'");
    target.stvUser = (SuperTextView) finder.castView(view, R.id.stvUser, "field 'stvUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'");
    target.tvUser = (TextView) finder.castView(view, R.id.tvUser, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = (LinearLayout) finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.stvFiles, "field 'stvFiles' and method 'onClick'");
    target.stvFiles = (SuperTextView) finder.castView(view, R.id.stvFiles, "field 'stvFiles'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tfFiles is a TagFlowLayout from a separate flow-layout library, not the SuperTextView used
    // for the header rows.
    view = finder.findRequiredView(source, R.id.tfFiles, "field 'tfFiles'");
    target.tfFiles = (TagFlowLayout) finder.castView(view, R.id.tfFiles, "field 'tfFiles'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners on the header rows stay attached to their views.
    target.stvTitle = null;
    target.stvSubject = null;
    target.stvContent = null;
    target.llContent = null;
    target.stvUser = null;
    target.tvUser = null;
    target.llFile = null;
    target.stvFiles = null;
    target.tfFiles = null;
  }
}
