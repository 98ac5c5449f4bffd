package com.renletix.aixuebentea.ui.widget.popup;

import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {
}
