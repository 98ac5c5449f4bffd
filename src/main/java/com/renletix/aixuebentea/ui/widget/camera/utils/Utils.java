package com.renletix.aixuebentea.ui.widget.camera.utils;

public class Utils {
}
