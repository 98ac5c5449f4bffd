/*
 * Connects the question container field of the question detail screen to its layout view on bind
 * and sets it back to null on unbind. A missing or wrongly typed view fails at bind.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class CourseTimeQuestionActivity$$ViewBinder<T extends CourseTimeQuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.llQuestion = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'"), R.id.llQuestion, "field 'llQuestion'");
    }

    @Override
    public void unbind(T target) {

        target.llQuestion = null;
    }
}
