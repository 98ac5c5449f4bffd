/*
 * Attaches the twelve views of a lesson item row to the fields of a
 * LessonItemOrderAdapter.ItemViewHolder, and clears them again. bind resolves each view by
 * resource id within source and casts it to the field's type. unbind sets every one of those
 * fields to null. The set is the chapter row's views plus the root layout, the type badge views
 * and a spacer view.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonItemOrderAdapter$ItemViewHolder$$ViewBinder<T extends LessonItemOrderAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.imgUp, "field 'imgUp'");
    target.imgUp = finder.castView(view, R.id.imgUp, "field 'imgUp'");
    view = finder.findRequiredView(source, R.id.imgDown, "field 'imgDown'");
    target.imgDown = finder.castView(view, R.id.imgDown, "field 'imgDown'");
    view = finder.findRequiredView(source, R.id.imgTop, "field 'imgTop'");
    target.imgTop = finder.castView(view, R.id.imgTop, "field 'imgTop'");
    // The id llItemType fills the field llType, so the resource name and the field name differ
    // here; the message string names the field, not the id.
    view = finder.findRequiredView(source, R.id.llItemType, "field 'llType'");
    target.llType = finder.castView(view, R.id.llItemType, "field 'llType'");
    view = finder.findRequiredView(source, R.id.imgType, "field 'imgType'");
    target.imgType = finder.castView(view, R.id.imgType, "field 'imgType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    // vSpace is declared as a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.vSpace, "field 'vSpace'");
    target.vSpace = view;
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, leaving the holder with no view references after
    // unbinding.
    target.llRoot = null;
    target.imgIcon = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.imgUp = null;
    target.imgDown = null;
    target.imgTop = null;
    target.llType = null;
    target.imgType = null;
    target.tvType = null;
    target.tvDescribe = null;
    target.vSpace = null;
  }
}
