/*
 * Binds the score screen's views onto an OpenClassScoreActivity and clears them again. bind looks
 * up each view by id in source, casts it into the matching target field, and sends clicks on the
 * picture button and on the save area to target.onClick. unbind nulls the same fields so the
 * activity no longer holds them. bind must run before the activity touches any of these fields.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class OpenClassScoreActivity$$ViewBinder<T extends OpenClassScoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, so a layout missing any of
        // these ids stops binding instead of leaving a null field.
        target.listview = (ListView) finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (StatefulLayout) finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.mletDescription = (MultiLineEditText) finder.castView(finder.findRequiredView(source, R.id.mletDescription, "field 'mletDescription'"), R.id.mletDescription, "field 'mletDescription'");
        target.tfReplyFile = (TagFlowLayout) finder.castView(finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfReplyFile'"), R.id.tfReplyFile, "field 'tfReplyFile'");
        View view;
        view = finder.findRequiredView(source, R.id.tvPicture, "field 'tvPicture' and method 'onClick'");
        target.tvPicture = (TextView) finder.castView(view, R.id.tvPicture, "field 'tvPicture'");
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap is less likely to open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llReplyFile = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'"), R.id.llReplyFile, "field 'llReplyFile'");
        // llSave has no field. Only its click is wired, and it goes to the same onClick, which
        // tells the two views apart by id.
        view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // llSave is not cleared here because no field holds it.
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.mletDescription = null;
        target.tfReplyFile = null;
        target.tvPicture = null;
        target.llReplyFile = null;
    }
}
