/*
 * Binds the six views of a dorm list row into a DormPointAdapter.ViewHolder, and clears them
 * again. ButterKnife finds this class by its name and calls bind once per inflated row, from the
 * holder's constructor. unbind nulls the same six fields, so the holder no longer keeps references
 * to the row's views.
 */
package com.renletix.aixuebentea.adapter.point;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

// ButterKnife finds this binder by its class name.
public class DormPointAdapter$ViewHolder$$ViewBinder<T extends DormPointAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is not in the row layout, and castView throws if the
        // view has the wrong type; the quoted string only names the field in that error.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
        target.tvClass = finder.castView((View) finder.findRequiredView(source, R.id.tvClass, "field 'tvClass'"), R.id.tvClass, "field 'tvClass'");
        target.tvAction = finder.castView((View) finder.findRequiredView(source, R.id.tvAction, "field 'tvAction'"), R.id.tvAction, "field 'tvAction'");
        target.tvFreeze = finder.castView((View) finder.findRequiredView(source, R.id.tvFreeze, "field 'tvFreeze'"), R.id.tvFreeze, "field 'tvFreeze'");
        target.imgChoose = finder.castView((View) finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'"), R.id.imgChoose, "field 'imgChoose'");

    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same set that bind fills, so any new binding needs a
        // matching line here.
        target.tvName = null;
        target.tvType = null;
        target.tvClass = null;
        target.tvAction = null;
        target.tvFreeze = null;
        target.imgChoose = null;
    }
}
