/*
 * Fills the five views of a comment row in OANoticeCommentAdapter.ViewHolder through ButterKnife:
 * bind finds each required id in source and casts it to the field type, failing with the quoted
 * field name if the layout lacks it, and unbind sets the same fields back to null.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class OANoticeCommentAdapter$ViewHolder$$ViewBinder<T extends OANoticeCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgPhoto = finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvDelete = finder.castView((View) finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'"), R.id.tvDelete, "field 'tvDelete'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, leaving the holder with no view references.
        target.imgPhoto = null;
        target.tvContent = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvDelete = null;
    }
}
