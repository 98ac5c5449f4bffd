/*
 * Extends the shared editor binding for the open-question editor. After the parent binds its
 * views, it binds etOptionTxt1 and sends debounced clicks on the photo button to the target's
 * onClick. unbind clears only etOptionTxt1 after the parent's cleanup.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class OpenQuestionnaireAddView$$ViewBinder<T extends OpenQuestionnaireAddView> extends QuestionnaireItemAddView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etOptionTxt1, "field 'etOptionTxt1'");
    target.etOptionTxt1 = finder.castView(view, R.id.etOptionTxt1, "field 'etOptionTxt1'");
    // The photo view is looked up only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.imgPhoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etOptionTxt1 = null;
  }
}
