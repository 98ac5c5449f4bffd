/*
 * Holds one feedback record for a lesson homework as a serializable bean. It links the record to a
 * lesson, lesson item and homework by id, and carries the posting user's id, name and photo, text
 * content, a score and three flags. It has two separate sets of five file-path slots, one for
 * attachments and one for mark files. Every member only stores or returns a field except
 * getFileList and getMarkFileInfoList. Each of those two builds a FileInfo list from whichever
 * slots of its set are filled, so paths must be set before either list is read.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkFeedback implements Serializable {

	private long id;
	private long lessonId;
	private long lessonItemId;
	private long lessonHomeworkId;
	private String content;
	/**
	 * The five filePath slots are independent; getFileList drops any slot for which
	 * StringUtil.isNotEmpty is false, so filling slots 1 and 3 yields a two-entry list with no gap
	 * for slot 2.
	 */
	private String filePath1;
	private String filePath2;
	private String filePath3;
	private String filePath4;
	private String filePath5;
	/**
	 * Plain int with no range check here; zero until setScore is called.
	 */
	private int score;
	/**
	 * These primitive flags read false until their setIsMark, setIsBest or setIsTag setter is
	 * called.
	 */
	private boolean isMark;
	private boolean isBest;
	private boolean isTag;
	private long userId;
	private String userName;
	private String userPhoto;
	/**
	 * This second set of five slots is read only by getMarkFileInfoList and never mixed into
	 * getFileList.
	 */
	private String markFilePath1;
	private String markFilePath2;
	private String markFilePath3;
	private String markFilePath4;
	private String markFilePath5;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getLessonId() {
		return lessonId;
	}

	public void setLessonId(long lessonId) {
		this.lessonId = lessonId;
	}

	public long getLessonItemId() {
		return lessonItemId;
	}

	public void setLessonItemId(long lessonItemId) {
		this.lessonItemId = lessonItemId;
	}

	public long getLessonHomeworkId() {
		return lessonHomeworkId;
	}

	public void setLessonHomeworkId(long lessonHomeworkId) {
		this.lessonHomeworkId = lessonHomeworkId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFilePath1() {
		return filePath1;
	}

	public void setFilePath1(String filePath1) {
		this.filePath1 = filePath1;
	}

	public String getFilePath2() {
		return filePath2;
	}

	public void setFilePath2(String filePath2) {
		this.filePath2 = filePath2;
	}

	public String getFilePath3() {
		return filePath3;
	}

	public void setFilePath3(String filePath3) {
		this.filePath3 = filePath3;
	}

	public String getFilePath4() {
		return filePath4;
	}

	public void setFilePath4(String filePath4) {
		this.filePath4 = filePath4;
	}

	public String getFilePath5() {
		return filePath5;
	}

	public void setFilePath5(String filePath5) {
		this.filePath5 = filePath5;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean isMark() {
		return isMark;
	}

	public void setIsMark(boolean isMark) {
		this.isMark = isMark;
	}

	public boolean isBest() {
		return isBest;
	}

	public void setIsBest(boolean isBest) {
		this.isBest = isBest;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public String getMarkFilePath1() {
		return markFilePath1;
	}

	public void setMarkFilePath1(String markFilePath1) {
		this.markFilePath1 = markFilePath1;
	}

	public String getMarkFilePath2() {
		return markFilePath2;
	}

	public void setMarkFilePath2(String markFilePath2) {
		this.markFilePath2 = markFilePath2;
	}

	public String getMarkFilePath3() {
		return markFilePath3;
	}

	public void setMarkFilePath3(String markFilePath3) {
		this.markFilePath3 = markFilePath3;
	}

	public String getMarkFilePath4() {
		return markFilePath4;
	}

	public void setMarkFilePath4(String markFilePath4) {
		this.markFilePath4 = markFilePath4;
	}

	public String getMarkFilePath5() {
		return markFilePath5;
	}

	public void setMarkFilePath5(String markFilePath5) {
		this.markFilePath5 = markFilePath5;
	}

	/**
	 * Builds a fresh list on every call by checking filePath1 to filePath5 in order. For example,
	 * filePath1 "a.jpg", filePath2 null and filePath3 "b.mp3" give two entries, each a FileInfo
	 * with an empty first argument and the path second. When no slot passes the check the result
	 * is an empty list, not null. Changing the returned list does not touch the fields.
	 */
	public List<FileInfo> getFileList() {
		List<FileInfo> fileInfoList = new ArrayList<FileInfo>();

		if (StringUtil.isNotEmpty(filePath1)) {
			fileInfoList.add(new FileInfo("", filePath1));
		}
		if (StringUtil.isNotEmpty(filePath2)) {
			fileInfoList.add(new FileInfo("", filePath2));
		}
		if (StringUtil.isNotEmpty(filePath3)) {
			fileInfoList.add(new FileInfo("", filePath3));
		}
		if (StringUtil.isNotEmpty(filePath4)) {
			fileInfoList.add(new FileInfo("", filePath4));
		}
		if (StringUtil.isNotEmpty(filePath5)) {
			fileInfoList.add(new FileInfo("", filePath5));
		}
		return fileInfoList;
	}
	
	/**
	 * Follows the same rule as getFileList but over markFilePath1 to markFilePath5, keeping slot
	 * order 1 to 5. Since the list is rebuilt on each call, a slot set afterwards shows up on the
	 * next call.
	 */
	public List<FileInfo> getMarkFileInfoList() {
		List<FileInfo> fileInfoList = new ArrayList<FileInfo>();
		
		if(StringUtil.isNotEmpty(markFilePath1)) {
			fileInfoList.add(new FileInfo("", markFilePath1));
		}
		if(StringUtil.isNotEmpty(markFilePath2)) {
			fileInfoList.add(new FileInfo("", markFilePath2));
		}
		if(StringUtil.isNotEmpty(markFilePath3)) {
			fileInfoList.add(new FileInfo("", markFilePath3));
		}
		if(StringUtil.isNotEmpty(markFilePath4)) {
			fileInfoList.add(new FileInfo("", markFilePath4));
		}
		if(StringUtil.isNotEmpty(markFilePath5)) {
			fileInfoList.add(new FileInfo("", markFilePath5));
		}
		return fileInfoList;
	}

	public boolean isTag() {
		return isTag;
	}

	public void setIsTag(boolean isTag) {
		this.isTag = isTag;
	}
}
