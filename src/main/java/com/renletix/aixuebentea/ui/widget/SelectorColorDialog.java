package com.renletix.aixuebentea.ui.widget;

import android.app.Dialog;

public class SelectorColorDialog extends Dialog {
}
