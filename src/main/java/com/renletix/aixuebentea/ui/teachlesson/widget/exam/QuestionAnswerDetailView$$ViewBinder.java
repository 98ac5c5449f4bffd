/*
 * Binds the twelve views that QuestionAnswerDetailView needs, matching each resource id to its
 * protected field and casting it to that field's type. bind looks up every view as required, so a
 * layout that lacks any of these ids fails at bind time instead of leaving a null field. unbind
 * clears the same twelve fields so the target no longer holds on to its views.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebentea.R;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * The generic bound lets one binder serve QuestionAnswerDetailView and any subclass of it, because
 * the fields it assigns are protected members of that class.
 */
public class QuestionAnswerDetailView$$ViewBinder<T extends QuestionAnswerDetailView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Only the cast result is stored on the target.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        
        view = (View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = (LinearLayout) finder.castView(view, R.id.llContent, "field 'llContent'");
        
        view = (View) finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
        target.imgContent = (SubsamplingScaleImageView) finder.castView(view, R.id.imgContent, "field 'imgContent'");

        view = (View) finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'");
        target.llContentFile = (LinearLayout) finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
        
        view = (View) finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'");
        target.imgContentFile = (ImageView) finder.castView(view, R.id.imgContentFile, "field 'imgContentFile'");

        view = (View) finder.findRequiredView(source, R.id.llResult, "field 'llResult'");
        target.llResult = (LinearLayout) finder.castView(view, R.id.llResult, "field 'llResult'");

        view = (View) finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
        target.tvResult = (TextView) finder.castView(view, R.id.tvResult, "field 'tvResult'");
        
        // The answer formula view must be a JLatexMathView, because setAnswer passes it to
        // JLatexMathViewUtil.setLatex.
        view = (View) finder.findRequiredView(source, R.id.latexResult, "field 'latexResult'");
        target.latexResult = (JLatexMathView) finder.castView(view, R.id.latexResult, "field 'latexResult'");
        
        view = (View) finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'");
        target.llResultFile = (LinearLayout) finder.castView(view, R.id.llResultFile, "field 'llResultFile'"); 
        
        view = (View) finder.findRequiredView(source, R.id.llAttachFile, "field 'llAttachFile'");
        target.llAttachFile = (LinearLayout) finder.castView(view, R.id.llAttachFile, "field 'llAttachFile'"); 
        
        view = (View) finder.findRequiredView(source, R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
        target.llAttachFileHeader = (LinearLayout) finder.castView(view, R.id.llAttachFileHeader, "field 'llAttachFileHeader'"); 
        
        view = (View) finder.findRequiredView(source, R.id.llAttachFileContent, "field 'llAttachFileContent'");
        target.llAttachFileContent = (LinearLayout) finder.castView(view, R.id.llAttachFileContent, "field 'llAttachFileContent'");         
    }

    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.llContent = null;
        target.imgContent = null;
        target.llContentFile = null;
        target.imgContentFile = null;
        target.llResult = null;
        target.tvResult = null;
        target.latexResult = null;
        target.llResultFile = null;
        target.llAttachFile = null;
        target.llAttachFileHeader = null;
        target.llAttachFileContent = null;        
    }
}
