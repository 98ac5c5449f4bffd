/*
 * Binds the detail screen's nine layout views into the matching fields of an
 * AudioTaskDetailActivity and clears them again on unbind. Each id is looked up in source through
 * the finder and cast to the field's widget type. ButterKnife fails with the quoted description if
 * a view is absent or of another type. Unlike the add screen's binder, this one attaches no click
 * listeners, so the screen only displays data.
 */
package com.renletix.aixuebentea.ui.audiotask;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class AudioTaskDetailActivity$$ViewBinder<T extends AudioTaskDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.stvTitle =(SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvTitle, "field \'stvTitle\'"), R.id.stvTitle, "field \'stvTitle\'");
        target.stvContent =(SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvContent, "field \'stvContent\'"), R.id.stvContent, "field \'stvContent\'");
        target.stvSendDate =(SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvSendDate, "field \'stvSendDate\'"), R.id.stvSendDate, "field \'stvSendDate\'");
        target.stvMode =(SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvMode, "field \'stvMode\'"), R.id.stvMode, "field \'stvMode\'");
        target.stvCount =(SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvCount, "field \'stvCount\'"), R.id.stvCount, "field \'stvCount\'");
        target.stvOrder =(SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvOrder, "field \'stvOrder\'"), R.id.stvOrder, "field \'stvOrder\'");
        // stvClass is bound as a field here because the detail screen writes its text, while the
        // add screen only listens for its clicks.
        target.stvClass =(SuperTextView) finder.castView((View) finder.findRequiredView(source, R.id.stvClass, "field \'stvClass\'"), R.id.stvClass, "field \'stvClass\'");
        target.ftlClass =(FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlClass, "field \'ftlClass\'"), R.id.ftlClass, "field \'ftlClass\'");
        target.listView =(XUIWrapContentListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field \'listView\'"), R.id.listView, "field \'listView\'");
    }

    /**
     * Nulls all nine fields bound above; the views themselves are left unchanged.
     */
    public void unbind(T target) {
        target.stvTitle = null;
        target.stvContent = null;
        target.stvSendDate = null;
        target.stvMode = null;
        target.stvCount = null;
        target.stvOrder = null;
        target.stvClass = null;
        target.ftlClass = null;
        target.listView = null;
    }
}
