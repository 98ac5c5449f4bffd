/*
 * Connects the edit screen's layout views to its fields and click handler through ButterKnife.
 * bind looks up each view by id in the source and casts it into the matching field on the target.
 * It also attaches debounced click listeners, and every one of them forwards to target.onClick,
 * which dispatches on the view id. unbind clears the same ten view fields afterwards. bind needs
 * the layout to be inflated first, since each lookup is required.
 */
package com.renletix.aixuebentea.ui.association;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AssociationActivityEditActivity$$ViewBinder<T extends AssociationActivityEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message raised when a required view id is not
    // found in the source.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvUserName, "field 'stvUserName'");
    target.stvUserName = finder.castView(view, R.id.stvUserName, "field 'stvUserName'");
    // stvTime is both a field and a click source, so one lookup serves the cast and the listener.
    view = finder.findRequiredView(source, R.id.stvTime, "field 'stvTime' and method 'onClick'");
    target.stvTime = finder.castView(view, R.id.stvTime, "field 'stvTime'");
    // ButterKnife's debouncing listener ignores a further click until the current one has been
    // handled, so rapid taps do not open several dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    view = finder.findRequiredView(source, R.id.tvFileCount, "field 'tvFileCount'");
    target.tvFileCount = finder.castView(view, R.id.tvFileCount, "field 'tvFileCount'");
    // llUpload and llSave have no fields on the target; they are looked up only to attach the
    // shared click handler.
    view = finder.findRequiredView(source, R.id.llUpload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the click listeners set in bind stay on the views.
    target.stvTitle = null;
    target.stvUserName = null;
    target.stvTime = null;
    target.stvPlace = null;
    target.stvTargetUser = null;
    target.etActivityPlan = null;
    target.etDescribe = null;
    target.tagFlow = null;
    target.llReplyFile = null;
    target.tvFileCount = null;
  }
}
