/*
 * Carries weekly group scoring data for a class: the week options, and one score block per week in
 * subScoreList, which stays null until set. It also derives a per-week status list on demand from
 * the week options.
 */
package com.renletix.aixuebentea.model.subgroupevaluate;

import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.count.StudentCount;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupScoreClassData implements Serializable {
    public List<SelectListItem> weekDateList = new ArrayList<SelectListItem>();
    public List<GroupSubjectScoreData> subScoreList;

    public List<SelectListItem> getWeekDateList() {
        return weekDateList;
    }

    public void setWeekDateList(List<SelectListItem> weekDateList) {
        this.weekDateList = weekDateList;
    }

    public List<GroupSubjectScoreData> getSubScoreList() {
        return subScoreList;
    }

    public void setSubScoreList(List<GroupSubjectScoreData> subScoreList) {
        this.subScoreList = subScoreList;
    }

    /**
     * Builds a fresh list on every call, with one StudentCount per week item, in order. Each count
     * is named by the item's text, and okFlag comes from StringUtil.isNotEmpty on the item's
     * value, so three week items give three counts. A null weekDateList throws
     * NullPointerException in the loop.
     */
    public List<StudentCount> getStudentCountList() {
        List<StudentCount> list = new ArrayList<StudentCount>();
        for (SelectListItem weekItem : weekDateList) {
            StudentCount count = new StudentCount();
            count.setName(weekItem.getText());
            count.setOkFlag(StringUtil.isNotEmpty(weekItem.getValue()));
            list.add(count);
        }
        return list;
    }
}
