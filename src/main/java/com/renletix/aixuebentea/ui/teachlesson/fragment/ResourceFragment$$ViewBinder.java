/*
 * Connects ResourceFragment to its layout through ButterKnife. bind looks up seven views by
 * resource id, casts each one to its field's type and stores it in the fragment. It also routes
 * the three page-navigation buttons to the fragment's onClick, and unbind clears the seven fields
 * again. The fragment reads these fields in initView and onClick, so bind has to run before either
 * is used.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletix.aixuebentea.R;

public class ResourceFragment$$ViewBinder<T extends  ResourceFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is a required one, so a layout that lacks one of these ids fails here instead of
     * leaving a null field. The quoted string names the field or method for that error.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.pdfview = (PDFView)finder.castView((View)finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'"), R.id.pdfview, "field 'pdfview'");
        target.llFile = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llFile, "field 'llFile'"), R.id.llFile, "field 'llFile'");
        target.ivImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'"), R.id.ivImg, "field 'ivImg'");
        target.ivFile = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivFile, "field 'ivFile'"), R.id.ivFile, "field 'ivFile'");
        target.llPdf = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llPdf, "field 'llPdf'"), R.id.llPdf, "field 'llPdf'");
        target.etCurrPage = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.etCurrPage, "field 'etCurrPage'"), R.id.etCurrPage, "field 'etCurrPage'");
        target.tvPageCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvPageCount, "field 'tvPageCount'"), R.id.tvPageCount, "field 'tvPageCount'");
        ((View)finder.findRequiredView(source, R.id.tvPrevPage, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View)finder.findRequiredView(source, R.id.tvNextPage, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View)finder.findRequiredView(source, R.id.tvGoPage, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the view fields are set to null here. The click listeners that bind attached stay on
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.pdfview = null;
        target.llFile = null;
        target.ivImg = null;
        target.ivFile = null;
        target.llPdf = null;
        target.etCurrPage = null;
        target.tvPageCount = null;
    }
}
