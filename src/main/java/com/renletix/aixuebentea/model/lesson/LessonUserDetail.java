/*
 * Collects four lists of people and groups for a lesson: lesson groups, lesson users, teachers and
 * groups. Each starts as an empty ArrayList that its setter can replace.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonUserDetail implements Serializable {
    /**
     * lessonGroupList and groupList share the Group type. Nothing here relates them or keeps one a
     * subset of the other.
     */
    private List<Group> lessonGroupList = new ArrayList<>();
    /**
     * lessonUserList and teacherList both hold User. Within this class, the list a user is placed
     * in is the only thing that marks the role.
     */
    private List<User> lessonUserList = new ArrayList<>();
    private List<User> teacherList = new ArrayList<>();
    private List<Group> groupList = new ArrayList<>();

    public List<Group> getLessonGroupList() {
        return lessonGroupList;
    }

    public void setLessonGroupList(List<Group> lessonGroupList) {
        this.lessonGroupList = lessonGroupList;
    }

    public List<User> getLessonUserList() {
        return lessonUserList;
    }

    public void setLessonUserList(List<User> lessonUserList) {
        this.lessonUserList = lessonUserList;
    }

    public List<User> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<User> teacherList) {
        this.teacherList = teacherList;
    }

    public List<Group> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<Group> groupList) {
        this.groupList = groupList;
    }
}
