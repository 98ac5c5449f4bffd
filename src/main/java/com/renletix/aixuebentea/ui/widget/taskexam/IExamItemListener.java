/*
 * Callbacks an ExamItemView raises when its attach or cancel button is clicked.
 */
package com.renletix.aixuebentea.ui.widget.taskexam;

public interface IExamItemListener {
    void onAttachClick(ExamItemView examItemView);
    void onRemoveItem(ExamItemView examItemView);
}
