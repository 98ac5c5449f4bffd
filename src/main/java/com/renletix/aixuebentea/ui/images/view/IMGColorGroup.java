package com.renletix.aixuebentea.ui.images.view;

import android.widget.RadioGroup;

public class IMGColorGroup extends RadioGroup {
}
