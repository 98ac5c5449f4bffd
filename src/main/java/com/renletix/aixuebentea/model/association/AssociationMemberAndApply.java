/*
 * Bundles one Association with a list of AssociationUser members and a list of AssociationApply
 * requests, so a single object can carry all three.
 */
package com.renletix.aixuebentea.model.association;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssociationMemberAndApply implements Serializable {
    /**
     * Null until set, while the two lists below start empty.
     */
    private Association association;
    private List<AssociationUser> memberList = new ArrayList<>();
    private List<AssociationApply> applyList = new ArrayList<>();

    public Association getAssociation() {
        return association;
    }

    public void setAssociation(Association association) {
        this.association = association;
    }

    public List<AssociationUser> getMemberList() {
        return memberList;
    }

    /**
     * Stores the given list itself rather than a copy.
     */
    public void setMemberList(List<AssociationUser> memberList) {
        this.memberList = memberList;
    }

    public List<AssociationApply> getApplyList() {
        return applyList;
    }

    public void setApplyList(List<AssociationApply> applyList) {
        this.applyList = applyList;
    }
}
