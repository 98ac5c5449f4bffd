/*
 * Wires the file browser screen's views into a FileBrowserActivity. It looks up the grid and the
 * five rows llImage, llAudio, llVideo, llDoc and llWx in the source, stores them in the target's
 * fields, and sends a click on any of the rows to the target's single onClick method. unbind
 * clears those fields again.
 */
package com.renletix.aixuebentea.ui.common;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class FileBrowserActivity$$ViewBinder<T extends FileBrowserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error naming the quoted field when the id is missing from the
        // layout, and castView does the same when the view is not the declared type, so a layout
        // mismatch shows up at bind time rather than as a null field later.
        target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
        View view = (View) finder.findRequiredView(source, R.id.llImage, "field 'llImage' and method 'onClick'");
        target.llImage = (LinearLayout) finder.castView(view, R.id.llImage, "field 'llImage'");
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled, so a fast double tap toggles a category filter once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.llAudio, "field 'llAudio' and method 'onClick'");
        target.llAudio = (LinearLayout) finder.castView(view2, R.id.llAudio, "field 'llAudio'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.onClick(view3);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.llVideo, "field 'llVideo' and method 'onClick'");
        target.llVideo = (LinearLayout) finder.castView(view3, R.id.llVideo, "field 'llVideo'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                target.onClick(view4);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.llDoc, "field 'llDoc' and method 'onClick'");
        target.llDoc = (LinearLayout) finder.castView(view4, R.id.llDoc, "field 'llDoc'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view5) {
                target.onClick(view5);
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.llWx, "field 'llWx' and method 'onClick'");
        target.llWx = (LinearLayout) finder.castView(view5, R.id.llWx, "field 'llWx'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view6) {
                target.onClick(view6);
            }
        });
    }

    /**
     * Only the fields are set to null here; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.gridView = null;
        target.llImage = null;
        target.llAudio = null;
        target.llVideo = null;
        target.llDoc = null;
        target.llWx = null;
    }
}
