package com.renletix.aixuebentea.ui.widget.image.crop;

import android.widget.ImageView;

public class CropImageView extends ImageView {
}
