/*
 * Binds the exam detail screen's views and buttons to the activity. bind looks up each required
 * view by id in the source, casts it to the field's type and stores it on the activity. It then
 * attaches debounced click listeners to the previous and next buttons that call the activity's
 * onClick. unbind clears only the stored view fields.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.image.CustomImageView;

public class TaskExamDetailActivity$$ViewBinder<T extends TaskExamDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field in the error ButterKnife raises when the id is
        // missing from the layout, so a renamed or removed view fails at bind time rather than
        // later.
        target.llUser = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llUser, "field 'llUser'"), R.id.llUser, "field 'llUser'");
        target.tvRightInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRightInfo, "field 'tvRightInfo'"), R.id.tvRightInfo, "field 'tvRightInfo'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.imgFile = (CustomImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgFile, "field 'imgFile'"), R.id.imgFile, "field 'imgFile'");
        target.spinnerCurrent = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'"), R.id.spinnerCurrent, "field 'spinnerCurrent'");
        ((View) finder.findRequiredView(source, R.id.tvPre, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            
            @Override
            public void doClick(View view) {
                // Both buttons forward to the same activity method, which tells them apart by the
                // view's id.
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvNext, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }
    
    @Override
    public void unbind(T target) {
        // Only the five view fields are nulled; the click listeners set in bind stay attached to
        // their views.
        target.llUser = null;
        target.tvRightInfo = null;
        target.listView = null;
        target.imgFile = null;
        target.spinnerCurrent = null;
    }

}
