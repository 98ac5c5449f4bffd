/*
 * Fills the four view fields of a chapter row holder from its inflated layout and clears them
 * again. bind must run before the adapter reads the fields, and unbind leaves them null.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ChooseLessonItemAdapter$ChapterViewHolder$$ViewBinder<T extends ChooseLessonItemAdapter.ChapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails here with the quoted
    // field name in the error, not later as a null field.
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
  }

  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.tvDescribe = null;
  }
}
