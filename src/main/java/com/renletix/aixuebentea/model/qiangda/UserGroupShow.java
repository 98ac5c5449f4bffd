/*
 * Serializable holder for one sub-group: its name, its id and its list of UserShow entries. It
 * uses plain getters and setters with no defaults, so studentList stays null until it is set.
 */
package com.renletix.aixuebentea.model.qiangda;

import java.io.Serializable;
import java.util.List;

public class UserGroupShow implements Serializable {
	
	private String subGroupName;
	private long subGroupId;
	private List<UserShow> studentList;
	
	public String getSubGroupName() {
		return subGroupName;
	}
	public void setSubGroupName(String subGroupName) {
		this.subGroupName = subGroupName;
	}
	public long getSubGroupId() {
		return subGroupId;
	}
	public void setSubGroupId(long subGroupId) {
		this.subGroupId = subGroupId;
	}
	public List<UserShow> getStudentList() {
		return studentList;
	}
	public void setStudentList(List<UserShow> studentList) {
		this.studentList = studentList;
	}
}
