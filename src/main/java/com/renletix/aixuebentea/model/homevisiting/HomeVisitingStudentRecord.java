/*
 * Serializable bundle of one student, one visit record and the list of questions for that record,
 * so a single object carries what a record view needs. The constructor starts only the question
 * list empty; student and record stay null until they are set.
 */
package com.renletix.aixuebentea.model.homevisiting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeVisitingStudentRecord implements Serializable {
	/**
	 * 学生信息
	 */
	private HomeVisitingStudent student;
	/**
	 * 记录信息
	 */
	private HomeVisitingRecord record;
	/**
	 * 记录调查项列表
	 */
	private List<HomeVisitingQuestion> questionList;

	public HomeVisitingStudentRecord() {
		questionList = new ArrayList<HomeVisitingQuestion>();
	}

	public HomeVisitingRecord getRecord() {
		return record;
	}

	public void setRecord(HomeVisitingRecord record) {
		this.record = record;
	}

	public HomeVisitingStudent getStudent() {
		return student;
	}

	public void setStudent(HomeVisitingStudent student) {
		this.student = student;
	}

	public List<HomeVisitingQuestion> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<HomeVisitingQuestion> questionList) {
		this.questionList = questionList;
	}

}
