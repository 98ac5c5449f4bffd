/*
 * Fills a list row's view holder from its inflated layout and clears it again. bind looks up
 * twelve views by resource id and stores each in the matching holder field. unbind sets those same
 * twelve fields back to null.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * ButterKnife uses this binder for PaperListAdapter.ViewHolder when the holder calls
 * ButterKnife.bind. The generic bound lets it write the holder's package-private fields directly.
 */
public class PaperListAdapter$ViewHolder$$ViewBinder<T extends PaperListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is found with findRequiredView, which fails with the given field description if
     * the id is missing from the row. It is then passed through castView to get the field's
     * declared type, TextView or LinearLayout. The source is the inflated row passed to
     * ButterKnife.bind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view variable is reused for each lookup. Only the casted result is kept, in
        // the holder field.
        view = finder.findRequiredView(source, R.id.tvHide, "field 'tvHide'");
        target.tvHide = finder.castView(view, R.id.tvHide, "field 'tvHide'");
        view = finder.findRequiredView(source, R.id.paperName, "field 'paperName'");
        target.paperName = finder.castView(view, R.id.paperName, "field 'paperName'");
        view = finder.findRequiredView(source, R.id.paperQuestion, "field 'paperQuestion'");
        target.paperQuestion = finder.castView(view, R.id.paperQuestion, "field 'paperQuestion'");
        view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
        target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
        view = finder.findRequiredView(source, R.id.groupUser, "field 'groupUser'");
        target.groupUser = finder.castView(view, R.id.groupUser, "field 'groupUser'");
        view = finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'");
        target.llOperate = finder.castView(view, R.id.llOperate, "field 'llOperate'");
        view = finder.findRequiredView(source, R.id.llMark, "field 'llMark'");
        target.llMark = finder.castView(view, R.id.llMark, "field 'llMark'");
        view = finder.findRequiredView(source, R.id.llCount, "field 'llCount'");
        target.llCount = finder.castView(view, R.id.llCount, "field 'llCount'");
        view = finder.findRequiredView(source, R.id.tvMarkCount, "field 'tvMarkCount'");
        target.tvMarkCount = finder.castView(view, R.id.tvMarkCount, "field 'tvMarkCount'");
        view = finder.findRequiredView(source, R.id.tvUnFinishCount, "field 'tvUnFinishCount'");
        target.tvUnFinishCount = finder.castView(view, R.id.tvUnFinishCount, "field 'tvUnFinishCount'");
        view = finder.findRequiredView(source, R.id.llMarkCount, "field 'llMarkCount'");
        target.llMarkCount = finder.castView(view, R.id.llMarkCount, "field 'llMarkCount'");
        view = finder.findRequiredView(source, R.id.llUnFinishCount, "field 'llUnFinishCount'");
        target.llUnFinishCount = finder.castView(view, R.id.llUnFinishCount, "field 'llUnFinishCount'");
    }

    /**
     * Nulls exactly the twelve fields that bind set, so the holder stops referencing the row's
     * views.
     */
    @Override
    public void unbind(T target) {
        target.tvHide = null;
        target.paperName = null;
        target.paperQuestion = null;
        target.endTime = null;
        target.groupUser = null;
        target.llOperate = null;
        target.llMark = null;
        target.llCount = null;
        target.tvMarkCount = null;
        target.tvUnFinishCount = null;
        target.llMarkCount = null;
        target.llUnFinishCount = null;
    }
}
