// Stand-in for AndroidPdfViewer (barteksc): the first-render callback (com.github.barteksc.pdfviewer.listener.OnRenderListener).
package com.github.barteksc.pdfviewer.listener;

/**
 * Told once a loaded document has been laid out and its first pages drawn: the page count and the
 * size in pixels of the first page as shown.
 */
public interface OnRenderListener {

    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
