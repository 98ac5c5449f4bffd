/*
 * Binds the nine views of one TaskVideoItemAdapter row into its ViewHolder and nulls them on
 * unbind. It is reached through ButterKnife.bind in the holder's constructor, which looks this
 * class up by name, so every id and field name here has to stay in step with the @Bind annotations
 * in TaskVideoItemAdapter.
 */
package com.renletix.aixuebentea.adapter.taskvideo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;

public class TaskVideoItemAdapter$ViewHolder$$ViewBinder<T extends TaskVideoItemAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    // etName is cast to ExtendedEditText, so the layout must use that widget for this id; the
    // adapter relies on its clearTextChangedListeners.
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'");
    target.tvUp = finder.castView(view, R.id.tvUp, "field 'tvUp'");
    view = finder.findRequiredView(source, R.id.tvDown, "field 'tvDown'");
    target.tvDown = finder.castView(view, R.id.tvDown, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.tvRemove, "field 'tvRemove'");
    target.tvRemove = finder.castView(view, R.id.tvRemove, "field 'tvRemove'");
    view = finder.findRequiredView(source, R.id.llOption, "field 'llOption'");
    target.llOption = finder.castView(view, R.id.llOption, "field 'llOption'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llEditName, "field 'llEditName'");
    target.llEditName = finder.castView(view, R.id.llEditName, "field 'llEditName'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views, so the target should
    // not be used to reach those views afterwards.
    target.tvNumber = null;
    target.etName = null;
    target.tvSave = null;
    target.tvUp = null;
    target.tvDown = null;
    target.tvRemove = null;
    target.llOption = null;
    target.tvName = null;
    target.llEditName = null;
  }
}
