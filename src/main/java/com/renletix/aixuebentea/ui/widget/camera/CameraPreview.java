package com.renletix.aixuebentea.ui.widget.camera;

import android.view.SurfaceView;

public class CameraPreview extends SurfaceView {
}
