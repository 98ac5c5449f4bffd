// Stand-in for iText 5 (com.itextpdf.text.pdf.PdfWriter): a facade that hands the work to OpenPDF's com.lowagie.text.pdf.PdfWriter.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

import java.io.OutputStream;

/**
 * Writes what is added to a Document as PDF into a stream.
 */
public class PdfWriter {
    private final com.lowagie.text.pdf.PdfWriter pdfWriter;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter pdfWriter) {
        this.pdfWriter = pdfWriter;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) {
        return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document.getPdfDocument(), os));
    }
}
