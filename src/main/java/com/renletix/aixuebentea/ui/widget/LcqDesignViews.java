package com.renletix.aixuebentea.ui.widget;

import android.view.View;

public class LcqDesignViews extends View {
}
