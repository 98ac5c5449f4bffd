/*
 * Holds one timetable entry's code, name and start-end time text together with a list of
 * ClassLesson items.
 */
package com.renletix.aixuebentea.model.timetable;

import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Timetable implements Serializable {
    private String code;
    private String name;
    /**
     * One string covers both ends of the range; nothing here splits or validates it.
     */
    private String startEndTime;
    /**
     * Starts empty and is returned live, so lessons added through the getter are kept;
     * setTimeTableList replaces the reference without copying.
     */
    private List<ClassLesson> timeTableList = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartEndTime() {
        return startEndTime;
    }

    public void setStartEndTime(String startEndTime) {
        this.startEndTime = startEndTime;
    }

    public List<ClassLesson> getTimeTableList() {
        return timeTableList;
    }

    public void setTimeTableList(List<ClassLesson> timeTableList) {
        this.timeTableList = timeTableList;
    }
}
