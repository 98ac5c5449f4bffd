/*
 * Attaches SetTaskContentActivity to its layout views by assigning four view fields and routing
 * twelve buttons and labels to one shared onClick handler. bind must run against an inflated
 * source before any of those fields or clicks are used, and unbind releases the fields afterwards.
 * Every lookup is required, so a layout lacking any listed id stops binding with an error instead
 * of leaving a field null.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SetTaskContentActivity$$ViewBinder<T extends SetTaskContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder resolves ids against the source, so the same code serves an activity or a plain view
   * root; the quoted strings only label the field or method in the error raised when a required
   * view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_rich_bar_text_size, "field 'lin_rich_bar_text_size'");
    target.lin_rich_bar_text_size = finder.castView(view, R.id.lin_rich_bar_text_size, "field 'lin_rich_bar_text_size'");
    view = finder.findRequiredView(source, R.id.lin_rich_bar_text_size_divider, "field 'lin_rich_bar_text_size_divider'");
    // Stored as a plain View, so no cast is needed here.
    target.lin_rich_bar_text_size_divider = view;
    // This id serves both as a field and as a click target, so it is looked up once and the same
    // view gets the cast and the listener.
    view = finder.findRequiredView(source, R.id.btn_rich_bar_insert_image, "field 'btn_rich_bar_insert_image' and method 'onClick'");
    target.btn_rich_bar_insert_image = finder.castView(view, R.id.btn_rich_bar_insert_image, "field 'btn_rich_bar_insert_image'");
    // DebouncingOnClickListener drops further clicks that arrive while one is still being handled,
    // so a double tap does not apply a format twice or open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_edit_diary_content, "field 'mEtEditDiaryContent'");
    target.mEtEditDiaryContent = finder.castView(view, R.id.et_edit_diary_content, "field 'mEtEditDiaryContent'");
    // From here on the ids are click targets only, with no field, so the view is looked up just to
    // attach the shared listener.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_bold, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_strike_through, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_bullet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_list_number, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_color, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_underline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_default_text_size, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size_increase, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size_decrease, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the four fields set in bind; listeners stay on the views, which go away with the
   * layout.
   */
  @Override public void unbind(T target) {
    target.lin_rich_bar_text_size = null;
    target.lin_rich_bar_text_size_divider = null;
    target.btn_rich_bar_insert_image = null;
    target.mEtEditDiaryContent = null;
  }
}
