/*
 * Binds the seven views of a student feedback row to a holder's fields, and nulls them again on
 * unbind. Each view is fetched by id from the source, must exist, and is cast to the declared
 * field type, including the rounded image view and the check box.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class LessonItemStudentListAdapter$ViewHolder$$ViewBinder<T extends LessonItemStudentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field imgUser is bound to the id imgPhoto, so the description names the field rather
        // than the id.
        view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgUser'");
        target.imgUser = finder.castView(view, R.id.imgPhoto, "field 'imgUser'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
        target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
        view = finder.findRequiredView(source, R.id.tvAnswerMsg, "field 'tvAnswerMsg'");
        target.tvAnswerMsg = finder.castView(view, R.id.tvAnswerMsg, "field 'tvAnswerMsg'");
        view = finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'");
        target.tvBest = finder.castView(view, R.id.tvBest, "field 'tvBest'");
        view = finder.findRequiredView(source, R.id.cbStu, "field 'cbStu'");
        target.cbStu = finder.castView(view, R.id.cbStu, "field 'cbStu'");
    }

    /**
     * Clears each of the seven fields set in bind, dropping the holder's references to the row's
     * views.
     */
    @Override public void unbind(T target) {
        target.imgUser = null;
        target.tvName = null;
        target.tvScore = null;
        target.tvMsg = null;
        target.tvAnswerMsg = null;
        target.tvBest = null;
        target.cbStu = null;
    }
}
