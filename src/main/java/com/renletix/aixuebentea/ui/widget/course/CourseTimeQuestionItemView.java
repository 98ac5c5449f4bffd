/*
 * Base row for course-time questions. It keeps the Context that subclasses use for inflation and
 * image loading, and returns null from getCourseTimeQuestion and getResult unless a subclass
 * overrides them, which the detail views here do not.
 */
package com.renletix.aixuebentea.ui.widget.course;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;

public class CourseTimeQuestionItemView extends RelativeLayout {

    protected Context context;

    public CourseTimeQuestionItemView(Context context) {
        this(context, null);
    }

    public CourseTimeQuestionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public CourseTimeQuestion getCourseTimeQuestion() {
        return null;
    }

    public String getResult() {
        return null;
    }
}
