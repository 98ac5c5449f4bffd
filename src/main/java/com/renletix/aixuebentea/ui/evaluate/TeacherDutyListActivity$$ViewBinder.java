/*
 * Connects TeacherDutyListActivity's annotated fields to views in its layout and sends taps on the
 * date text and the previous and next arrows to the Activity's single onClick, which tells them
 * apart by view id. bind must run after the layout is inflated, because findRequiredView fails
 * when an id is absent. unbind clears the view fields again.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TeacherDutyListActivity$$ViewBinder<T extends TeacherDutyListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        // One lookup serves both the tvTime field and its click listener.
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled, so a quick double press does not move the date twice.
        View view = (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
        target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
        target.imgNext = (ImageView) finder.castView(view, R.id.imgNext, "field 'imgNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        ((View) finder.findRequiredView(source, R.id.imgPre, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four bound fields are nulled here; the listeners set in bind stay on their
        // views.
        target.listview = null;
        target.mLlStateful = null;
        target.tvTime = null;
        target.imgNext = null;
    }
}
