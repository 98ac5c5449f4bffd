/*
 * Binds the class row holder's name label and its three clickable layouts to views of a given
 * source by id, and nulls all four fields on unbind. Every lookup is required, so a source missing
 * any of these ids fails with an exception naming the field.
 */
package com.renletix.aixuebentea.adapter.classspace;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class ClassAdapter$ViewHolder$$ViewBinder<T extends ClassAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
      target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
      view = finder.findRequiredView(source, R.id.llPublish, "field 'llPublish'");
      target.llPublish = finder.castView(view, R.id.llPublish, "field 'llPublish'");
      view = finder.findRequiredView(source, R.id.llView, "field 'llView'");
      target.llView = finder.castView(view, R.id.llView, "field 'llView'");
      view = finder.findRequiredView(source, R.id.llManage, "field 'llManage'");
      target.llManage = finder.castView(view, R.id.llManage, "field 'llManage'");
    }

    /**
     * Clearing the fields drops the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
      target.tvName = null;
      target.llPublish = null;
      target.llView = null;
      target.llManage = null;
    }
  }
