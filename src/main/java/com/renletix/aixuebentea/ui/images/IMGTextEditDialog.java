package com.renletix.aixuebentea.ui.images;

import android.app.Dialog;

public class IMGTextEditDialog extends Dialog {
}
