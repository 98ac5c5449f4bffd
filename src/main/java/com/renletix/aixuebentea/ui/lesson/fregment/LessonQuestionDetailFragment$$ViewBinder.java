/*
 * Connects LessonQuestionDetailFragment's view fields to the views with the matching ids in the
 * inflated layout. It also routes clicks on the previous and next buttons to the fragment's
 * onClick. bind must run before the fragment touches any of these fields. unbind clears them all,
 * so the fragment stops holding the old views.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class LessonQuestionDetailFragment$$ViewBinder<T extends LessonQuestionDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent, so every id
        // listed here must exist in the fragment's layout. castView then converts the view to the
        // field's declared type.
        target.userName = finder.castView(finder.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'");
        View view;
        // The view is kept in a local so the same instance can both be assigned to the field and
        // be given a click listener.
        view = finder.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClick'");
        target.tvPre = finder.castView(view, R.id.tvPre, "field 'tvPre'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
        // double tap is handled as one move.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
        target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the old view hierarchy be released. The fields must not
        // be used again until bind runs.
        target.userName = null;
        target.tvPre = null;
        target.tvNext = null;
        target.tvNumber = null;
        target.listView = null;
        target.mLlStateful = null;
        target.refreshLayout = null;
    }
}
