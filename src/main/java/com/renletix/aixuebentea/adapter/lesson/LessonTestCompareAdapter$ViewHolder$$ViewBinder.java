/*
 * Connects a LessonTestCompareAdapter.ViewHolder to the same eight TextViews of the test-answer
 * row layout, looking each up by id in the source view and assigning it to the holder field of the
 * same name. unbind nulls all of them.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonTestCompareAdapter$ViewHolder$$ViewBinder<T extends LessonTestCompareAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookup comes before the cast, and the field-name description is what the finder
    // reports if an id cannot be found in this layout.
    view = (View) finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tvNo, "field 'tvNo'");
    view = (View) finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = (View) finder.findRequiredView(source, R.id.tvAnswer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tvAnswer, "field 'tvAnswer'");
    view = (View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = (View) finder.findRequiredView(source, R.id.tvResultFile, "field 'tvResultFile'");
    target.tvResultFile = finder.castView(view, R.id.tvResultFile, "field 'tvResultFile'");
    view = (View) finder.findRequiredView(source, R.id.tvStuResultFile, "field 'tvStuResultFile'");
    target.tvStuResultFile = finder.castView(view, R.id.tvStuResultFile, "field 'tvStuResultFile'");
    view = (View) finder.findRequiredView(source, R.id.tvSetError, "field 'tvSetError'");
    target.tvSetError = finder.castView(view, R.id.tvSetError, "field 'tvSetError'");
    view = (View) finder.findRequiredView(source, R.id.tvSetRight, "field 'tvSetRight'");
    target.tvSetRight = finder.castView(view, R.id.tvSetRight, "field 'tvSetRight'");
  }

  @Override public void unbind(T target) {
    // Nulling every field releases the holder's hold on the row's views after unbinding.
    target.tvNo = null;
    target.tvResult = null;
    target.tvAnswer = null;
    target.tvRight = null;
    target.tvResultFile = null;
    target.tvStuResultFile = null;
    target.tvSetError = null;
    target.tvSetRight = null;
  }
}
