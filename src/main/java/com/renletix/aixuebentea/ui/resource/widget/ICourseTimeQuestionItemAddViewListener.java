/*
 * Callback an add view uses to ask its host to pick an image for the given question.
 */
package com.renletix.aixuebentea.ui.resource.widget;

import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;

public interface ICourseTimeQuestionItemAddViewListener {
    void onChooseImage(CourseTimeQuestion question);
}
