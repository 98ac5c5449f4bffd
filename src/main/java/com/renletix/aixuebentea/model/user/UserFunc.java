/*
 * Groups boolean role and permission flags for a user into one serializable object; every flag is
 * false until its setter runs. Each flag has an is-named reader and a setIs-named writer with
 * nothing between them, so the object holds only what callers set.
 */
package com.renletix.aixuebentea.model.user;

import java.io.Serializable;

public class UserFunc implements Serializable{
	
	/**
	 * 是否是年级组长
	 */
	private boolean isGradeLeader;
	
	/**
	 * 是否是班主任
	 */
	private boolean isHeadTeacher;
	
	/**
	 * 是否高考志愿用户
	 */
	private boolean isGkzy;
	
	/**
	 * 是否星课网用户
	 */
	private boolean isXkw;
	
	/**
	 * 是否是班级考评用户
	 */
	private boolean isEvaluateClassUser;
	
	/**
	 * 是否是教学领导值班
	 */
	private boolean isTeacherLeaderDuty;
	
	/**
	 * 是否是部门权限
	 */
	private boolean isDeptManageUser;

    /**
     * 是否是OA管理权限
     */
    private boolean isOAManageUser;

	/**
	 * Under JavaBeans naming this reader exposes property gradeLeader while setIsGradeLeader
	 * exposes isGradeLeader; the same split applies to every flag here.
	 */
	public boolean isGradeLeader() {
		return isGradeLeader;
	}

	public void setIsGradeLeader(boolean isGradeLeader) {
		this.isGradeLeader = isGradeLeader;
	}
	
	public boolean isHeadTeacher() {
		return isHeadTeacher;
	}

	public void setIsHeadTeacher(boolean isHeadTeacher) {
		this.isHeadTeacher = isHeadTeacher;
	}
	
	public boolean isGkzy() {
		return isGkzy;
	}

	public void setIsGkzy(boolean isGkzy) {
		this.isGkzy = isGkzy;
	}
	
	public boolean isXkw() {
		return isXkw;
	}

	public void setIsXkw(boolean isXkw) {
		this.isXkw = isXkw;
	}
	
	public boolean isEvaluateClassUser() {
		return isEvaluateClassUser;
	}

	public void setIsEvaluateClassUser(boolean isEvaluateClassUser) {
		this.isEvaluateClassUser = isEvaluateClassUser;
	}
	
	public boolean isTeacherLeaderDuty() {
		return isTeacherLeaderDuty;
	}

	public void setIsTeacherLeaderDuty(boolean isTeacherLeaderDuty) {
		this.isTeacherLeaderDuty = isTeacherLeaderDuty;
	}
	
	public boolean isDeptManageUser() {
		return isDeptManageUser;
	}

	public void setIsDeptManageUser(boolean isDeptManageUser) {
		this.isDeptManageUser = isDeptManageUser;
	}

    /**
     * This flag is a separate field from the one of the same name in UserBadges; setting one does
     * not change the other.
     */
    public boolean isOAManageUser() {
        return isOAManageUser;
    }

    public void setIsOAManageUser(boolean isOAManageUser) {
        this.isOAManageUser = isOAManageUser;
    }
}
