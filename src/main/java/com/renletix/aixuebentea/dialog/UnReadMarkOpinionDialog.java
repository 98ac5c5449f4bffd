package com.renletix.aixuebentea.dialog;

import android.app.Dialog;

public class UnReadMarkOpinionDialog extends Dialog {
}
