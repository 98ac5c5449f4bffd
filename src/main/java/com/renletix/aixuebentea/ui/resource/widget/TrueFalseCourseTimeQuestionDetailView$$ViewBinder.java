/*
 * Binds the detail view's list, content text and picture fields to views in its layout, after the
 * parent binder's shared fields. Each lookup is required, so a missing id fails at bind time. No
 * click handlers are wired here, and unbind clears these three fields after the parent clears its
 * own.
 */
package com.renletix.aixuebentea.ui.resource.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class TrueFalseCourseTimeQuestionDetailView$$ViewBinder<T extends TrueFalseCourseTimeQuestionDetailView> extends CourseTimeQuestionDetailView$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
        target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
    }

    @Override
    public void unbind(T target) {
        // The parent clears its own fields first, then the three fields set in bind are nulled so
        // the view can be released.
        super.unbind(target);
        target.listView = null;
        target.tvContent = null;
        target.ivPicture = null;
    }
}
