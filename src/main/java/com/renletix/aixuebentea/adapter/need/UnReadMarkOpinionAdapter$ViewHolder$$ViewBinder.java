/*
 * Binds the evaluator and week-date TextViews and the root LinearLayout of an opinion row by id
 * within the source. unbind sets all three back to null. Each id is required.
 */
package com.renletix.aixuebentea.adapter.need;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class UnReadMarkOpinionAdapter$ViewHolder$$ViewBinder<T extends UnReadMarkOpinionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvMarkUser = finder.castView((View) finder.findRequiredView(source, R.id.tvMarkUser, "field 'tvMarkUser'"), R.id.tvMarkUser, "field 'tvMarkUser'");
        target.tvWeekDate = finder.castView((View) finder.findRequiredView(source, R.id.tvWeekDate, "field 'tvWeekDate'"), R.id.tvWeekDate, "field 'tvWeekDate'");
        // llRoot is cast to LinearLayout, its field type, and not to TextView.
        target.llRoot = finder.castView((View) finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'"), R.id.llRoot, "field 'llRoot'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the row views held by the holder.
        target.tvMarkUser = null;
        target.tvWeekDate = null;
        target.llRoot = null;
    }
}
