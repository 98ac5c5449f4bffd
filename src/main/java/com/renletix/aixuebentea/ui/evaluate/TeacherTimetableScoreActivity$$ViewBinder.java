/*
 * Binds the views of the activity's layout to its fields through ButterKnife's finder, and routes
 * taps on three views to the activity's single onClick handler. bind looks up each view by id,
 * casts it to the field's type and stores it on the target, then attaches debouncing click
 * listeners. unbind clears the same fields so the activity no longer holds them. bind must run
 * after the layout is inflated, because every lookup here is required.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TeacherTimetableScoreActivity$$ViewBinder<T extends TeacherTimetableScoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView reports a missing id using the quoted description, so a layout without
        // one of these ids fails at bind time rather than later with a null field.
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.mletDescription = (MultiLineEditText) finder.castView((View) finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'"), R.id.mletDescription, "field 'mletDescription'");
        target.tfReplyFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfReplyFile'"), R.id.tfReplyFile, "field 'tfReplyFile'");
        // One local is reused for the three clickable views, because each listener is attached
        // right after its view is looked up.
        View view;
        // tvPicture is both a bound field and a click source, so its description names the field
        // and the method.
        view = (View) finder.findRequiredView(source, R.id.tvPicture, "field 'tvPicture' and method 'onClick'");
        target.tvPicture = (TextView) finder.castView(view, R.id.tvPicture, "field 'tvPicture'");
        // DebouncingOnClickListener drops rapid repeat taps, and forwards the rest to
        // target.onClick, which picks the action by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llReplyFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'"), R.id.llReplyFile, "field 'llReplyFile'");
        target.stvSend = (SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvSend, "field 'stvSend'"), R.id.stvSend, "field 'stvSend'");
        target.llReplyShow = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llReplyShow, "field 'llReplyShow'"), R.id.llReplyShow, "field 'llReplyShow'");
        target.tvReplyComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvReplyComment, "field 'tvReplyComment'"), R.id.tvReplyComment, "field 'tvReplyComment'");
        target.tvReplyDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvReplyDescribe, "field 'tvReplyDescribe'"), R.id.tvReplyDescribe, "field 'tvReplyDescribe'");
        target.tvReadTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvReadTime, "field 'tvReadTime'"), R.id.tvReadTime, "field 'tvReadTime'");
        // llSave and tvCount only get listeners and no field, so unbind has nothing of theirs to
        // clear.
        view = (View) finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvCount, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the twelve fields set in bind; the click listeners stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.mletDescription = null;
        target.tfReplyFile = null;
        target.tvPicture = null;
        target.llReplyFile = null;
        target.stvSend = null;
        target.llReplyShow = null;
        target.tvReplyComment = null;
        target.tvReplyDescribe = null;
        target.tvReadTime = null;
    }
}
