/*
 * Looks up the choose-mark image and name text of a mind map row by id and casts each to its field
 * type, then nulls both fields on unbind; a missing id makes bind fail with the quoted field name.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ChooseMindMapAdapter$ViewHolder$$ViewBinder<T extends ChooseMindMapAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'");
    target.imgChoose = finder.castView(view, R.id.imgChoose, "field 'imgChoose'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.imgChoose = null;
    target.tvName = null;
  }
}
