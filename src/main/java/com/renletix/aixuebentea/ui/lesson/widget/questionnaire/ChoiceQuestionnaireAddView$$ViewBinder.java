/*
 * Binds the choice-question editor's widgets by resource id, wires its click handlers, and clears
 * the same fields again on unbind. Both llShowOther and imgPhoto send clicks to the single
 * target.onClick, which tells them apart by view id.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class ChoiceQuestionnaireAddView$$ViewBinder<T extends ChoiceQuestionnaireAddView> extends QuestionnaireItemAddView$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs before this subclass binds its own views.
    super.bind(finder, target, source);

    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    View view;
    // findRequiredView fails if the id is missing from the inflated layout. The description names
    // both the field and the method, so that failure points at both uses.
    view = finder.findRequiredView(source, R.id.llShowOther, "field 'llShowOther' and method 'onClick'");
    target.llShowOther = finder.castView(view, R.id.llShowOther, "field 'llShowOther'");
    // Butterknife's DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double
    // tap does not flip the show-other toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgChoose = finder.castView(finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'"), R.id.imgChoose, "field 'imgChoose'");
    target.llOther = finder.castView(finder.findRequiredView(source, R.id.llOther, "field 'llOther'"), R.id.llOther, "field 'llOther'");
    target.radio1 = finder.castView(finder.findRequiredView(source, R.id.radio1, "field 'radio1'"), R.id.radio1, "field 'radio1'");
    target.radio2 = finder.castView(finder.findRequiredView(source, R.id.radio2, "field 'radio2'"), R.id.radio2, "field 'radio2'");
    target.rgOther = finder.castView(finder.findRequiredView(source, R.id.rgOther, "field 'rgOther'"), R.id.rgOther, "field 'rgOther'");
    // imgPhoto only gets a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgPhoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  public void unbind(T target) {
    super.unbind(target);
    // Nulling each bound field after super.unbind drops the target's references to the layout's
    // widgets.
    target.listView = null;
    target.llShowOther = null;
    target.imgChoose = null;
    target.llOther = null;
    target.radio1 = null;
    target.radio2 = null;
    target.rgOther = null;
  }
}
