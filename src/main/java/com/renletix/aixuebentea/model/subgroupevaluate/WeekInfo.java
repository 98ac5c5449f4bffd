/*
 * Holds the current week number and the list of selectable weeks. nowWeek reads 0 and weekList
 * reads null until set, and both are also public fields that bypass the setters.
 */
package com.renletix.aixuebentea.model.subgroupevaluate;

import com.renletix.aixuebentea.model.SelectListItem;

import java.io.Serializable;
import java.util.List;

public class WeekInfo implements Serializable {
    public int nowWeek;

    public List<SelectListItem> weekList;

    public int getNowWeek() {
        return nowWeek;
    }

    public void setNowWeek(int nowWeek) {
        this.nowWeek = nowWeek;
    }

    public List<SelectListItem> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<SelectListItem> weekList) {
        this.weekList = weekList;
    }
}
