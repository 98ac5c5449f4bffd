/*
 * Looks up and releases the five views of a DyTaskManagerListAdapter row holder: four TextViews
 * and the ivMore ImageView. bind casts each view found by R.id in source to its field's type, and
 * fails with an error naming that field if the view is missing or has the wrong type. unbind nulls
 * all five so the holder drops its view references.
 */
package com.renletix.aixuebentea.adapter.dytask;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DyTaskManagerListAdapter$ViewHolder$$ViewBinder<T extends DyTaskManagerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tvOrder = finder.castView(finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'"), R.id.tvOrder, "field 'tvOrder'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvSendDate = finder.castView(finder.findRequiredView(source, R.id.tvSendDate, "field 'tvSendDate'"), R.id.tvSendDate, "field 'tvSendDate'");
        target.tvClass = finder.castView(finder.findRequiredView(source, R.id.tvClass, "field 'tvClass'"), R.id.tvClass, "field 'tvClass'");
        target.ivMore = finder.castView(finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'"), R.id.ivMore, "field 'ivMore'");
    }

    @Override public void unbind(T target) {
        target.tvOrder = null;
        target.tvName = null;
        target.tvSendDate = null;
        target.tvClass = null;
        target.ivMore = null;
    }
}
