/*
 * Base for the read-only question views. It keeps the context, which subclasses use to load images
 * and open files. It also declares tvNumber, which stays null until a subclass inflates its layout
 * and binds it.
 */
package com.renletix.aixuebentea.ui.resource.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;

public class CourseTimeQuestionDetailView extends RelativeLayout {
    protected Context context;

    @Bind(R.id.tvNumber)
    protected TextView tvNumber;

    public CourseTimeQuestionDetailView(Context context) {
        this(context, null);
    }

    public CourseTimeQuestionDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        this.context = context;
    }
}
