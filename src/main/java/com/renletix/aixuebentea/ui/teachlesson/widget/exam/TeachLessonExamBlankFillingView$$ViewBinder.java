/*
 * Connects the fields of a blank-filling question view to the views of its inflated layout, and
 * later lets them go. bind looks up each id in the source and stores the view, cast to the field's
 * type, on the target. unbind clears the same fields. bind must run after the layout has been
 * inflated into the source. The two methods mirror each other field for field, so adding a bound
 * field means changing both.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeachLessonExamBlankFillingView$$ViewBinder<T extends TeachLessonExamBlankFillingView> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. If an id is absent from the source, the finder fails at once with
     * an error naming the field in the quoted description, instead of leaving a null that would
     * crash later when the view is used.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The cast target is inferred from the field's declared type, so tvNumber becomes a
        // TextView and imgContent becomes the scale image view. The quoted description only
        // appears in error messages for a missing view or a wrong type.
        target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.etResult = finder.castView((View) finder.findRequiredView(source, R.id.etResult, "field 'etResult'"), R.id.etResult, "field 'etResult'");
        target.etResult2 = finder.castView((View) finder.findRequiredView(source, R.id.etResult2, "field 'etResult2'"), R.id.etResult2, "field 'etResult2'");
        target.etResult3 = finder.castView((View) finder.findRequiredView(source, R.id.etResult3, "field 'etResult3'"), R.id.etResult3, "field 'etResult3'");
        target.etResult4 = finder.castView((View) finder.findRequiredView(source, R.id.etResult4, "field 'etResult4'"), R.id.etResult4, "field 'etResult4'");
        target.etResult5 = finder.castView((View) finder.findRequiredView(source, R.id.etResult5, "field 'etResult5'"), R.id.etResult5, "field 'etResult5'");
        target.etResult6 = finder.castView((View) finder.findRequiredView(source, R.id.etResult6, "field 'etResult6'"), R.id.etResult6, "field 'etResult6'");
        target.etResult7 = finder.castView((View) finder.findRequiredView(source, R.id.etResult7, "field 'etResult7'"), R.id.etResult7, "field 'etResult7'");
        target.etResult8 = finder.castView((View) finder.findRequiredView(source, R.id.etResult8, "field 'etResult8'"), R.id.etResult8, "field 'etResult8'");
        target.llEdit = finder.castView((View) finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'"), R.id.llEdit, "field 'llEdit'");
        target.llAnswer = finder.castView((View) finder.findRequiredView(source, R.id.llAnswer, "field 'llAnswer'"), R.id.llAnswer, "field 'llAnswer'");
        target.llAttachFile = finder.castView((View) finder.findRequiredView(source, R.id.llAttachFile, "field 'llAttachFile'"), R.id.llAttachFile, "field 'llAttachFile'");
        target.btnBrowser = finder.castView((View) finder.findRequiredView(source, R.id.btnBrowser, "field 'btnBrowser'"), R.id.btnBrowser, "field 'btnBrowser'");
        target.btnPicture = finder.castView((View) finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture'"), R.id.btnPicture, "field 'btnPicture'");
        target.btnSpeak = finder.castView((View) finder.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak'"), R.id.btnSpeak, "field 'btnSpeak'");
        target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
        target.imgContent = finder.castView((View) finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'"), R.id.imgContent, "field 'imgContent'");
        target.llContentFile = finder.castView((View) finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'"), R.id.llContentFile, "field 'llContentFile'");
        target.imgContentFile = finder.castView((View) finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'"), R.id.imgContentFile, "field 'imgContentFile'");
    }

    /**
     * Nulls every field that bind set, so the target no longer holds references to the layout's
     * views. Any field read after this, for example in a click handler, will be null.
     */
    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.etResult = null;
        target.etResult2 = null;
        target.etResult3 = null;
        target.etResult4 = null;
        target.etResult5 = null;
        target.etResult6 = null;
        target.etResult7 = null;
        target.etResult8 = null;
        target.llEdit = null;
        target.llAnswer = null;
        target.llAttachFile = null;
        target.btnBrowser = null;
        target.btnPicture = null;
        target.btnSpeak = null;
        target.llContent = null;
        target.imgContent = null;
        target.llContentFile = null;
        target.imgContentFile = null;
    }
}
