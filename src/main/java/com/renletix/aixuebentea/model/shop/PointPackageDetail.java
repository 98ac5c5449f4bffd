/*
 * Pairs a point package with its list of records and a boolean flag, using plain accessors.
 */
package com.renletix.aixuebentea.model.shop;

import java.util.ArrayList;
import java.util.List;

public class PointPackageDetail {
    private PointPackage pointPackage;
    private List<PointPackageRecord> recordList;
    private boolean IsPointPackage;

    public PointPackageDetail() {
        // The record list starts empty rather than null, so callers can iterate over it or add to
        // it at once. setRecordList can still replace it, including with null.
        recordList = new ArrayList<>();
    }

    public PointPackage getPointPackage() {
        return pointPackage;
    }

    public void setPointPackage(PointPackage pointPackage) {
        this.pointPackage = pointPackage;
    }

    public List<PointPackageRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<PointPackageRecord> recordList) {
        this.recordList = recordList;
    }

    public boolean isPointPackage() {
        return IsPointPackage;
    }

    public void setIsPointPackage(boolean pointPackage) {
        IsPointPackage = pointPackage;
    }
}
