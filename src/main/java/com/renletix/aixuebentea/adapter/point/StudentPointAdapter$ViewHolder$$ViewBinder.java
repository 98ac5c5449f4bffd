/*
 * Binds the seven views of a student list row into a StudentPointAdapter.ViewHolder, and nulls
 * them again on unbind. Three field names differ from their ids: photo comes from imgPhoto,
 * stuName from txtStuName, and the rest match their ids.
 */
package com.renletix.aixuebentea.adapter.point;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

// ButterKnife finds this binder by its class name.
public class StudentPointAdapter$ViewHolder$$ViewBinder<T extends StudentPointAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The explicit cast fixes castView's generic result to the field type; a view of another
        // class in the layout fails at castView with this field's name.
        target.photo = (RadiusImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'"), R.id.imgPhoto, "field 'photo'");
        target.stuName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtStuName, "field 'stuName'"), R.id.txtStuName, "field 'stuName'");
        target.txtPoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtPoint, "field 'txtPoint'"), R.id.txtPoint, "field 'txtPoint'");
        target.tvAction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAction, "field 'tvAction'"), R.id.tvAction, "field 'tvAction'");
        target.tvFreeze = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFreeze, "field 'tvFreeze'"), R.id.tvFreeze, "field 'tvFreeze'");
        target.tvCancelFreeze = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCancelFreeze, "field 'tvCancelFreeze'"), R.id.tvCancelFreeze, "field 'tvCancelFreeze'");
        target.imgChoose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'"), R.id.imgChoose, "field 'imgChoose'");

    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so the holder releases all row views.
        target.photo = null;
        target.stuName = null;
        target.txtPoint = null;
        target.tvAction = null;
        target.tvFreeze = null;
        target.tvCancelFreeze = null;
        target.imgChoose = null;
    }
}
