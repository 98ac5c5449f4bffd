/*
 * Wires the layout of LessonAddCourseActivity to its fields and its click handler. bind looks up
 * each required view by id in source, casts it to the field's type and stores it on the target.
 * For seven ids it attaches a debouncing listener, and every click goes to target.onClick(view),
 * which then switches on the view id. unbind clears the eleven view fields again, but the click
 * listeners stay on the views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonAddCourseActivity$$ViewBinder<T extends LessonAddCourseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is not in the layout, and puts the quoted
        // description in its message. So a renamed or removed view fails here at bind time rather
        // than showing up later as a null field.
        target.stvTitle = finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'"), R.id.stvTitle, "field 'stvTitle'");
        target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
        target.tfFile = finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
        target.etRecommendStudyTime = finder.castView((View) finder.findRequiredView(source, R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'"), R.id.etRecommendStudyTime, "field 'etRecommendStudyTime'");
        // A view that is both a field and a click target is looked up once into a local. The same
        // instance is then cast into the field and given the listener.
        View stvStudyRequirement = (View) finder.findRequiredView(source, R.id.stvStudyRequirement, "field 'stvStudyRequirement' and method 'onClick'");
        target.stvStudyRequirement = finder.castView(stvStudyRequirement, R.id.stvStudyRequirement, "field 'stvStudyRequirement'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not open two pickers or dialogs.
        stvStudyRequirement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.stvDisableDownloadFinish = finder.castView((View) finder.findRequiredView(source, R.id.stvDisableDownloadFinish, "field 'stvDisableDownloadFinish'"), R.id.stvDisableDownloadFinish, "field 'stvDisableDownloadFinish'");
        View stvLessonTime = (View) finder.findRequiredView(source, R.id.stvLessonTime, "field 'stvLessonTime' and method 'onClick'");
        target.stvLessonTime = finder.castView(stvLessonTime, R.id.stvLessonTime, "field 'stvLessonTime'");
        stvLessonTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View stvStartTime = (View) finder.findRequiredView(source, R.id.stvStartTime, "field 'stvStartTime' and method 'onClick'");
        target.stvStartTime = finder.castView(stvStartTime, R.id.stvStartTime, "field 'stvStartTime'");
        stvStartTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View stvEndTime = (View) finder.findRequiredView(source, R.id.stvEndTime, "field 'stvEndTime' and method 'onClick'");
        target.stvEndTime = finder.castView(stvEndTime, R.id.stvEndTime, "field 'stvEndTime'");
        stvEndTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // After llTime and llMultiple, the views llSave, stvContent and stvCourse get only a
        // listener and no field; the activity reaches them only through onClick.
        target.llTime = finder.castView((View) finder.findRequiredView(source, R.id.llTime, "field 'llTime'"), R.id.llTime, "field 'llTime'");
        target.llMultiple = finder.castView((View) finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'"), R.id.llMultiple, "field 'llMultiple'");
        ((View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.stvContent, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.stvCourse, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Once the fields are nulled, any later access to them sees null. The anonymous listeners
     * still capture the target until their views are released.
     */
    @Override
    public void unbind(T target) {
        target.stvTitle = null;
        target.llContent = null;
        target.tfFile = null;
        target.etRecommendStudyTime = null;
        target.stvStudyRequirement = null;
        target.stvDisableDownloadFinish = null;
        target.stvLessonTime = null;
        target.stvStartTime = null;
        target.stvEndTime = null;
        target.llTime = null;
        target.llMultiple = null;
    }
}
