package com.renletix.aixuebentea.ui.lesson;

import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;

/**
 * A lesson and its items made with the calls the app's own screens post, and students' work posted
 * as the student app posts it (初一(1)班, group 31, holds students 101, 102 and 103).
 */
final class LessonData {
    private LessonData() {
    }

    /** A lesson saved as LessonAddActivity saves it, given to the groups as LessonUserActivity gives it. */
    static Lesson lesson(String name, long... groupIds) {
        Lesson lesson = new Lesson();
        lesson.setName(name);
        lesson.setUseTime(45);
        lesson.setId(TestSupport.save("/lesson/Save", "Id", "0", "Name", name, "subjectCode", "02", "UseTime", "45"));
        StringBuilder form = new StringBuilder("lessonId=" + lesson.getId() + "&IsMultiTime=false&IsPublish=false");
        for (int i = 0; i < groupIds.length; i++) {
            form.append("&GroupId[").append(i).append("]=").append(groupIds[i]);
        }
        if (groupIds.length > 0) {
            TestSupport.post("/lesson/SetLessonGroupWithMultTime", form.toString());
        }
        return lesson;
    }

    /** The call each item type's add screen saves with (LessonActivity.edit: type 0 text … 15 AI marking). */
    private static final String[] SAVES = {"SaveTextContent", "SaveVideoContent", "SaveResourceContent",
            "SaveMindmapContent", "SaveExamContent", "SaveQuestionnaireContent", "SaveDiscussContent", "SavePictureContent",
            "SaveQuestionContent", "SaveHomeworkContent", "SaveTestContent", "SaveGame", "SaveEbookContent", "SaveAiContent",
            "SaveSearchQuestionContent", "SaveAiMarkContent"};

    /** An item saved by its add screen's call, with the screen's other fields. */
    static LessonItem item(Lesson lesson, int type, String name, String... more) {
        String path = "/lesson/" + SAVES[type];
        String[] form = new String[more.length + 8];
        String[] head = {"Id", "0", "LessonId", String.valueOf(lesson.getId()), "ChapterId", "0", "Name", name};
        System.arraycopy(head, 0, form, 0, head.length);
        System.arraycopy(more, 0, form, head.length, more.length);
        LessonItem item = new LessonItem();
        item.setLessonId(lesson.getId());
        item.setItemType(type);
        item.setName(name);
        item.setId(TestSupport.save(path, form));
        return item;
    }

    /** What the student app posts for a student's work on the item (e.g. /lesson/SaveHomeworkFeedback). */
    static void student(String path, LessonItem item, long userId, String... more) {
        String[] form = new String[more.length + 6];
        String[] head = {"lessonId", String.valueOf(item.getLessonId()), "lessonItemId", String.valueOf(item.getId()),
                "userId", String.valueOf(userId)};
        System.arraycopy(head, 0, form, 0, head.length);
        System.arraycopy(more, 0, form, head.length, more.length);
        TestSupport.save(path, form);
    }
}
