/*
 * Serializable model of one survey question in a home-visiting round: its text, an int type code,
 * two flags about an extra other-answer, and its list of answer options. The constructor starts
 * the option list empty, so items can be added without a null check, though the setter can replace
 * it with any list, null included.
 */
package com.renletix.aixuebentea.model.homevisiting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeVisitingQuestion implements Serializable{
	/**
	 * Id
	 */
	private long id;
	/**
	 * 期次Id
	 */
	private long HomeVisitingId;
	/**
	 * 问题
	 */
	private String Content;
	/**
	 * 问题类型
	 */
	private int Type;
	/**
	 * 是否显示其他
	 */
	private boolean ShowOther;
	/**
	 * 是否输入其他
	 */
	private boolean MustAddOther;
	/**
	 * 问题选项列表
	 */
	private List<HomeVisitingQuestionItem> HomeVisitingQuestionItemList;
	
	public HomeVisitingQuestion() {
		this.HomeVisitingQuestionItemList = new ArrayList<>();
	}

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

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	/**
	 * Type is a plain int code with no range check here, so any value a caller sets is kept.
	 */
	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public boolean isShowOther() {
		return ShowOther;
	}

	/**
	 * The flag setters are setIsShowOther and setIsMustAddOther while the getters are isShowOther
	 * and isMustAddOther, so name-based binding must use these exact names.
	 */
	public void setIsShowOther(boolean showOther) {
		ShowOther = showOther;
	}

	public boolean isMustAddOther() {
		return MustAddOther;
	}

	public void setIsMustAddOther(boolean mustAddOther) {
		MustAddOther = mustAddOther;
	}

	public List<HomeVisitingQuestionItem> getHomeVisitingQuestionItemList() {
		return HomeVisitingQuestionItemList;
	}

	public void setHomeVisitingQuestionItemList(List<HomeVisitingQuestionItem> homeVisitingQuestionItemList) {
		HomeVisitingQuestionItemList = homeVisitingQuestionItemList;
	}

}
