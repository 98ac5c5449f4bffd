package com.renletix.aixuebentea.ui.widget;

import android.widget.LinearLayout;

public class CertificateOfMeritView extends LinearLayout {
}
