/*
 * Callback that reports which `LessonItem` in the tree was chosen.
 */
package com.renletix.aixuebentea.ui.teachlesson.treeholder;

import com.renletix.aixuebentea.model.lesson.LessonItem;

public interface LessonItemHolderOnClickListener {
    void onClick(LessonItem lessonItem);
}
