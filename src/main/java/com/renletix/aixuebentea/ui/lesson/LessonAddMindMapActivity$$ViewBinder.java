/*
 * Binds the mind-map lesson screen's views to the activity's fields through ButterKnife's finder,
 * and sends clicks on seven of those views to the activity's single onClick method. bind looks up
 * each view by id in the source and casts it to the field's declared type before assigning it.
 * Views that also need a listener get a DebouncingOnClickListener that forwards to target.onClick.
 * unbind clears only the field references; the click listeners stay attached to the views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LessonAddMindMapActivity$$ViewBinder<T extends LessonAddMindMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and its error uses the
    // description string, so that string should keep matching the field name.
    target.stvTitle = finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
    target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.ftlMindMap = finder.castView((View) finder.findRequiredView(source, R.id.ftlMindMap, "field 'ftlMindMap'"), R.id.ftlMindMap, "field 'ftlMindMap'");
    target.etRecommendStudyTime = finder.castView((View) finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'"), R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
    // One looked-up view both fills the field and receives the listener, which is why the local
    // view variable is reused block by block.
    view = (View) finder.findRequiredView(source, R.id.stvStudyRequirement, "field 'stvStudyRequirement' and method 'onClick'");
    target.stvStudyRequirement = finder.castView(view, R.id.stvStudyRequirement, "field 'stvStudyRequirement'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
    target.stvLessonTime = finder.castView(view, R.id.stvLessonTime, "field 'stvLessonTime'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
    target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field 'stvStartTime'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
    target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field 'stvEndTime'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.llTime = finder.castView((View) finder.findRequiredView(source, R.id.llTime, "field 'llTime'"), R.id.llTime, "field 'llTime'");
    target.llMultiple = finder.castView((View) finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'"), R.id.llMultiple, "field 'llMultiple'");
    // llSave, stvContent and stvMindMap have no field on the target; they are looked up only to
    // attach a listener, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.stvMindMap, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.stvTitle = null;
    target.llContent = null;
    target.ftlMindMap = null;
    target.etRecommendStudyTime = null;
    target.stvStudyRequirement = null;
    target.stvLessonTime = null;
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.llTime = null;
    target.llMultiple = null;
  }
}
