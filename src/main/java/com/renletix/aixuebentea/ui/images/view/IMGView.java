package com.renletix.aixuebentea.ui.images.view;

import android.widget.FrameLayout;

public class IMGView extends FrameLayout {
}
