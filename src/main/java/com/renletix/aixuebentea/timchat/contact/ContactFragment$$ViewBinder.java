/*
 * Binds the contact_layout view into the fragment's mContactLayout field and nulls it on unbind;
 * findRequiredView fails if the fragment's layout lacks that view, so init can rely on it.
 */
package com.renletix.aixuebentea.timchat.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.renletix.aixuebentea.R;

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_layout, "field 'mContactLayout'");
    target.mContactLayout = finder.castView(view, R.id.contact_layout, "field 'mContactLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mContactLayout = null;
  }
}
