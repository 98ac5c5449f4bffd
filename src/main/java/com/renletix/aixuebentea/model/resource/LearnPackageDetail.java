/*
 * Serializable detail view of a learning package. It holds the package's own Resource record and
 * lists of its courses, resources and exam items.
 */
package com.renletix.aixuebentea.model.resource;

import com.renletix.aixuebentea.model.task.TaskExamItem;

import java.io.Serializable;
import java.util.List;

public class LearnPackageDetail implements Serializable{
	
	private Resource learnPackage;
	/**
	 * The three lists have no initial value, unlike the collections built empty in other holders,
	 * so each getter returns null until its setter runs.
	 */
	private List<LearnPackageCourse> courseList;
	private List<LearnPackageResource> resourceList;
	private List<TaskExamItem> examItemList;
	
	public Resource getLearnPackage() {
		return learnPackage;
	}
	public void setLearnPackage(Resource learnPackage) {
		this.learnPackage = learnPackage;
	}
	public List<LearnPackageCourse> getCourseList() {
		return courseList;
	}
	public void setCourseList(List<LearnPackageCourse> courseList) {
		this.courseList = courseList;
	}
	public List<LearnPackageResource> getResourceList() {
		return resourceList;
	}
	public void setResourceList(List<LearnPackageResource> resourceList) {
		this.resourceList = resourceList;
	}
	public List<TaskExamItem> getExamItemList() {
		return examItemList;
	}
	public void setExamItemList(List<TaskExamItem> examItemList) {
		this.examItemList = examItemList;
	}
}
