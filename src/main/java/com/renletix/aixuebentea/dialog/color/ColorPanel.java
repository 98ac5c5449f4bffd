/*
 * A Serializable holder of one int colour, set by the constructor and replaceable through
 * setColor.
 */
package com.renletix.aixuebentea.dialog.color;

import java.io.Serializable;

/**
 * One colour swatch offered by ChooseColorDialog.
 */
public class ColorPanel implements Serializable {
    private int color;

    public ColorPanel(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
