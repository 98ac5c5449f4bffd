/*
 * Serializable answer option for a question. It links to the question by questionId and holds the
 * option text and whether it is correct.
 */
package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;

public class CourseTimeQuestionItem implements Serializable {

	private long questionId;
	private String itemContent;
	private boolean isRight;

	/**
	 * Leaves questionId at 0, itemContent null and isRight false.
	 */
	public CourseTimeQuestionItem() {
		super();
	}

	public CourseTimeQuestionItem(long questionId, String itemContent,
			boolean isRight) {
		super();
		this.questionId = questionId;
		this.itemContent = itemContent;
		this.isRight = isRight;
	}

	public long getQuestionId() {
		return questionId;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

	public String getItemContent() {
		return itemContent;
	}

	public void setItemContent(String itemContent) {
		this.itemContent = itemContent;
	}

	public boolean isRight() {
		return isRight;
	}

	/**
	 * Named setIsRight while the getter is isRight(), so the two accessor names do not pair as one
	 * bean property.
	 */
	public void setIsRight(boolean isRight) {
		this.isRight = isRight;
	}
}
