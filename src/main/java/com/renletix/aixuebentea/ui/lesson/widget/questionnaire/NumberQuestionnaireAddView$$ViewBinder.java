/*
 * Binds the number-question editor's own views after the shared editor views. It looks up the
 * start and end number labels and the two option text fields by resource id and casts each onto
 * the target's field. It attaches debounced click listeners to the photo button and to both number
 * rows, and every one of them calls the target's single onClick. unbind clears the four view
 * fields after the parent's cleanup; the click listeners stay on the views.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class NumberQuestionnaireAddView$$ViewBinder<T extends NumberQuestionnaireAddView> extends QuestionnaireItemAddView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the views inherited from QuestionnaireItemAddView through the parent binder before
    // this subclass's fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvStartNumber, "field 'tvStartNumber'");
    target.tvStartNumber = finder.castView(view, R.id.tvStartNumber, "field 'tvStartNumber'");
    view = finder.findRequiredView(source, R.id.tvEndNumber, "field 'tvEndNumber'");
    target.tvEndNumber = finder.castView(view, R.id.tvEndNumber, "field 'tvEndNumber'");
    view = finder.findRequiredView(source, R.id.etOptionTxt1, "field 'etOptionTxt1'");
    target.etOptionTxt1 = finder.castView(view, R.id.etOptionTxt1, "field 'etOptionTxt1'");
    view = finder.findRequiredView(source, R.id.etOptionTxt2, "field 'etOptionTxt2'");
    target.etOptionTxt2 = finder.castView(view, R.id.etOptionTxt2, "field 'etOptionTxt2'");
    // findRequiredView fails when an id is absent from the inflated layout, so
    // widget_number_add_view must contain all seven ids used here. The photo view is looked up
    // only to attach a listener, and no field keeps it.
    view = finder.findRequiredView(source, R.id.imgPhoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llStartNumber, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llEndNumber, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvStartNumber = null;
    target.tvEndNumber = null;
    target.etOptionTxt1 = null;
    target.etOptionTxt2 = null;
  }
}
