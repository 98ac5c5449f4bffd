/*
 * Looks up the two views the folder screen needs in its layout and stores them in the activity's
 * fields, then clears those fields again on unbind. findRequiredView fails, using the given field
 * description, when either id is absent from the inflated layout.
 */
package com.renletix.aixuebentea.ui.folder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class FolderActivity$$ViewBinder<T extends FolderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
    target.sflAll = finder.castView(view, R.id.sflAll, "field 'sflAll'");
    view = finder.findRequiredView(source, R.id.flTree, "field 'flTree'");
    target.flTree = finder.castView(view, R.id.flTree, "field 'flTree'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released once the activity unbinds.
    target.sflAll = null;
    target.flTree = null;
  }
}
