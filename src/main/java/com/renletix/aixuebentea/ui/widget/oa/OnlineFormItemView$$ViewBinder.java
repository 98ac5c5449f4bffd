/*
 * Butter Knife binder for OnlineFormItemView. bind fills tvName, tvValue and ivValue from source,
 * failing if the layout lacks any of these ids. unbind sets the three fields back to null.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * The generic bound lets a subclass of OnlineFormItemView reuse this binder for the same three
 * fields.
 */
public class OnlineFormItemView$$ViewBinder<T extends OnlineFormItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'"), R.id.tvValue, "field 'tvValue'");
        target.ivValue = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivValue, "field 'ivValue'"), R.id.ivValue, "field 'ivValue'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvValue = null;
        target.ivValue = null;
    }
}
