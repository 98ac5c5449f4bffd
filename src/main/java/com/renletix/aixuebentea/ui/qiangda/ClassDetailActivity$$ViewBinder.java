/*
 * Connects the views of a ClassDetailActivity layout to its fields and its click handler through
 * ButterKnife. bind looks up each required view by id in source, casts it to the field's type and
 * assigns it to target. btnRefresh and six layout containers also get a click listener that
 * forwards to target.onClick, which tells the views apart by id. unbind sets the fields back to
 * null, so the activity can only use them between the two calls.
 */
package com.renletix.aixuebentea.ui.qiangda;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * T is bounded by ClassDetailActivity so the binder can write the activity's package-visible view
 * fields directly and call its onClick.
 */
public class ClassDetailActivity$$ViewBinder<T extends ClassDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so a missing id shows up at bind time rather than as a null field later. castView then
    // checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvStartAnswer, "field 'tvStartAnswer'");
    target.tvStartAnswer = finder.castView(view, R.id.tvStartAnswer, "field 'tvStartAnswer'");
    view = finder.findRequiredView(source, R.id.tvStartShow, "field 'tvStartShow'");
    target.tvStartShow = finder.castView(view, R.id.tvStartShow, "field 'tvStartShow'");
    view = finder.findRequiredView(source, R.id.tvShowText, "field 'tvShowText'");
    target.tvShowText = finder.castView(view, R.id.tvShowText, "field 'tvShowText'");
    view = finder.findRequiredView(source, R.id.tvShowTime, "field 'tvShowTime'");
    target.tvShowTime = finder.castView(view, R.id.tvShowTime, "field 'tvShowTime'");
    view = finder.findRequiredView(source, R.id.tvShowTime2, "field 'tvShowTime2'");
    target.tvShowTime2 = finder.castView(view, R.id.tvShowTime2, "field 'tvShowTime2'");
    view = finder.findRequiredView(source, R.id.imgStart, "field 'imgStart'");
    target.imgStart = finder.castView(view, R.id.imgStart, "field 'imgStart'");
    view = finder.findRequiredView(source, R.id.imgStartShow, "field 'imgStartShow'");
    target.imgStartShow = finder.castView(view, R.id.imgStartShow, "field 'imgStartShow'");
    view = finder.findRequiredView(source, R.id.imgStartTimer, "field 'imgStartTimer'");
    target.imgStartTimer = finder.castView(view, R.id.imgStartTimer, "field 'imgStartTimer'");
    view = finder.findRequiredView(source, R.id.imgStartTimerDown, "field 'imgStartTimerDown'");
    target.imgStartTimerDown = finder.castView(view, R.id.imgStartTimerDown, "field 'imgStartTimerDown'");
    view = finder.findRequiredView(source, R.id.tvStartTimer, "field 'tvStartTimer'");
    target.tvStartTimer = finder.castView(view, R.id.tvStartTimer, "field 'tvStartTimer'");
    view = finder.findRequiredView(source, R.id.tvStartTimerDown, "field 'tvStartTimerDown'");
    target.tvStartTimerDown = finder.castView(view, R.id.tvStartTimerDown, "field 'tvStartTimerDown'");
    // btnRefresh is the only view that is both kept in a field and given a click listener. Its
    // description names both uses, so a failed lookup reports each of them.
    view = finder.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = finder.castView(view, R.id.btnRefresh, "field 'btnRefresh'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks after the first. A quick double tap therefore reaches onClick once and
    // does not toggle a mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llShowRefresh, "field 'llShowRefresh'");
    target.llShowRefresh = finder.castView(view, R.id.llShowRefresh, "field 'llShowRefresh'");
    // From here on, the layout containers are bound only for clicks. No field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llReady, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llRandom, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llAnswer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llTimer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llTimerDown, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llShow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared and the click listeners stay on the views. After this call, any
   * code that reads these fields gets null.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tvStartAnswer = null;
    target.tvStartShow = null;
    target.tvShowText = null;
    target.tvShowTime = null;
    target.tvShowTime2 = null;
    target.imgStart = null;
    target.imgStartShow = null;
    target.imgStartTimer = null;
    target.imgStartTimerDown = null;
    target.tvStartTimer = null;
    target.tvStartTimerDown = null;
    target.btnRefresh = null;
    target.llShowRefresh = null;
  }
}
