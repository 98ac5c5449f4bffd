/*
 * Connects the PDF viewer screen to its layout. bind looks up the viewer, the page-number field
 * and the page-count label by id, casts each one and stores it on the target. It then gives the
 * previous, next and go buttons a debouncing click listener that forwards to target.onClick.
 * unbind only clears the three stored fields; the button listeners stay on their views.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletix.aixuebentea.R;

public class BrowsePdfActivity$$ViewBinder<T extends BrowsePdfActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so every id bound here must exist there.
        view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
        target.pdfview = (PDFView) finder.castView(view, R.id.pdfview, "field 'pdfview'");
        view = finder.findRequiredView(source, R.id.etCurrPage, "field 'etCurrPage'");
        target.etCurrPage = (EditText) finder.castView(view, R.id.etCurrPage, "field 'etCurrPage'");
        view = finder.findRequiredView(source, R.id.tvPageCount, "field 'tvPageCount'");
        target.tvPageCount = (TextView) finder.castView(view, R.id.tvPageCount, "field 'tvPageCount'");
        // The three buttons are not stored as fields; each goes straight to the shared onClick,
        // which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.tvPrevPage, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvNextPage, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvGoPage, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.pdfview = null;
        target.etCurrPage = null;
        target.tvPageCount = null;
    }
}
