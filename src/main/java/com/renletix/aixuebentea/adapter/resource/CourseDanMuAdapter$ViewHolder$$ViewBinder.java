/*
 * Connects the comment row's views to the fields of CourseDanMuAdapter.ViewHolder. bind looks up
 * nine views by resource id, casts each to its widget type and stores it on the holder. unbind
 * clears the same nine fields. The field list here, the holder and the row layout ids must stay in
 * step, or binding the row fails.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CourseDanMuAdapter$ViewHolder$$ViewBinder<T extends CourseDanMuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id or a mismatched widget type throws, naming the quoted
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgChoose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'"), R.id.imgChoose, "field 'imgChoose'");
    target.imgPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
    target.tvCourseName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'"), R.id.tvCourseName, "field 'tvCourseName'");
    target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
    target.tvPass = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPass, "field 'tvPass'"), R.id.tvPass, "field 'tvPass'");
    target.tvNotPass = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNotPass, "field 'tvNotPass'"), R.id.tvNotPass, "field 'tvNotPass'");
  }

  /**
   * Nulls all nine references so the holder no longer keeps the row's views alive.
   */
  @Override public void unbind(T target) {
    target.imgChoose = null;
    target.imgPhoto = null;
    target.tvCourseName = null;
    target.tvContent = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvPass = null;
    target.tvNotPass = null;
  }
}
