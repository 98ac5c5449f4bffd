/*
 * Connects the nine views of a SportClockListAdapter.ViewHolder to a sport clock row: one
 * TagFlowLayout for attached files and eight TextViews. bind looks up each one by id when
 * ButterKnife.bind runs on the holder, and unbind sets them all back to null.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SportClockListAdapter$ViewHolder$$ViewBinder<T extends SportClockListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // A missing id, or a view that is not a TagFlowLayout, makes the lookup fail here and names
    // field 'tflFile', instead of leaving a null field.
    target.tflFile = ((TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tflFile, "field 'tflFile'"), R.id.tflFile, "field 'tflFile'"));
    target.tvShowBest = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvShowBest, "field 'tvShowBest'"), R.id.tvShowBest, "field 'tvShowBest'"));
    target.tvUserName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'"));
    target.tvClassName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'"), R.id.tvClassName, "field 'tvClassName'"));
    target.tvCheck1 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCheck1, "field 'tvCheck1'"), R.id.tvCheck1, "field 'tvCheck1'"));
    target.tvCheck2 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCheck2, "field 'tvCheck2'"), R.id.tvCheck2, "field 'tvCheck2'"));
    target.tvCheck3 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCheck3, "field 'tvCheck3'"), R.id.tvCheck3, "field 'tvCheck3'"));
    target.tvCheck4 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCheck4, "field 'tvCheck4'"), R.id.tvCheck4, "field 'tvCheck4'"));
    target.tvDel = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDel, "field 'tvDel'"), R.id.tvDel, "field 'tvDel'"));
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.tflFile = null;
    target.tvShowBest = null;
    target.tvUserName = null;
    target.tvClassName = null;
    target.tvCheck1 = null;
    target.tvCheck2 = null;
    target.tvCheck3 = null;
    target.tvCheck4 = null;
    target.tvDel = null;
  }
}
