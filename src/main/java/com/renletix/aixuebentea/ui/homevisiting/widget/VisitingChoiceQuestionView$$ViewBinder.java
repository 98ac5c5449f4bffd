/*
 * Fills the four view fields of VisitingChoiceQuestionView from its inflated layout and clears
 * them again on unbind. bind looks up each id under source, then casts the found view to the
 * field's declared type.
 */
package com.renletix.aixuebentea.ui.homevisiting.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class VisitingChoiceQuestionView$$ViewBinder<T extends com.renletix.aixuebentea.ui.homevisiting.widget.VisitingChoiceQuestionView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so a renamed id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the view hierarchy once the target is unbound.
    target.tvNumber = null;
    target.tvName = null;
    target.llItem = null;
    target.ivPicture = null;
  }
}
