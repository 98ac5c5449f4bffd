/*
 * Binds the list, content text and picture of the read-only choice view after the parent binder
 * has bound tvNumber. unbind clears the parent's field first, then these three. No click handlers
 * are bound here.
 */
package com.renletix.aixuebentea.ui.resource.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ChoiceCourseTimeQuestionDetailView$$ViewBinder<T extends ChoiceCourseTimeQuestionDetailView> extends CourseTimeQuestionDetailView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
    target.tvContent = null;
    target.ivPicture = null;
  }
}
