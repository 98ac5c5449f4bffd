package com.renletix.aixuebentea.ui.widget.question;

import android.widget.LinearLayout;

public class AttachFileView extends LinearLayout {
}
