/*
 * Connects the video-task detail screen's layout views to the activity's fields. `bind` looks up
 * each of the seven views by id with `findRequiredView`, which fails with the given description
 * when a view is absent. It then casts the view and stores it in the matching target field; no
 * click listeners are attached. `unbind` sets the same seven fields back to null, so the activity
 * may use them only between the two calls.
 */
package com.renletix.aixuebentea.ui.taskvideo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class TaskVideoDetailActivity$$ViewBinder<T extends TaskVideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade'");
    target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder'");
    target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
    view = finder.findRequiredView(source, R.id.stvDesc, "field 'stvDesc'");
    target.stvDesc = finder.castView(view, R.id.stvDesc, "field 'stvDesc'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity's view fields are null, and any later access to them would fail.
    target.tvName = null;
    target.stvGrade = null;
    target.stvSubject = null;
    target.stvFolder = null;
    target.stvDesc = null;
    target.tvDesc = null;
    target.listView = null;
  }
}
