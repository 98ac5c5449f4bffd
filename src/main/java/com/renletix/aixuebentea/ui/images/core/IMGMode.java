package com.renletix.aixuebentea.ui.images.core;

/**
 * What a touch on the image editor does: nothing, draw, mosaic or crop.
 */
public enum IMGMode {
    NONE,
    DOODLE,
    MOSAIC,
    CLIP
}
