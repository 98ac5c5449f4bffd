/*
 * Looks up tvNumber, tvName, llItem and ivPicture in the source view by id and assigns each, cast
 * to its field's type, to the questionnaire view; unbind clears all four.
 * ChoiceQuestionnaireView.initView triggers this through ButterKnife.bind right after inflating
 * its layout, so the fields are set before any text or option row is filled.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * Binds the questionnaire view's four widgets. findRequiredView throws if an id is missing, and unbind
 * nulls the fields.
 */
public class ChoiceQuestionnaireView$$ViewBinder<T extends ChoiceQuestionnaireView> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.llItem = finder.castView(finder.findRequiredView(source, R.id.llItem, "field 'llItem'"), R.id.llItem, "field 'llItem'");
    target.ivPicture = finder.castView(finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'"), R.id.ivPicture, "field 'ivPicture'");
  }

  public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.llItem = null;
    target.ivPicture = null;
  }
}
