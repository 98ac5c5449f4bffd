/*
 * Looks up the six views of a PblTaskAdapter row by id and assigns them to the ViewHolder fields
 * of the same name. ButterKnife.bind runs this from the holder's constructor. unbind sets each
 * field back to null.
 */
package com.renletix.aixuebentea.adapter.pbltask;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class PblTaskAdapter$ViewHolder$$ViewBinder<T extends PblTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // If the row layout has no view with one of these ids, findRequiredView stops the bind with an
    // error naming the field. castView fails in the same way when a view's type does not match the
    // field, for example if imgOperate is not an ImageView.
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvPublish = finder.castView((View) finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'"), R.id.tvPublish, "field 'tvPublish'");
    target.tvSubject = finder.castView((View) finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'"), R.id.tvSubject, "field 'tvSubject'");
    target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.imgOperate = finder.castView((View) finder.findRequiredView(source, R.id.imgOperate, "field 'imgOperate'"), R.id.imgOperate, "field 'imgOperate'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPublish = null;
    target.tvSubject = null;
    target.tvCount = null;
    target.tvTime = null;
    target.imgOperate = null;
  }
}
