/*
 * Callback for picking an image; item is null when the image is for the question itself.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireItem;

public interface IQuestionnaireItemAddViewListener {
    void onChooseImage(LessonQuestionnaire topic, LessonQuestionnaireItem item);
}
