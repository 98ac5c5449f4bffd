/*
 * Serializable result page holding lists of YfyFile and YfyFolder entries and a total count.
 */
package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YfyCollection implements Serializable {
	private List<YfyFile> fileList;
	private List<YfyFolder> folderList;
	/**
	 * Set separately and never computed from the two lists, so it can differ from their combined
	 * size.
	 */
	private int totalCount;
	
	/**
	 * Both lists start empty, so the getters are non-null until a setter stores null.
	 */
	public YfyCollection() {
		fileList = new ArrayList<YfyFile>();
		folderList = new ArrayList<YfyFolder>();
	}
	
	public List<YfyFile> getFileList() {
		return fileList;
	}
	public void setFileList(List<YfyFile> fileList) {
		this.fileList = fileList;
	}
	public List<YfyFolder> getFolderList() {
		return folderList;
	}
	public void setFolderList(List<YfyFolder> folderList) {
		this.folderList = folderList;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
