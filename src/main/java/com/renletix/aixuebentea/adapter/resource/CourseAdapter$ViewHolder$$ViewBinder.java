/*
 * Connects the course row's views to the fields of CourseAdapter.ViewHolder. bind looks up
 * fourteen views by resource id in the source, casts each to the field's widget type, and stores
 * it on the holder. unbind sets the same fourteen fields back to null. Adding a view to the holder
 * means adding it both here and in the holder, with a matching id in the row layout. If any of the
 * ids is missing from the layout, bind fails for the whole row.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CourseAdapter$ViewHolder$$ViewBinder<T extends CourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so a missing id or a view of the wrong widget type throws. The
   * quoted field name is passed so that failure names the holder field. Every field is assigned in
   * this order before the holder is used in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.cbCheck = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cbCheck, "field 'cbCheck'"), R.id.cbCheck, "field 'cbCheck'");
    target.imgPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
    target.tvCourseName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'"), R.id.tvCourseName, "field 'tvCourseName'");
    target.tvGradeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGradeName, "field 'tvGradeName'"), R.id.tvGradeName, "field 'tvGradeName'");
    target.tvSubjectName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'"), R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvIsShare = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvIsShare, "field 'tvIsShare'"), R.id.tvIsShare, "field 'tvIsShare'");
    target.tvNodeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'"), R.id.tvNodeName, "field 'tvNodeName'");
    target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.tvUpCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUpCount, "field 'tvUpCount'"), R.id.tvUpCount, "field 'tvUpCount'");
    target.imgUp = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgUp, "field 'imgUp'"), R.id.imgUp, "field 'imgUp'");
    target.tvCollect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCollect, "field 'tvCollect'"), R.id.tvCollect, "field 'tvCollect'");
    target.imgCollect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgCollect, "field 'imgCollect'"), R.id.imgCollect, "field 'imgCollect'");
    target.llCollect = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llCollect, "field 'llCollect'"), R.id.llCollect, "field 'llCollect'");
    target.llUp = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llUp, "field 'llUp'"), R.id.llUp, "field 'llUp'");
  }

  /**
   * Drops the holder's references to all fourteen views so it no longer keeps the row's view tree
   * alive. The field list must match bind exactly.
   */
  @Override public void unbind(T target) {
    target.cbCheck = null;
    target.imgPhoto = null;
    target.tvCourseName = null;
    target.tvGradeName = null;
    target.tvSubjectName = null;
    target.tvIsShare = null;
    target.tvNodeName = null;
    target.tvUserName = null;
    target.tvUpCount = null;
    target.imgUp = null;
    target.tvCollect = null;
    target.imgCollect = null;
    target.llCollect = null;
    target.llUp = null;
  }
}
