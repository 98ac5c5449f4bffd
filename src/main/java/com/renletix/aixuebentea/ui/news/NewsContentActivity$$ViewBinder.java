/*
 * Wires NewsContentActivity's views: imgAdd and listView are looked up and cast into its fields.
 * Both imgAdd and llSave get click listeners that forward to the activity's onClick.
 */
package com.renletix.aixuebentea.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class NewsContentActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.news.NewsContentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClick'");
        target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'");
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
        // llSave has a listener but no field, so unbind clears only the two fields.
        target.imgAdd = null;
        target.listView = null;
    }
}
