/*
 * Wires the lesson AI detail activity to its layout, one view at a time. Bind looks up thirteen
 * views by id in a source and stores them in the target's fields. It also attaches debounced click
 * listeners to three views, all of which forward to the target's single onClick method. Unbind
 * clears those same thirteen fields so the activity no longer holds the views, but it leaves the
 * click listeners on the views.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LessonAiDetailActivity$$ViewBinder<T extends LessonAiDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup; each castView then converts it to the declared type
        // of the matching field.
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field \'tvName\'");
        target.tvName = finder.castView(view, R.id.tvName, "field \'tvName\'");
        view = finder.findRequiredView(source, R.id.tvType, "field \'tvType\'");
        target.tvType = finder.castView(view, R.id.tvType, "field \'tvType\'");
        view = finder.findRequiredView(source, R.id.llCount, "field \'llCount\'");
        target.llCount = finder.castView(view, R.id.llCount, "field \'llCount\'");
        view = finder.findRequiredView(source, R.id.llContent, "field \'llContent\'");
        target.llContent = finder.castView(view, R.id.llContent, "field \'llContent\'");
        view = finder.findRequiredView(source, R.id.tvFinishCount, "field \'tvFinishCount\'");
        target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field \'tvFinishCount\'");
        view = finder.findRequiredView(source, R.id.tvNotFinishCount, "field \'tvNotFinishCount\'");
        target.tvNotFinishCount = finder.castView(view, R.id.tvNotFinishCount, "field \'tvNotFinishCount\'");
        // The description names both the field and the click method because this one view is
        // stored and also made clickable.
        view = finder.findRequiredView(source, R.id.tvSendMsg, "field \'tvSendMsg\' and method \'onClick\'");
        target.tvSendMsg = finder.castView(view, R.id.tvSendMsg, "field \'tvSendMsg\'");
        // The debouncing listener drops a click that comes too soon after one already being
        // handled, so a double tap cannot send two reminders or open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.refreshLayout, "field \'refreshLayout\'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field \'refreshLayout\'");
        view = finder.findRequiredView(source, R.id.stvCount, "field \'stvCount\'");
        target.stvCount = finder.castView(view, R.id.stvCount, "field \'stvCount\'");
        view = finder.findRequiredView(source, R.id.stvStartTime, "field \'stvStartTime\'");
        target.stvStartTime = finder.castView(view, R.id.stvStartTime, "field \'stvStartTime\'");
        view = finder.findRequiredView(source, R.id.stvEndTime, "field \'stvEndTime\'");
        target.stvEndTime = finder.castView(view, R.id.stvEndTime, "field \'stvEndTime\'");
        view = finder.findRequiredView(source, R.id.hsvGroup, "field \'hsvGroup\'");
        target.hsvGroup = finder.castView(view, R.id.hsvGroup, "field \'hsvGroup\'");
        view = finder.findRequiredView(source, R.id.llGroup, "field \'llGroup\'");
        target.llGroup = finder.castView(view, R.id.llGroup, "field \'llGroup\'");
        // Both llFinish and llNotStudy only get a listener and are not kept in a field, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.llFinish, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llNotStudy, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvType = null;
        target.llCount = null;
        target.llContent = null;
        target.tvFinishCount = null;
        target.tvNotFinishCount = null;
        target.tvSendMsg = null;
        target.refreshLayout = null;
        target.stvCount = null;
        target.stvStartTime = null;
        target.stvEndTime = null;
        target.hsvGroup = null;
        target.llGroup = null;
    }
}
