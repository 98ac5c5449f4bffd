/*
 * Butter Knife binder for OnlineFormImageItemView. bind looks up the tvRequired, tvName, ivPic and
 * llPic views in source and casts them into the target's fields. It also routes clicks on tvPic
 * and ivClear to target.onClick through debouncing listeners. unbind clears the four fields.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

/**
 * The quoted descriptions name the field or method in the error that findRequiredView raises when
 * a layout lacks the id.
 */
public class OnlineFormImageItemView$$ViewBinder<T extends OnlineFormImageItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvRequired = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRequired, "field 'tvRequired'"), R.id.tvRequired, "field 'tvRequired'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.ivPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'"), R.id.ivPic, "field 'ivPic'");
        target.llPic = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPic, "field 'llPic'"), R.id.llPic, "field 'llPic'");
        ((View) finder.findRequiredView(source, R.id.tvPic, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ivClear, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvRequired = null;
        target.tvName = null;
        target.ivPic = null;
        target.llPic = null;
    }
}
