/*
 * Fills the eight view fields of a user-list row holder from the views of an inflated row, and
 * clears them again on unbind. `bind` looks each view up by its id in `source`, checks it is
 * present and casts it to the field's declared type, then assigns it to the target. `unbind` drops
 * every reference so the holder no longer keeps those views alive.
 */
package com.renletix.aixuebentea.adapter.schadmin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class UserManageAdapter$ViewHolder$$ViewBinder<T extends UserManageAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is required: the finder reports a failure naming the field if the row layout
        // lacks the view, and `castView` does the same when the view is not of the field's type.
        view = (View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
        target.imgPhoto = (RadiusImageView) finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
        view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
        target.ivMore = (ImageView) finder.castView(view, R.id.ivMore, "field 'ivMore'");
        view = (View) finder.findRequiredView(source, R.id.tvGradeName, "field 'tvGradeName'");
        target.tvGradeName = (TextView) finder.castView(view, R.id.tvGradeName, "field 'tvGradeName'");
        view = (View) finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
        target.tvSubjectName = (TextView) finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
        view = (View) finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'");
        target.tvTypeName = (TextView) finder.castView(view, R.id.tvTypeName, "field 'tvTypeName'");
        view = (View) finder.findRequiredView(source, R.id.tvReadonly, "field 'tvReadonly'");
        target.tvReadonly = (TextView) finder.castView(view, R.id.tvReadonly, "field 'tvReadonly'");
        view = (View) finder.findRequiredView(source, R.id.tvDisabled, "field 'tvDisabled'");
        target.tvDisabled = (TextView) finder.castView(view, R.id.tvDisabled, "field 'tvDisabled'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field, in the same set that `bind` assigned, releases the row's views.
        target.imgPhoto = null;
        target.tvName = null;
        target.ivMore = null;
        target.tvGradeName = null;
        target.tvSubjectName = null;
        target.tvTypeName = null;
        target.tvReadonly = null;
        target.tvDisabled = null;
    }
}
