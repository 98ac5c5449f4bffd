/*
 * Looks up by resource id each view that NumberQuestionnaireView uses to show a number-scale
 * answer and casts it onto the target's field. These are the question number and text, the start
 * and end labels, the option-label row and its two labels, the seek bar, the number field and the
 * picture. Unlike the editor binders, it implements ButterKnife.ViewBinder directly rather than
 * extending a parent binder, and it attaches no click listeners. unbind sets the same ten fields
 * back to null.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class NumberQuestionnaireView$$ViewBinder<T extends NumberQuestionnaireView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the inflated layout, and castView fails
    // when the view found is not the field's type, so widget_number_view must keep every id here
    // with a matching view type.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvStartNumber, "field 'tvStartNumber'");
    target.tvStartNumber = finder.castView(view, R.id.tvStartNumber, "field 'tvStartNumber'");
    view = finder.findRequiredView(source, R.id.tvEndNumber, "field 'tvEndNumber'");
    target.tvEndNumber = finder.castView(view, R.id.tvEndNumber, "field 'tvEndNumber'");
    view = finder.findRequiredView(source, R.id.llOptionTxt, "field 'llOptionTxt'");
    target.llOptionTxt = finder.castView(view, R.id.llOptionTxt, "field 'llOptionTxt'");
    view = finder.findRequiredView(source, R.id.tvOptionTxt1, "field 'tvOptionTxt1'");
    target.tvOptionTxt1 = finder.castView(view, R.id.tvOptionTxt1, "field 'tvOptionTxt1'");
    view = finder.findRequiredView(source, R.id.tvOptionTxt2, "field 'tvOptionTxt2'");
    target.tvOptionTxt2 = finder.castView(view, R.id.tvOptionTxt2, "field 'tvOptionTxt2'");
    // The layout id and the field name differ here: seek_bar in the layout, seekBar on the target.
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
  }

  /**
   * After unbind the target no longer holds its views, and any later access to these fields sees
   * null.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.tvStartNumber = null;
    target.tvEndNumber = null;
    target.llOptionTxt = null;
    target.tvOptionTxt1 = null;
    target.tvOptionTxt2 = null;
    target.seekBar = null;
    target.etNumber = null;
    target.ivPicture = null;
  }
}
