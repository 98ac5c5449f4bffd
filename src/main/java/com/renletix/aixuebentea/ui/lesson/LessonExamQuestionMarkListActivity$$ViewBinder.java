/*
 * Binds the four views of the question-mark list layout into the activity's fields, then clears
 * them again. bind looks up each id as a required view and casts it to the field's declared type.
 * unbind nulls the same fields so the activity stops referencing its views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LessonExamQuestionMarkListActivity$$ViewBinder<T extends LessonExamQuestionMarkListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description given to both the lookup and the cast is what ButterKnife reports
        // when the id is missing or the view has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = (View) finder.findRequiredView(source, R.id.hsv_container, "field 'hsvContainer'");
        target.hsvContainer = (LinearLayout) finder.castView(view, R.id.hsv_container, "field 'hsvContainer'");
        view = (View) finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
        target.hsv = (HorizontalScrollView) finder.castView(view, R.id.hsv, "field 'hsv'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is cleared here, one to one.
        target.listView = null;
        target.mLlStateful = null;
        target.hsvContainer = null;
        target.hsv = null;
    }
}
