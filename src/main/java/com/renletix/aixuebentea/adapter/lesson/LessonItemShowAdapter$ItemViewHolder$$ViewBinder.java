/*
 * Binds the thirteen views of a lesson item row to an item holder's fields, and nulls them on
 * unbind. Each view is fetched by id from the source, must be present, and is cast to its field's
 * declared type before assignment. The order of lookups has no effect on the result, since each
 * step is independent.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class LessonItemShowAdapter$ItemViewHolder$$ViewBinder<T extends LessonItemShowAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes findRequiredView fail for that field, and the rest of the holder is then
     * not filled in.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
        target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
        view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
        target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
        view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
        target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
        view = finder.findRequiredView(source, R.id.imgMust, "field 'imgMust'");
        target.imgMust = finder.castView(view, R.id.imgMust, "field 'imgMust'");
        // The field is named llType but is looked up under the id llItemType, so the description
        // names the field and not the id.
        view = finder.findRequiredView(source, R.id.llItemType, "field 'llType'");
        target.llType = finder.castView(view, R.id.llItemType, "field 'llType'");
        view = finder.findRequiredView(source, R.id.imgType, "field 'imgType'");
        target.imgType = finder.castView(view, R.id.imgType, "field 'imgType'");
        view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
        target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        // vSpace is declared as a plain View, so the found view is assigned directly, with no
        // cast.
        view = finder.findRequiredView(source, R.id.vSpace, "field 'vSpace'");
        target.vSpace = view;
        view = finder.findRequiredView(source, R.id.tvUnMark, "field 'tvUnMark'");
        target.tvUnMark = finder.castView(view, R.id.tvUnMark, "field 'tvUnMark'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    }

    /**
     * Clears all thirteen fields set in bind, so every reference bind created is dropped.
     */
    @Override public void unbind(T target) {
        target.llRoot = null;
        target.imgIcon = null;
        target.tvNodeName = null;
        target.imgLock = null;
        target.imgMust = null;
        target.llType = null;
        target.imgType = null;
        target.tvType = null;
        target.tvDescribe = null;
        target.tvNumber = null;
        target.vSpace = null;
        target.tvUnMark = null;
        target.tvTime = null;
    }
}
