/*
 * Binds the blacklist activity's black_list view into its mListView field and clears that field on
 * unbind; findRequiredView fails when the inflated layout has no such view.
 */
package com.renletix.aixuebentea.timchat.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebentea.R;

public class BlackListActivity$$ViewBinder<T extends BlackListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.black_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.black_list, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
