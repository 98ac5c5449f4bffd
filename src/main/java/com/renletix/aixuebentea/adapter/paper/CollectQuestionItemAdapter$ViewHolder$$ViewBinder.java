/*
 * Connects each view field of a CollectQuestionItemAdapter.ViewHolder to the matching widget
 * inside a row view, and later releases those references. ButterKnife.bind(this, v) in the
 * holder's constructor leads to bind. For every field, bind looks up the view by its R.id under
 * source, requires it to exist, casts it to the field's type and assigns it. unbind sets those
 * same fields back to null, so the holder no longer references the row's widgets. bind has to run
 * before the adapter touches any holder field, since all of them start out null.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * Generic over the holder type, so T can be ViewHolder or any subclass of it; target is the object
 * whose fields get written.
 */
public class CollectQuestionItemAdapter$ViewHolder$$ViewBinder<T extends CollectQuestionItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * finder decides how source is searched, and here source is the row View passed to
     * ButterKnife.bind. The string given with each lookup names the field in the error raised when
     * the id is missing or the cast fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One reused local holds each found view only until it is cast. The lookup must succeed
        // before castView runs, so a layout lacking any of these ids stops the whole bind instead
        // of leaving a field null.
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.ivQuestionFile, "field 'ivQuestionFile'");
        target.ivQuestionFile = finder.castView(view, R.id.ivQuestionFile, "field 'ivQuestionFile'");
        view = finder.findRequiredView(source, R.id.tvQuestionResult, "field 'tvQuestionResult'");
        target.tvQuestionResult = finder.castView(view, R.id.tvQuestionResult, "field 'tvQuestionResult'");
        view = finder.findRequiredView(source, R.id.ivQuestionResult, "field 'ivQuestionResult'");
        target.ivQuestionResult = finder.castView(view, R.id.ivQuestionResult, "field 'ivQuestionResult'");
        view = finder.findRequiredView(source, R.id.tvQuestionCart, "field 'tvQuestionCart'");
        target.tvQuestionCart = finder.castView(view, R.id.tvQuestionCart, "field 'tvQuestionCart'");
        view = finder.findRequiredView(source, R.id.ivQuestionCart, "field 'ivQuestionCart'");
        target.ivQuestionCart = finder.castView(view, R.id.ivQuestionCart, "field 'ivQuestionCart'");
        view = finder.findRequiredView(source, R.id.tvQuestionType, "field 'tvQuestionType'");
        target.tvQuestionType = finder.castView(view, R.id.tvQuestionType, "field 'tvQuestionType'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tvDiff, "field 'tvDiff'");
        target.tvDiff = finder.castView(view, R.id.tvDiff, "field 'tvDiff'");
        view = finder.findRequiredView(source, R.id.tvContentFile, "field 'tvContentFile'");
        target.tvContentFile = finder.castView(view, R.id.tvContentFile, "field 'tvContentFile'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.tvRightFile, "field 'tvRightFile'");
        target.tvRightFile = finder.castView(view, R.id.tvRightFile, "field 'tvRightFile'");
        view = finder.findRequiredView(source, R.id.tvModifyTime, "field 'tvModifyTime'");
        target.tvModifyTime = finder.castView(view, R.id.tvModifyTime, "field 'tvModifyTime'");
        // The LinearLayout fields start here. castView takes its target type from the assignment,
        // so a widget of another class under one of these ids fails the cast.
        view = finder.findRequiredView(source, R.id.llQuestionResult, "field 'llQuestionResult'");
        target.llQuestionResult = finder.castView(view, R.id.llQuestionResult, "field 'llQuestionResult'");
        view = finder.findRequiredView(source, R.id.llQuestionResultShow, "field 'llQuestionResultShow'");
        target.llQuestionResultShow = finder.castView(view, R.id.llQuestionResultShow, "field 'llQuestionResultShow'");
        view = finder.findRequiredView(source, R.id.llQuestionCart, "field 'llQuestionCart'");
        target.llQuestionCart = finder.castView(view, R.id.llQuestionCart, "field 'llQuestionCart'");
        view = finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'");
        target.llContentFile = finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
        view = finder.findRequiredView(source, R.id.llRightFile, "field 'llRightFile'");
        target.llRightFile = finder.castView(view, R.id.llRightFile, "field 'llRightFile'");
        view = finder.findRequiredView(source, R.id.llCollect, "field 'llCollect'");
        target.llCollect = finder.castView(view, R.id.llCollect, "field 'llCollect'");
        view = finder.findRequiredView(source, R.id.imgCollect, "field 'imgCollect'");
        target.imgCollect = finder.castView(view, R.id.imgCollect, "field 'imgCollect'");
        view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
        target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    }

    /**
     * Clears exactly the fields that bind assigns, in the same order. After this, any use of the
     * holder's views hits null, so call it only once the row is no longer in use.
     */
    @Override public void unbind(T target) {
        target.tvNumber = null;
        target.ivQuestionFile = null;
        target.tvQuestionResult = null;
        target.ivQuestionResult = null;
        target.tvQuestionCart = null;
        target.ivQuestionCart = null;
        target.tvQuestionType = null;
        target.tvCount = null;
        target.tvDiff = null;
        target.tvContentFile = null;
        target.tvRight = null;
        target.tvRightFile = null;
        target.tvModifyTime = null;
        target.llQuestionResult = null;
        target.llQuestionResultShow = null;
        target.llQuestionCart = null;
        target.llContentFile = null;
        target.llRightFile = null;
        target.llCollect = null;
        target.imgCollect = null;
        target.ivMore = null;
    }
}
