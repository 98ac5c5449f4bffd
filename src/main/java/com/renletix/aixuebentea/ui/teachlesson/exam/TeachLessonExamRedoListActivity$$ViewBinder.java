/*
 * Generated ButterKnife binder for TeachLessonExamRedoListActivity. bind looks up four required
 * views by id, casts each to its declared widget type and stores it in the activity's matching
 * field. It also attaches a click handler to the redo button. unbind clears those fields
 * afterwards.
 */
package com.renletix.aixuebentea.ui.teachlesson.exam;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TeachLessonExamRedoListActivity$$ViewBinder<T extends TeachLessonExamRedoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with a message naming the field if the layout lacks that
    // id, so a missing view stops binding at that point.
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = (View) finder.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onClick'");
    target.btnRedo = (Button) finder.castView(view, R.id.btnRedo, "field 'btnRedo'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one press reaches target.onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txtMsg, "field 'txtMsg'");
    target.txtMsg = (TextView) finder.castView(view, R.id.txtMsg, "field 'txtMsg'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to views of a layout that is going away.
    target.listView = null;
    target.llEmpty = null;
    target.btnRedo = null;
    target.txtMsg = null;
  }
}
