/*
 * Wires the thirteen views of a lesson item row into its holder and releases them again. bind
 * looks up each id in the given source, casts the view to the field's declared type and stores it;
 * unbind sets every field back to null. The adapter's item-row code reads these fields on every
 * rebind, so all of them must be set before use.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ChooseLessonItemAdapter$ItemViewHolder$$ViewBinder<T extends ChooseLessonItemAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every one
    // of these ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.imgMust, "field 'imgMust'");
    target.imgMust = finder.castView(view, R.id.imgMust, "field 'imgMust'");
    // The id and the field name differ here: the view comes from R.id.llItemType, while the
    // message text names the field llType.
    view = finder.findRequiredView(source, R.id.llItemType, "field 'llType'");
    target.llType = finder.castView(view, R.id.llItemType, "field 'llType'");
    view = finder.findRequiredView(source, R.id.imgType, "field 'imgType'");
    target.imgType = finder.castView(view, R.id.imgType, "field 'imgType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.vSpace, "field 'vSpace'");
    target.vSpace = view;
    view = finder.findRequiredView(source, R.id.cbCheck, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cbCheck, "field 'cbCheck'");
    view = finder.findRequiredView(source, R.id.tvLessonTime, "field 'tvLessonTime'");
    target.tvLessonTime = finder.castView(view, R.id.tvLessonTime, "field 'tvLessonTime'");
  }

  /**
   * Clearing the references lets the holder drop its hold on the row's views once unbound.
   */
  @Override public void unbind(T target) {
    target.llRoot = null;
    target.imgIcon = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.imgMust = null;
    target.llType = null;
    target.imgType = null;
    target.tvType = null;
    target.tvDescribe = null;
    target.tvNumber = null;
    target.vSpace = null;
    target.cbCheck = null;
    target.tvLessonTime = null;
  }
}
