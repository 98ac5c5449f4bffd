/*
 * Fills the activity's annotated view fields from a layout source and sends clicks on the
 * previous, next and tag views to the activity's single onClick method. bind looks up each id as a
 * required view and casts it to the field's type. It registers a debouncing click listener only
 * for the three views that also have a click method. unbind nulls the same eleven fields
 * afterwards, so the activity holds no view references once it is unbound.
 */
package com.renletix.aixuebentea.ui.lesson.subgroup;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * The type bound T extends the activity, so this binder also accepts subclasses of it.
 */
public class LessonQuestionSubGroupDetailActivity$$ViewBinder<T extends LessonQuestionSubGroupDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a description that names the field, and for the three clickable views
     * also the method, so a missing or mistyped id is reported by the name it belongs to.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
        // A local is reused for the three views that need both a field assignment and a listener,
        // because the listener is set on the found view after the cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClick'");
        target.tvPre = (TextView) finder.castView(view, R.id.tvPre, "field 'tvPre'");
        // The listener is debounced, so a second rapid tap does not trigger another navigation or
        // tag request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three listeners forward to the same onClick, which tells the views apart by
                // their id.
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
        target.tvNext = (TextView) finder.castView(view, R.id.tvNext, "field 'tvNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.tvQuestionContent = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.tvQuestionContent, "field 'tvQuestionContent'"), R.id.tvQuestionContent, "field 'tvQuestionContent'");
        target.listView = (XUIWrapContentListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.tvTag, "field 'tvTag' and method 'onClick'");
        target.tvTag = (TextView) finder.castView(view, R.id.tvTag, "field 'tvTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.imgTag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'"), R.id.imgTag, "field 'imgTag'");
    }

    /**
     * Only the fields are cleared here; the listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvType = null;
        target.tvPre = null;
        target.tvNext = null;
        target.tvNumber = null;
        target.tvQuestionContent = null;
        target.listView = null;
        target.mLlStateful = null;
        target.refreshLayout = null;
        target.tvTag = null;
        target.imgTag = null;
    }
}
