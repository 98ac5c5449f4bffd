/*
 * Binds and releases the four view fields of a ChoiceQuestionnaireFeedbackView through
 * ButterKnife's Finder. Each required view is found by id in the source and cast to its field
 * type; unbind sets every field back to null.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ChoiceQuestionnaireFeedbackView$$ViewBinder<T extends ChoiceQuestionnaireFeedbackView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.llItem = finder.castView((View) finder.findRequiredView(source, R.id.llItem, "field 'llItem'"), R.id.llItem, "field 'llItem'");
    target.ivPicture = finder.castView((View) finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'"), R.id.ivPicture, "field 'ivPicture'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the target keeps no reference to the views that bind found.
    target.tvNumber = null;
    target.tvName = null;
    target.llItem = null;
    target.ivPicture = null;
  }
}
