/*
 * Binds the student dialog's grid, title and comment label. Clicks on the comment label and the
 * close icon both go to the dialog's single onClick through debouncing listeners. The comment
 * label is looked up once and serves as both the field and the click source. unbind clears the
 * three fields but leaves the listeners on their views.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class EvaluateSubGroupStudentDialog$$ViewBinder<T extends EvaluateSubGroupStudentDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onClick'");
        target.tvComment = (TextView) finder.castView(view, R.id.tvComment, "field 'tvComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The close icon is not kept as a field; only its click is wired.
        view = (View) finder.findRequiredView(source, R.id.imgClose, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.gridView = null;
        target.tvTitle = null;
        target.tvComment = null;
    }
}
