/*
 * Wires PaperOfflineDetailActivity's view fields to its layout and sends clicks on its three
 * expandable header rows to the activity's onClick. bind looks up each id in the source, casts the
 * view to the field's declared type and assigns it, and unbind clears the same eleven fields. Each
 * description string is the text of the error raised when a view is missing or has the wrong type.
 */
package com.renletix.aixuebentea.ui.paperoffline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class PaperOfflineDetailActivity$$ViewBinder<T extends PaperOfflineDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each click listener below is attached to whatever
    // view it holds at that moment. That is why each setOnClickListener sits right after its own
    // lookup.
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder'");
    target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
    view = finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    view = finder.findRequiredView(source, R.id.stvDesc, "field 'stvDesc' and method 'onClick'");
    target.stvDesc = finder.castView(view, R.id.stvDesc, "field 'stvDesc'");
    // The debouncing listener drops rapid repeat taps, so one tap toggles the description section
    // only once. The same listener shape repeats for the group-student and resource headers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.stvGroupStu, "field 'stvGroupStu' and method 'onClick'");
    target.stvGroupStu = finder.castView(view, R.id.stvGroupStu, "field 'stvGroupStu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGroupStu, "field 'tvGroupStu'");
    target.tvGroupStu = finder.castView(view, R.id.tvGroupStu, "field 'tvGroupStu'");
    view = finder.findRequiredView(source, R.id.stvResource, "field 'stvResource' and method 'onClick'");
    target.stvResource = finder.castView(view, R.id.stvResource, "field 'stvResource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llResource, "field 'llResource'");
    target.llResource = finder.castView(view, R.id.llResource, "field 'llResource'");
    view = finder.findRequiredView(source, R.id.ftlResource, "field 'ftlResource'");
    target.ftlResource = finder.castView(view, R.id.ftlResource, "field 'ftlResource'");
  }

  /**
   * Only the fields are nulled here; the listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.stvSubject = null;
    target.stvFolder = null;
    target.stvStartTime = null;
    target.stvDesc = null;
    target.tvDesc = null;
    target.stvGroupStu = null;
    target.tvGroupStu = null;
    target.stvResource = null;
    target.llResource = null;
    target.ftlResource = null;
  }
}
