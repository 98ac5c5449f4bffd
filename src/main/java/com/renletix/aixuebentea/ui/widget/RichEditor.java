package com.renletix.aixuebentea.ui.widget;

import android.webkit.WebView;

public class RichEditor extends WebView {
}
