/*
 * Serializable model of one answer option of a home-visiting question. It carries the ids of both
 * its round and its question, so it can be matched to either, plus its text and an order number.
 */
package com.renletix.aixuebentea.model.homevisiting;

import java.io.Serializable;

public class HomeVisitingQuestionItem implements Serializable{
	/**
	 * Id
	 */
	private long id;
	/**
	 * 期次Id
	 */
	private long HomeVisitingId;
	/**
	 * 问题Id
	 */
	private long HomeVisitingQuestionId;
	/**
	 * 内容
	 */
	private String Content;
	/**
	 * 排序
	 */
	private int OrderNumber;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getHomeVisitingId() {
		return HomeVisitingId;
	}

	public void setHomeVisitingId(long homeVisitingId) {
		HomeVisitingId = homeVisitingId;
	}

	public long getHomeVisitingQuestionId() {
		return HomeVisitingQuestionId;
	}

	public void setHomeVisitingQuestionId(long homeVisitingQuestionId) {
		HomeVisitingQuestionId = homeVisitingQuestionId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public int getOrderNumber() {
		return OrderNumber;
	}

	/**
	 * The order number is stored as given. This class neither sorts items nor checks that numbers
	 * are unique or positive.
	 */
	public void setOrderNumber(int orderNumber) {
		OrderNumber = orderNumber;
	}

}
