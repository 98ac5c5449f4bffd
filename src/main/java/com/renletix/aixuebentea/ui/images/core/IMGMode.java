package com.renletix.aixuebentea.ui.images.core;

public enum IMGMode {
    NONE
}
