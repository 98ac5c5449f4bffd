/*
 * Connects ScreenControlActivity to its inflated layout. bind looks up four views by id and casts
 * them into the activity's fields. It gives stvGroup, tvPlay and tvStop a debouncing click
 * listener that forwards to the single onClick, which tells the three apart by view id. unbind
 * only nulls the fields, so bind must run before any field is used and unbind after the last use.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * Binds the four layout fields and routes stvGroup, tvPlay and tvStop taps to onClick.
 */
public class ScreenControlActivity$$ViewBinder<T extends ScreenControlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id reports which binding
    // failed.
    view = (View) finder.findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
    target.stvGroup = (SuperTextView) finder.castView(view, R.id.stvGroup, "field 'stvGroup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // listView gets no listener; the chosen row is read later through its checked position.
    target.listView = (ListView) finder.castView((View)finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.tvPlay, "field 'tvPlay' and method 'onClick'");
    target.tvPlay = (TextView) finder.castView(view, R.id.tvPlay, "field 'tvPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tvStop, "field 'tvStop' and method 'onClick'");
    target.tvStop = (TextView) finder.castView(view, R.id.tvStop, "field 'tvStop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.stvGroup = null;
    target.listView = null;
    target.tvPlay = null;
    target.tvStop = null;
  }
}
