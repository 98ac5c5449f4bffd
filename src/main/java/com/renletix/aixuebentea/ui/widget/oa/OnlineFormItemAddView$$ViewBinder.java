/*
 * Butter Knife binder for OnlineFormItemAddView. bind looks up tvNumber, etContent and imgChoose
 * in source and casts each into the target's matching field. unbind sets those three fields back
 * to null. No click handlers are bound here.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * The generic bound lets the same binder fill these fields on any subclass of
 * OnlineFormItemAddView.
 */
public class OnlineFormItemAddView$$ViewBinder<T extends OnlineFormItemAddView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
        target.imgChoose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgChoose, "field 'imgChoose'"), R.id.imgChoose, "field 'imgChoose'");
    }

    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.etContent = null;
        target.imgChoose = null;
    }
}
