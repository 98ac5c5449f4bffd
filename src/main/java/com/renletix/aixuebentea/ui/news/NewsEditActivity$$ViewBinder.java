/*
 * Binds a NewsEditActivity's views and click handler for ButterKnife. bind looks up each required
 * view by id in the source and casts it into the matching field on the target. For clickable ids
 * it also attaches a debouncing listener that forwards the click to target.onClick. Three ids
 * (llSave, stvContent, llPhoto) get only a listener and no field. unbind clears the same seventeen
 * fields that bind set, so bind must run before the activity reads any of them.
 */
package com.renletix.aixuebentea.ui.news;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * The type parameter lets this binder serve NewsEditActivity and any subclass of it, since it only
 * touches fields and onClick declared there.
 */
public class NewsEditActivity$$ViewBinder<T extends NewsEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted description when an id is missing from the source, so
     * every id listed here must exist in the layout. The description strings are used only in that
     * error text.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single view variable is reused for each lookup, so each listener is attached right
        // after its field is set and before the variable is overwritten by the next lookup.
        View view;
        view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
        target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
        view = finder.findRequiredView(source, R.id.stvCategory, "field 'stvCategory' and method 'onClick'");
        target.stvCategory = finder.castView(view, R.id.stvCategory, "field 'stvCategory'");
        // DebouncingOnClickListener suppresses further clicks within a short window after one is
        // handled, so a fast double tap reaches onClick once instead of opening a dialog or
        // activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
        target.stvFile = finder.castView(view, R.id.stvFile, "field 'stvFile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'onClick'");
        target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvViewState, "field 'stvViewState' and method 'onClick'");
        target.stvViewState = finder.castView(view, R.id.stvViewState, "field 'stvViewState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvTop, "field 'stvTop'");
        target.stvTop = finder.castView(view, R.id.stvTop, "field 'stvTop'");
        view = finder.findRequiredView(source, R.id.stvStudentComment, "field 'stvStudentComment'");
        target.stvStudentComment = finder.castView(view, R.id.stvStudentComment, "field 'stvStudentComment'");
        view = finder.findRequiredView(source, R.id.stvPublish, "field 'stvPublish'");
        target.stvPublish = finder.castView(view, R.id.stvPublish, "field 'stvPublish'");
        view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
        target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
        view = finder.findRequiredView(source, R.id.stvAttach, "field 'stvAttach' and method 'onClick'");
        target.stvAttach = finder.castView(view, R.id.stvAttach, "field 'stvAttach'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvSchool, "field 'stvSchool' and method 'onClick'");
        target.stvSchool = finder.castView(view, R.id.stvSchool, "field 'stvSchool'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvRelativeCategory, "field 'stvRelativeCategory' and method 'onClick'");
        target.stvRelativeCategory = finder.castView(view, R.id.stvRelativeCategory, "field 'stvRelativeCategory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvPublisher, "field 'stvPublisher' and method 'onClick'");
        target.stvPublisher = finder.castView(view, R.id.stvPublisher, "field 'stvPublisher'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvSync, "field 'stvSync'");
        target.stvSync = finder.castView(view, R.id.stvSync, "field 'stvSync'");
        view = finder.findRequiredView(source, R.id.llSync, "field 'llSync'");
        target.llSync = finder.castView(view, R.id.llSync, "field 'llSync'");
        view = finder.findRequiredView(source, R.id.stvPublishTime, "field 'stvPublishTime' and method 'onClick'");
        target.stvPublishTime = finder.castView(view, R.id.stvPublishTime, "field 'stvPublishTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // llSave, stvContent and llPhoto are bound for clicks only. The activity keeps no fields
        // for them, which is why unbind has nothing to clear for these three ids.
        view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llPhoto, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls exactly the fields assigned in bind so the target no longer references its views. The
     * click listeners remain on the views themselves and are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.stvTitle = null;
        target.stvCategory = null;
        target.stvFile = null;
        target.stvGrade = null;
        target.stvViewState = null;
        target.stvTop = null;
        target.stvStudentComment = null;
        target.stvPublish = null;
        target.llContent = null;
        target.imgPhoto = null;
        target.stvAttach = null;
        target.stvSchool = null;
        target.stvRelativeCategory = null;
        target.stvPublisher = null;
        target.stvSync = null;
        target.llSync = null;
        target.stvPublishTime = null;
    }
}
