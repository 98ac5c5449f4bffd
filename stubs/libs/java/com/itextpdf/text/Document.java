// Stand-in for iText 5 (com.itextpdf.text.Document): a facade that hands the work to OpenPDF's com.lowagie.text.Document.
package com.itextpdf.text;

/**
 * A PDF document being written: open it after a PdfWriter is attached, add images, close it.
 */
public class Document {
    final com.lowagie.text.Document pdfDocument = new com.lowagie.text.Document();

    /** The OpenPDF document behind this facade. */
    public com.lowagie.text.Document getPdfDocument() {
        return pdfDocument;
    }

    public void open() {
        pdfDocument.open();
    }

    public boolean add(Image image) {
        return pdfDocument.add(image.getPdfImage());
    }

    public boolean isOpen() {
        return pdfDocument.isOpen();
    }

    public void close() {
        pdfDocument.close();
    }
}
