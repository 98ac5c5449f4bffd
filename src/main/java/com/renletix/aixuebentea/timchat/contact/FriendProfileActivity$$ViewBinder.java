/*
 * Binds the friend_profile view into the activity's layout field and sets it to null on unbind;
 * findRequiredView fails when the inflated layout lacks that view.
 */
package com.renletix.aixuebentea.timchat.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;
import com.renletix.aixuebentea.R;

public class FriendProfileActivity$$ViewBinder<T extends FriendProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friend_profile, "field 'layout'");
    target.layout = finder.castView(view, R.id.friend_profile, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    target.layout = null;
  }
}
