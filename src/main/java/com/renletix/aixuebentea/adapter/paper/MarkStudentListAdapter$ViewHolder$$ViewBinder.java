/*
 * Copies the row views of a MarkStudentListAdapter.ViewHolder into its fields by resource id in
 * bind, and sets the same twelve fields back to null in unbind. ButterKnife.bind in the holder's
 * constructor reaches this binder when a row is first inflated. After unbind the holder no longer
 * refers to any view of the old row.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * The type parameter lets one binder fill ViewHolder or any subclass of it, since it only touches
 * fields that ViewHolder declares.
 */
public class MarkStudentListAdapter$ViewHolder$$ViewBinder<T extends MarkStudentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup goes through findRequiredView, so a row layout missing one of these ids
        // fails at bind time with an error naming the quoted field. Field and id names can differ:
        // imgUser is looked up under R.id.imgPhoto.
        target.imgUser = ((RadiusImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgUser'"), R.id.imgPhoto, "field 'imgUser'"));
        target.tvName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'"));
        target.tvAnswerDate = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAnswerDate, "field 'tvAnswerDate'"), R.id.tvAnswerDate, "field 'tvAnswerDate'"));
        target.imgMark = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgMark, "field 'imgMark'"), R.id.imgMark, "field 'imgMark'"));
        target.tvReMark = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvReMark, "field 'tvReMark'"), R.id.tvReMark, "field 'tvReMark'"));
        target.tvScore = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'"));
        target.tvMsg = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'"), R.id.tvMsg, "field 'tvMsg'"));
        target.tvCostTime = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCostTime, "field 'tvCostTime'"), R.id.tvCostTime, "field 'tvCostTime'"));
        target.tvEvaluate = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'"), R.id.tvEvaluate, "field 'tvEvaluate'"));
        target.tvEvaluateDetail = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'"), R.id.tvEvaluateDetail, "field 'tvEvaluateDetail'"));
        target.imgChoose = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'"), R.id.imgChoose, "field 'imgChoose'"));
        target.tvImageMark = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvImageMark, "field 'tvImageMark'"), R.id.tvImageMark, "field 'tvImageMark'"));
    }

    /**
     * Clears exactly the twelve fields set in bind.
     */
    @Override
    public void unbind(T target) {
        target.imgUser = null;
        target.tvName = null;
        target.tvAnswerDate = null;
        target.imgMark = null;
        target.tvReMark = null;
        target.tvScore = null;
        target.tvMsg = null;
        target.tvCostTime = null;
        target.tvEvaluate = null;
        target.tvEvaluateDetail = null;
        target.imgChoose = null;
        target.tvImageMark = null;
    }
}
