package com.renletix.aixuebentea.ui.images;

import android.app.Activity;

public class IMGEditBaseActivity extends Activity {
}
