// Stand-in for AndroidPdfViewer (barteksc): the page change callback (com.github.barteksc.pdfviewer.listener.OnPageChangeListener).
package com.github.barteksc.pdfviewer.listener;

/**
 * Told the zero-based page now in view and the document's page count.
 */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
