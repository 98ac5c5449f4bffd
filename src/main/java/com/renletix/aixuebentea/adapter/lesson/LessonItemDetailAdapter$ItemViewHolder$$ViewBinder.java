/*
 * Binds the eleven views of an item row into an ItemViewHolder and sets them back to null on
 * unbind. Each lookup requires its id to be present in the row layout. Each cast requires the
 * declared widget type, so a layout change to any of them makes binding throw.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonItemDetailAdapter$ItemViewHolder$$ViewBinder<T extends LessonItemDetailAdapter.ItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'"), R.id.llRoot, "field 'llRoot'");
    target.imgIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'");
    target.tvNodeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'"), R.id.tvNodeName, "field 'tvNodeName'");
    target.imgLock = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'"), R.id.imgLock, "field 'imgLock'");
    target.imgMust = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgMust, "field 'imgMust'"), R.id.imgMust, "field 'imgMust'");
    target.imgType = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgType, "field 'imgType'"), R.id.imgType, "field 'imgType'");
    target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.tvDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'"), R.id.tvDescribe, "field 'tvDescribe'");
    target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    // vSpace is declared as a plain View, so only the presence check applies and no cast is
    // needed.
    target.vSpace = (View) finder.findRequiredView(source, R.id.vSpace, "field 'vSpace'");
    // The field llType is bound from the id llItemType, so renaming either one must keep this
    // pairing in step.
    target.llType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llItemType, "field 'llType'"), R.id.llItemType, "field 'llType'");
  }

  /**
   * Clears every bound field; the holder keeps no row views afterwards.
   */
  @Override public void unbind(T target) {
    target.llRoot = null;
    target.imgIcon = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.imgMust = null;
    target.imgType = null;
    target.tvType = null;
    target.tvDescribe = null;
    target.tvNumber = null;
    target.vSpace = null;
    target.llType = null;
  }
}
