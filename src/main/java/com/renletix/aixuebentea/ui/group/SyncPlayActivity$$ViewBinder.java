/*
 * Connects SyncPlayActivity's annotated view fields and its click handler to the inflated layout
 * for ButterKnife. bind looks up twelve views by resource id, casts each to its field's type and
 * stores it on the target. Six of them also get a click listener that forwards to the target's
 * single onClick method, which then switches on the view id. unbind clears the same twelve fields,
 * so bind must run after the layout is set.
 */
package com.renletix.aixuebentea.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * Typed on T extends SyncPlayActivity so the package-private fields and onClick can be assigned
 * and called directly.
 */
public class SyncPlayActivity$$ViewBinder<T extends SyncPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here with an
   * error quoting the description string, instead of leaving a null field to fail later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so one looked-up instance is
    // both cast and given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
    target.stvGroup = finder.castView(view, R.id.stvGroup, "field 'stvGroup'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener are only restyled or relabelled by the activity.
    target.tvFile = finder.castView(finder.findRequiredView(source, R.id.tvFile, "field 'tvFile'"), R.id.tvFile, "field 'tvFile'");
    target.llUp = finder.castView(finder.findRequiredView(source, R.id.llUp, "field 'llUp'"), R.id.llUp, "field 'llUp'");
    view = finder.findRequiredView(source, R.id.llPlay, "field 'llPlay' and method 'onClick'");
    target.llPlay = finder.castView(view, R.id.llPlay, "field 'llPlay'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llStop, "field 'llStop' and method 'onClick'");
    target.llStop = finder.castView(view, R.id.llStop, "field 'llStop'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBorder = finder.castView(finder.findRequiredView(source, R.id.llBorder, "field 'llBorder'"), R.id.llBorder, "field 'llBorder'");
    target.ivCourse = finder.castView(finder.findRequiredView(source, R.id.ivCourse, "field 'ivCourse'"), R.id.ivCourse, "field 'ivCourse'");
    target.ivResource = finder.castView(finder.findRequiredView(source, R.id.ivResource, "field 'ivResource'"), R.id.ivResource, "field 'ivResource'");
    target.ivUpload = finder.castView(finder.findRequiredView(source, R.id.ivUpload, "field 'ivUpload'"), R.id.ivUpload, "field 'ivUpload'");
    view = finder.findRequiredView(source, R.id.tvCourse, "field 'tvCourse' and method 'onClick'");
    target.tvCourse = finder.castView(view, R.id.tvCourse, "field 'tvCourse'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvResource, "field 'tvResource' and method 'onClick'");
    target.tvResource = finder.castView(view, R.id.tvResource, "field 'tvResource'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUpload, "field 'tvUpload' and method 'onClick'");
    target.tvUpload = finder.castView(view, R.id.tvUpload, "field 'tvUpload'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned; the click listeners are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.stvGroup = null;
    target.tvFile = null;
    target.llUp = null;
    target.llPlay = null;
    target.llStop = null;
    target.llBorder = null;
    target.ivCourse = null;
    target.ivResource = null;
    target.ivUpload = null;
    target.tvCourse = null;
    target.tvResource = null;
    target.tvUpload = null;
  }
}
