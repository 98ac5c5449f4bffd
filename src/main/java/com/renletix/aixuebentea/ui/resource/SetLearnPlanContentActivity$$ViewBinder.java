/*
 * Binds the views and click handlers of SetLearnPlanContentActivity using ButterKnife's Finder.
 * bind looks up fifteen ids in source and stores three of them in the activity's fields. It
 * attaches one click listener to each of the other twelve views, and every listener forwards the
 * clicked view to the activity's single onClick. unbind later clears the three stored fields.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.RichEditor;

public class SetLearnPlanContentActivity$$ViewBinder<T extends SetLearnPlanContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each findRequiredView call fails if its id is
    // not in source, and the quoted text names the field or method in the error, so the layout
    // must contain all fifteen ids.
    View view;
    view = finder.findRequiredView(source, R.id.lin_rich_bar_text_size, "field 'lin_rich_bar_text_size'");
    target.lin_rich_bar_text_size = (LinearLayout) finder.castView(view, R.id.lin_rich_bar_text_size, "field 'lin_rich_bar_text_size'");
    view = finder.findRequiredView(source, R.id.lin_rich_bar_text_size_divider, "field 'lin_rich_bar_text_size_divider'");
    // The divider field is declared as a plain View, so it is assigned without castView.
    target.lin_rich_bar_text_size_divider = view;
    view = finder.findRequiredView(source, R.id.et_edit_diary_content, "field 'mEtEditDiaryContent'");
    // castView reports an error naming mEtEditDiaryContent if the view found for this id is not a
    // RichEditor.
    target.mEtEditDiaryContent = (RichEditor) finder.castView(view, R.id.et_edit_diary_content, "field 'mEtEditDiaryContent'");
    // From here on, views are not stored. Each one only gets a listener that calls target.onClick,
    // which picks its action by switching on the view id.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap on save or a formatting button runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_bold, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_strike_through, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_bullet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_list_number, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_color, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_insert_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_underline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_default_text_size, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size_increase, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size_decrease, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the three bound fields are set to null here. The click listeners stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.lin_rich_bar_text_size = null;
    target.lin_rich_bar_text_size_divider = null;
    target.mEtEditDiaryContent = null;
  }
}
