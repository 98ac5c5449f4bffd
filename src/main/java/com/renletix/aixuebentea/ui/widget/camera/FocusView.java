package com.renletix.aixuebentea.ui.widget.camera;

import android.view.View;

public class FocusView extends View {
}
