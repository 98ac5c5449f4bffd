/*
 * Accepts an edit only if the whole resulting text is a whole number inside the range. It returns
 * null to keep the edit and an empty string to drop it.
 */
package com.renletix.aixuebentea.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only input that keeps the box's number between min and max (both included).
 */
public class InputFilterMinMax implements InputFilter {
    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the text as it would read after the edit. With range 1 to 10 and "1" in the
        // box, typing "5" gives "15", which is out of range, so the key is dropped. Typing "0"
        // gives "10", which is kept.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length()).toString();
        // Clearing the box is always allowed.
        if (result.isEmpty()) {
            return null;
        }
        try {
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input)) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a whole number: refused below
        }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // The bounds may come in either order: (1, 10) and (10, 1) both accept 5.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
