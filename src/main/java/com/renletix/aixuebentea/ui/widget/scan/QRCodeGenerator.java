/*
 * Turns a text string into a QR code bitmap: ZXing encodes it into a BitMatrix of modules, then
 * each cell is copied into an RGB_565 bitmap as an opaque black or white pixel.
 */
package com.renletix.aixuebentea.ui.widget.scan;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRCodeGenerator {

    public static Bitmap generateQRCode(String contents) {
        QRCodeWriter writer = new QRCodeWriter();
        int width = 512;
        int height = 512;
        Bitmap bitmap = null;
        try {
            BitMatrix matrix = writer.encode(contents, BarcodeFormat.QR_CODE, width, height);
            // The size is read back from the matrix instead of reusing 512, so the bitmap and both
            // loops match what encode returned.
            width = matrix.getWidth();
            height = matrix.getHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    boolean bool = matrix.get(x, y);
                    bitmap.setPixel(x, y, bool ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
        } catch (WriterException e) {
            // On an encoding failure the trace is printed and the method returns null, so callers
            // must handle a null bitmap.
            e.printStackTrace();
        }
        return bitmap;
    }

}
