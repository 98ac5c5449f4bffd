package com.renletix.aixuebentea.ui.widget.splash;

import android.widget.FrameLayout;

public class GuideBanner extends FrameLayout {
}
