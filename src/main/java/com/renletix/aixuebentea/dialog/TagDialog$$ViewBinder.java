/*
 * Wires TagDialog to its layout. bind looks up six views and stores them in the dialog's fields.
 * It attaches click listeners to four views (tvSave, tvNewTag, tvCancel and tvSaveNewTag), and all
 * four call onViewClick, which dispatches on the view id. unbind nulls only the six stored fields.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TagDialog$$ViewBinder<T extends TagDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Save and new-tag are both stored and clickable, so the same found view feeds the field and
    // the listener.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The empty-list label, the list, the new-tag row and the input are only shown or typed into,
    // so they get no listener.
    view = finder.findRequiredView(source, R.id.tvNoTag, "field 'tvNoTag'");
    target.tvNoTag = finder.castView(view, R.id.tvNoTag, "field 'tvNoTag'");
    view = finder.findRequiredView(source, R.id.lvTag, "field 'lvTag'");
    target.lvTag = finder.castView(view, R.id.lvTag, "field 'lvTag'");
    view = finder.findRequiredView(source, R.id.llNewTag, "field 'llNewTag'");
    target.llNewTag = finder.castView(view, R.id.llNewTag, "field 'llNewTag'");
    view = finder.findRequiredView(source, R.id.tvNewTag, "field 'tvNewTag' and method 'onViewClick'");
    target.tvNewTag = finder.castView(view, R.id.tvNewTag, "field 'tvNewTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etNewTag, "field 'etNewTag'");
    target.etNewTag = finder.castView(view, R.id.etNewTag, "field 'etNewTag'");
    // Cancel and save-new-tag are never stored; they only forward clicks.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSaveNewTag, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * After unbind, any use of these fields by the dialog sees null.
   */
  @Override public void unbind(T target) {
    target.tvSave = null;
    target.tvNoTag = null;
    target.lvTag = null;
    target.llNewTag = null;
    target.tvNewTag = null;
    target.etNewTag = null;
  }
}
