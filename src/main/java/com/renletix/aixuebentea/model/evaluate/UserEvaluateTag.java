/*
 * Holds two lists of EvaluateTag in a Serializable bean, both created empty so getters never
 * return null unless a setter is given null; setters store the passed list itself.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserEvaluateTag implements Serializable {
	private List<EvaluateTag> evaluateTagList=new ArrayList<>();
	private List<EvaluateTag> allEvaluateTagList=new ArrayList<>();

	public List<EvaluateTag> getEvaluateTagList() {
		return evaluateTagList;
	}

	public void setEvaluateTagList(List<EvaluateTag> evaluateTagList) {
		this.evaluateTagList = evaluateTagList;
	}

	public List<EvaluateTag> getAllEvaluateTagList() {
		return allEvaluateTagList;
	}

	public void setAllEvaluateTagList(List<EvaluateTag> allEvaluateTagList) {
		this.allEvaluateTagList = allEvaluateTagList;
	}
}
