/*
 * Fills the six view fields of PaperAnswerStudentListAdapter.ViewHolder from a row by resource id
 * in bind. unbind nulls the same six fields, so the holder drops its views once unbound.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * Works for ViewHolder or any subclass of it, since it touches only fields that ViewHolder
 * declares.
 */
public class PaperAnswerStudentListAdapter$ViewHolder$$ViewBinder<T extends PaperAnswerStudentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A row without one of these ids fails here with an error naming the quoted field. imgUser
        // is looked up under R.id.imgPhoto.
        target.imgUser = ((RadiusImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgUser'"), R.id.imgPhoto, "field 'imgUser'"));
        target.tvName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'"));
        target.tvScore = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'"));
        target.tvMsg = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'"), R.id.tvMsg, "field 'tvMsg'"));
        target.tvAnswerMsg = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAnswerMsg, "field 'tvAnswerMsg'"), R.id.tvAnswerMsg, "field 'tvAnswerMsg'"));
        target.cbStu = ((CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cbStu, "field 'cbStu'"), R.id.cbStu, "field 'cbStu'"));
    }

    @Override
    public void unbind(T target) {
        target.imgUser = null;
        target.tvName = null;
        target.tvScore = null;
        target.tvMsg = null;
        target.tvAnswerMsg = null;
        target.cbStu = null;
    }
}
