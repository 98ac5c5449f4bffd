/*
 * Wires the questionnaire detail screen's views to its fields by resource id and clears them again
 * on unbind. bind looks up each required view, casts it into the matching field and attaches a
 * debounced click listener to tvTag that forwards to the activity's onClick. unbind nulls the same
 * five fields so the activity drops its view references.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonQuestionnaireUserDetailActivity$$ViewBinder<T extends LessonQuestionnaireUserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    // The same looked-up view is both stored in tvTag and given the listener, so the click handler
    // is attached to exactly the view the field holds; the debouncing listener drops rapid repeat
    // taps before they reach onClick.
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag' and method 'onClick'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
    target.imgTag = finder.castView(view, R.id.imgTag, "field 'imgTag'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.tvTag = null;
    target.imgTag = null;
    target.llContent = null;
  }
}
