/*
 * Binds the activity's layout views to its fields and routes clicks on three of them to its click
 * handler, then clears those fields on unbind. bind looks up each id with ButterKnife's
 * findRequiredView, casts the view to the field's type and assigns it. For tvPre, tvNext and tvTag
 * it also attaches a DebouncingOnClickListener that forwards to target.onClick. unbind sets the
 * eleven fields that bind assigned back to null and leaves the listeners on the views.
 */
package com.renletix.aixuebentea.ui.lesson;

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

public class LessonDiscussUserDetailActivity$$ViewBinder<T extends LessonDiscussUserDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
        // The view is held in a local so the same instance gets both the field assignment and the
        // click listener.
        View view1 = (View) finder.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClick'");
        target.tvPre = (TextView) finder.castView(view1, R.id.tvPre, "field 'tvPre'");
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap cannot move the
        // question index twice before the first click is handled.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
        target.tvNext = (TextView) finder.castView(view2, R.id.tvNext, "field 'tvNext'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.tvQuestionContent = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.tvQuestionContent, "field 'tvQuestionContent'"), R.id.tvQuestionContent, "field 'tvQuestionContent'");
        // The list view type comes from the xuexiang XUI widget library, and the cast fails if the
        // layout declares a different class under this id.
        target.listView = (XUIWrapContentListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        View view3 = (View) finder.findRequiredView(source, R.id.tvTag, "field 'tvTag' and method 'onClick'");
        target.tvTag = (TextView) finder.castView(view3, R.id.tvTag, "field 'tvTag'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgTag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'"), R.id.imgTag, "field 'imgTag'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views; nothing here removes
        // the click listeners.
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
