package com.renletix.aixuebentea.ui.images.core.file;

public class IMGAssetFileDecoder extends IMGDecoder {
}
