/*
 * Serializable value holding a sticker's words and ARGB colour. isEmpty and length both treat a
 * null text as empty.
 */
package com.renletix.aixuebentea.ui.images.core;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A text sticker for the image editor: the words and their colour.
 */
public class IMGText implements Serializable {
    private String text;
    private int color;

    public IMGText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }

    /**
     * A null text gives length 0 instead of throwing.
     */
    public int length() {
        return isEmpty() ? 0 : text.length();
    }
}
