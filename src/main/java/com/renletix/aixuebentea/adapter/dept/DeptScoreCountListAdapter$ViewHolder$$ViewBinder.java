/*
 * Fills the two TextView fields of a DeptScoreCountListAdapter row holder from a row view, and
 * nulls them on unbind. Each id must exist in the row and be a TextView.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DeptScoreCountListAdapter$ViewHolder$$ViewBinder<T extends DeptScoreCountListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvScore = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
    }

    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvScore = null;
    }
}
