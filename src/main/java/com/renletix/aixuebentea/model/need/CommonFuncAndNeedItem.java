/*
 * Bundles two lists, school app functions and need items. Each starts as an empty ArrayList that
 * its setter can replace.
 */
package com.renletix.aixuebentea.model.need;

import com.renletix.aixuebentea.model.school.SchoolAppFunc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonFuncAndNeedItem implements Serializable {
    /**
     * The getters return these live lists, so adding to a returned list changes this object.
     */
    private List<SchoolAppFunc> commonFuncList = new ArrayList<>();
    private List<NeedItem> needItemList = new ArrayList<>();

    public List<SchoolAppFunc> getCommonFuncList() {
        return commonFuncList;
    }

    public void setCommonFuncList(List<SchoolAppFunc> commonFuncList) {
        this.commonFuncList = commonFuncList;
    }

    public List<NeedItem> getNeedItemList() {
        return needItemList;
    }

    public void setNeedItemList(List<NeedItem> needItemList) {
        this.needItemList = needItemList;
    }
}
