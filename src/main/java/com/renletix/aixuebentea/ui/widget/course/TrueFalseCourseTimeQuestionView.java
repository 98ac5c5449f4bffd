package com.renletix.aixuebentea.ui.widget.course;

import android.widget.LinearLayout;

public class TrueFalseCourseTimeQuestionView extends LinearLayout {
}
