/*
 * Connects GroupScoreActivity to its layout. bind looks up the grid and the scorer-name label by
 * id and casts them into the activity's fields, then routes clicks on the score button to the
 * activity's onClick; unbind clears the two view fields.
 */
package com.renletix.aixuebentea.ui.subgroupevaluate;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class GroupScoreActivity$$ViewBinder<T extends GroupScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gvGroup, "field 'gvGroup'");
    target.gvGroup = finder.castView(view, R.id.gvGroup, "field 'gvGroup'");
    view = finder.findRequiredView(source, R.id.tvScoreTeaName, "field 'tvScoreTeaName'");
    target.tvScoreTeaName = finder.castView(view, R.id.tvScoreTeaName, "field 'tvScoreTeaName'");
    // tvScore gets only a click handler and no field, so unbind has nothing to clear for it; the
    // debouncing listener passes each accepted click to target.onClick.
    view = finder.findRequiredView(source, R.id.tvScore, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.gvGroup = null;
    target.tvScoreTeaName = null;
  }
}
