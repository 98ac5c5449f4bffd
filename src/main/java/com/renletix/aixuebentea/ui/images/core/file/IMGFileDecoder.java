package com.renletix.aixuebentea.ui.images.core.file;

public class IMGFileDecoder extends IMGDecoder {
}
