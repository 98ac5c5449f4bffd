// Stand-in for iText 5 (com.itextpdf.text.Image): a facade that hands the work to OpenPDF's com.lowagie.text.Image.
package com.itextpdf.text;

import java.io.IOException;

/**
 * An image read from a file, to be added to a Document.
 */
public class Image {
    public static final int MIDDLE = com.lowagie.text.Image.MIDDLE;

    private final com.lowagie.text.Image pdfImage;

    private Image(com.lowagie.text.Image pdfImage) {
        this.pdfImage = pdfImage;
    }

    public static Image getInstance(String filename) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(filename));
    }

    /** The OpenPDF image behind this facade. */
    public com.lowagie.text.Image getPdfImage() {
        return pdfImage;
    }

    public float getWidth() {
        return pdfImage.getWidth();
    }

    public float getHeight() {
        return pdfImage.getHeight();
    }

    public void setAlignment(int alignment) {
        pdfImage.setAlignment(alignment);
    }

    public void scalePercent(float percent) {
        pdfImage.scalePercent(percent);
    }
}
