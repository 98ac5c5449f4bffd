package com.renletix.aixuebentea.dialog;

import android.app.Dialog;

public class TimetableDialog extends Dialog {
}
