package com.renletix.aixuebentea.ui.widget.image;

import android.widget.FrameLayout;

public class CustomImageView extends FrameLayout {
}
