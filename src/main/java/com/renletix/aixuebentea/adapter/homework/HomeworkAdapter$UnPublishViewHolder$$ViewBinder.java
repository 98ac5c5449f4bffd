/*
 * Fills the four view fields of an UnPublishViewHolder from an unpublished-homework row by
 * resource id, failing if an id is missing or has the wrong widget type. unbind resets the same
 * four fields to null.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class HomeworkAdapter$UnPublishViewHolder$$ViewBinder<T extends HomeworkAdapter.UnPublishViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The ids tvName and tvSubjectName are the same as in the published row's binder, but here
        // they are looked up in whichever row this binder receives, so that row must also define
        // them.
        target.tvName = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvSubjectName = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'"), R.id.tvSubjectName, "field 'tvSubjectName'");
        target.llEdit = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'"), R.id.llEdit, "field 'llEdit'");
        target.llDelete = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'"), R.id.llDelete, "field 'llDelete'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvSubjectName = null;
        target.llEdit = null;
        target.llDelete = null;
    }
}
