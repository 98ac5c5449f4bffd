/*
 * Connects each annotated view field of ExamTKFeedbackView to the matching child in the inflated
 * layout, and later drops those references. bind is reached through ButterKnife.bind(this,
 * rootView) in the view's initView, which runs right after the layout is inflated, so all thirteen
 * ids must exist in that layout. unbind clears the same thirteen fields.
 */
package com.renletix.aixuebentea.ui.lesson.widget.exam.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * The bound T lets one binder serve ExamTKFeedbackView and any subclass, which inherit the same
 * protected fields. Those fields cannot be private, because this class assigns them directly from
 * the same package.
 */
public class ExamTKFeedbackView$$ViewBinder<T extends com.renletix.aixuebentea.ui.lesson.widget.exam.feedback.ExamTKFeedbackView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source, so
    // a layout that drops one of these views breaks construction instead of leaving a null field.
    // castView then converts the View to the field's declared type.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.tvNumber1, "field 'tvNumber1'");
    target.tvNumber1 = finder.castView(view, R.id.tvNumber1, "field 'tvNumber1'");
    view = finder.findRequiredView(source, R.id.tvNumber2, "field 'tvNumber2'");
    target.tvNumber2 = finder.castView(view, R.id.tvNumber2, "field 'tvNumber2'");
    view = finder.findRequiredView(source, R.id.tvNumber3, "field 'tvNumber3'");
    target.tvNumber3 = finder.castView(view, R.id.tvNumber3, "field 'tvNumber3'");
    view = finder.findRequiredView(source, R.id.tvNumber4, "field 'tvNumber4'");
    target.tvNumber4 = finder.castView(view, R.id.tvNumber4, "field 'tvNumber4'");
    view = finder.findRequiredView(source, R.id.tvNumber5, "field 'tvNumber5'");
    target.tvNumber5 = finder.castView(view, R.id.tvNumber5, "field 'tvNumber5'");
    view = finder.findRequiredView(source, R.id.tvUser1, "field 'tvUser1'");
    target.tvUser1 = finder.castView(view, R.id.tvUser1, "field 'tvUser1'");
    view = finder.findRequiredView(source, R.id.tvUser2, "field 'tvUser2'");
    target.tvUser2 = finder.castView(view, R.id.tvUser2, "field 'tvUser2'");
    view = finder.findRequiredView(source, R.id.tvUser3, "field 'tvUser3'");
    target.tvUser3 = finder.castView(view, R.id.tvUser3, "field 'tvUser3'");
    view = finder.findRequiredView(source, R.id.tvUser4, "field 'tvUser4'");
    target.tvUser4 = finder.castView(view, R.id.tvUser4, "field 'tvUser4'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field releases the target's hold on the views. Any use of these fields
    // after unbind reads null.
    target.tvNumber = null;
    target.tvName = null;
    target.llItem = null;
    target.ivPicture = null;
    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.tvNumber3 = null;
    target.tvNumber4 = null;
    target.tvNumber5 = null;
    target.tvUser1 = null;
    target.tvUser2 = null;
    target.tvUser3 = null;
    target.tvUser4 = null;
  }
}
