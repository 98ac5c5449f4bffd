package com.renletix.aixuebentea.ui.images.core.util;

public class IMGUtils {
}
