/*
 * Bundles one answer with its answer files and marking files, plus the id and name of a next user.
 * The two FileInfo getters convert the stored file lists into FileInfo lists that carry only each
 * file's path.
 */
package com.renletix.aixuebentea.model.homework;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkAnswerDetail implements Serializable {

	/**
	 * 作答信息
	 */
	private HomeworkAnswer answer;
	/**
	 * 作答文件
	 */
	private List<HomeworkAnswerFile> answerFileList;
	/**
	 * 批阅文件
	 */
	private List<HomeworkMarkFile> markFileList;
	/**
	 * 下一个用户ID
	 */
	private long nextUserId;
	/**
	 * 下一个用户名称
	 */
	private String nextUserName;

	public HomeworkAnswer getAnswer() {
		return answer;
	}

	public void setAnswer(HomeworkAnswer answer) {
		this.answer = answer;
	}

	public List<HomeworkAnswerFile> getAnswerFileList() {
		return answerFileList;
	}

	public void setAnswerFileList(List<HomeworkAnswerFile> answerFileList) {
		this.answerFileList = answerFileList;
	}

	public List<HomeworkMarkFile> getMarkFileList() {
		return markFileList;
	}

	public void setMarkFileList(List<HomeworkMarkFile> markFileList) {
		this.markFileList = markFileList;
	}

	/**
	 * Builds a fresh list on every call, so edits to the result never reach answerFileList. A null
	 * answerFileList yields an empty list rather than null, and only the path is copied into each
	 * FileInfo.
	 */
	public List<FileInfo> getAnswerFileInfoList() {
		List<FileInfo> fileList = new ArrayList<FileInfo>();
		if (answerFileList != null) {
			for (HomeworkAnswerFile answerFile : answerFileList) {
				FileInfo fileInfo = new FileInfo();
				fileInfo.setPath(answerFile.getPath());
				fileList.add(fileInfo);
			}
		}
		return fileList;
	}
	
	/**
	 * Same conversion as getAnswerFileInfoList, applied to markFileList.
	 */
	public List<FileInfo> getMarkFileInfoList() {
		List<FileInfo> fileList = new ArrayList<FileInfo>();
		if (markFileList != null) {
			for (HomeworkMarkFile markFile : markFileList) {
				FileInfo fileInfo = new FileInfo();
				fileInfo.setPath(markFile.getPath());
				fileList.add(fileInfo);
			}
		}
		return fileList;
	}

	public long getNextUserId() {
		return nextUserId;
	}

	public void setNextUserId(long nextUserId) {
		this.nextUserId = nextUserId;
	}

	public String getNextUserName() {
		return nextUserName;
	}

	public void setNextUserName(String nextUserName) {
		this.nextUserName = nextUserName;
	}

}
