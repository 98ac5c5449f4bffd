/*
 * Binds the picture fragment's eight views by resource id into its fields. Clicks on the three
 * buttons, btnPicture, btnFinish and btnSave, all go to the fragment's single onClick, which tells
 * them apart by view id. unbind clears all eight fields but leaves the click listeners on the
 * views.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PictureFragment$$ViewBinder<T extends com.renletix.aixuebentea.ui.teachlesson.fragment.PictureFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call carries text naming the field, and for the buttons also the
    // method, so a missing id in the layout is reported with that text.
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.llShow, "field 'llShow'");
    target.llShow = finder.castView(view, R.id.llShow, "field 'llShow'");
    view = finder.findRequiredView(source, R.id.llPicture, "field 'llPicture'");
    target.llPicture = finder.castView(view, R.id.llPicture, "field 'llPicture'");
    view = finder.findRequiredView(source, R.id.tagFlowShow, "field 'tagFlowShow'");
    target.tagFlowShow = finder.castView(view, R.id.tagFlowShow, "field 'tagFlowShow'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
    // DebouncingOnClickListener lets one click through and drops further clicks that arrive before
    // its posted reset runs on the main thread. A fast double tap therefore does not start two
    // requests or two picker screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.flContent = null;
    target.llShow = null;
    target.llPicture = null;
    target.tagFlowShow = null;
    target.tagFlow = null;
    target.btnPicture = null;
    target.btnFinish = null;
    target.btnSave = null;
  }
}
