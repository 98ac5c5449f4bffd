package com.renletix.aixuebentea.ui.images.core.file;

public abstract class IMGDecoder {
}
