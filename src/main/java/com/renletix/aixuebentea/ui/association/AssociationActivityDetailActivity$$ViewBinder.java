/*
 * Binds the nine view fields of AssociationActivityDetailActivity to their layout ids. These are
 * five SuperTextView rows for the title, user, time, place and target user, two EditText fields
 * for the plan and the description, the attachment tag flow and its container.
 */
package com.renletix.aixuebentea.ui.association;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AssociationActivityDetailActivity$$ViewBinder<T extends AssociationActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails the binding if the layout lacks any of these ids, and castView checks
   * that the view fits the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvUserName, "field 'stvUserName'");
    target.stvUserName = finder.castView(view, R.id.stvUserName, "field 'stvUserName'");
    view = finder.findRequiredView(source, R.id.stvTime, "field 'stvTime'");
    target.stvTime = finder.castView(view, R.id.stvTime, "field 'stvTime'");
    view = finder.findRequiredView(source, R.id.stvPlace, "field 'stvPlace'");
    target.stvPlace = finder.castView(view, R.id.stvPlace, "field 'stvPlace'");
    view = finder.findRequiredView(source, R.id.stvTargetUser, "field 'stvTargetUser'");
    target.stvTargetUser = finder.castView(view, R.id.stvTargetUser, "field 'stvTargetUser'");
    view = finder.findRequiredView(source, R.id.etActivityPlan, "field 'etActivityPlan'");
    target.etActivityPlan = finder.castView(view, R.id.etActivityPlan, "field 'etActivityPlan'");
    view = finder.findRequiredView(source, R.id.etDescribe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.etDescribe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
  }

  /**
   * Nulls every bound field so that the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.stvTitle = null;
    target.stvUserName = null;
    target.stvTime = null;
    target.stvPlace = null;
    target.stvTargetUser = null;
    target.etActivityPlan = null;
    target.etDescribe = null;
    target.tagFlow = null;
    target.llFile = null;
  }
}
