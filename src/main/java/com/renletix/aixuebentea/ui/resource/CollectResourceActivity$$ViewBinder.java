/*
 * Connects the collected-resources screen to its layout. bind looks up each view by id and stores
 * the folder row, search field, tab container and the two tag labels on the target. It attaches a
 * debouncing listener that forwards to target.onClick on the folder row, the question tag, the
 * home icon and the back icon. unbind clears the five stored fields but leaves the listeners in
 * place.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class CollectResourceActivity$$ViewBinder<T extends CollectResourceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The folder row is both a field and a click target, so one lookup feeds both the cast and
        // the listener.
        view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
        target.stvFolder = (SuperTextView) finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The layout id etSerarch is bound to the field etSearch; the id must match the layout,
        // not the field name.
        view = finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.etSerarch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
        target.llTab = (LinearLayout) finder.castView(view, R.id.llTab, "field 'llTab'");
        view = finder.findRequiredView(source, R.id.tvTagResource, "field 'tvTagResource'");
        target.tvTagResource = (TextView) finder.castView(view, R.id.tvTagResource, "field 'tvTagResource'");
        view = finder.findRequiredView(source, R.id.tvTagQuestion, "field 'tvTagQuestion' and method 'onClick'");
        target.tvTagQuestion = (TextView) finder.castView(view, R.id.tvTagQuestion, "field 'tvTagQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The home and back icons are only click targets, so no field is stored for them.
        view = finder.findRequiredView(source, R.id.ivHome, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.stvFolder = null;
        target.etSearch = null;
        target.llTab = null;
        target.tvTagResource = null;
        target.tvTagQuestion = null;
    }
}
