/*
 * Serializable model of one home visit to a student in a round. It holds ids, the visit number and
 * time, up to five attachment paths, student and teacher display text, per-question answer details
 * and partner data. getFileList turns the five separate path fields into a list of FileInfo and
 * skips empty ones, so callers can show attachments without testing each field.
 */
package com.renletix.aixuebentea.model.homevisiting;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeVisitingRecord implements Serializable {
	/**
	 * Id
	 */
	private long id;

	/**
	 * 期次Id
	 */
	private long HomeVisitingId;
	/**
	 * 学生Id
	 */
	private long HomeVisitingStudentId;
	/**
	 * 访问教师id
	 */
	private long VisitingTeacherId;
	/**
	 * 访问次数序号
	 */
	private int Number;
	/**
	 * 访问时间
	 */
	private Date VisitingTime;
	/**
	 * 附件
	 */
	private String FilePath1;
	/**
	 * 附件
	 */
	private String FilePath2;
	/**
	 * 附件
	 */
	private String FilePath3;
	/**
	 * 附件
	 */
	private String FilePath4;
	/**
	 * 附件
	 */
	private String FilePath5;
	/**
	 * 学生姓名
	 */
	private String StudentName;
	/**
	 * 学校名称
	 */
	private String SchoolName;
	/**
	 * 班级
	 */
	private String ClassName;
	/**
	 * 访问老师代码
	 */
	private String VisitingTeacherCode;
	/**
	 * 访问老师名称
	 */
	private String VisitingTeacherName;
	/**
	 * 访问时间
	 */
	private String VisitingTimeStr;
	/**
	 * 家访内容明细
	 */
	private List<HomeVisitingRecordDetail> HomeVisitingRecordDetailList;
	/**
	 * 本人签到
	 */
	private boolean IsSign;
	/**
	 * 本人家访
	 */
	private boolean IsSelf;
	/**
	 * 描述
	 */
	private String Describe;
	/**
	 * 搭档人id
	 */
	private String Partner;
	/**
	 * 搭档人名称
	 */
	private String PartnerName;
	/**
	 * 搭档人信息
	 */
	private List<User> PartnerUserList;

	/**
	 * Only the two lists are initialised here. The path strings, other strings and VisitingTime
	 * start null, and the ids and Number start at 0.
	 */
	public HomeVisitingRecord() {
		this.HomeVisitingRecordDetailList = new ArrayList<HomeVisitingRecordDetail>();
		this.PartnerUserList = new ArrayList<>();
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

	public long getHomeVisitingStudentId() {
		return HomeVisitingStudentId;
	}

	public void setHomeVisitingStudentId(long homeVisitingStudentId) {
		HomeVisitingStudentId = homeVisitingStudentId;
	}

	public long getVisitingTeacherId() {
		return VisitingTeacherId;
	}

	public void setVisitingTeacherId(long visitingTeacherId) {
		VisitingTeacherId = visitingTeacherId;
	}

	public int getNumber() {
		return Number;
	}

	public void setNumber(int number) {
		Number = number;
	}

	/**
	 * VisitingTime and VisitingTimeStr are separate fields. Setting one does not update the other,
	 * so code that fills one must also fill the other if both are read.
	 */
	public Date getVisitingTime() {
		return VisitingTime;
	}

	public void setVisitingTime(Date visitingTime) {
		VisitingTime = visitingTime;
	}

	public String getFilePath1() {
		return FilePath1;
	}

	public void setFilePath1(String filePath1) {
		FilePath1 = filePath1;
	}

	public String getFilePath2() {
		return FilePath2;
	}

	public void setFilePath2(String filePath2) {
		FilePath2 = filePath2;
	}

	public String getFilePath3() {
		return FilePath3;
	}

	public void setFilePath3(String filePath3) {
		FilePath3 = filePath3;
	}

	public String getFilePath4() {
		return FilePath4;
	}

	public void setFilePath4(String filePath4) {
		FilePath4 = filePath4;
	}

	public String getFilePath5() {
		return FilePath5;
	}

	public void setFilePath5(String filePath5) {
		FilePath5 = filePath5;
	}

	public String getStudentName() {
		return StudentName;
	}

	public void setStudentName(String studentName) {
		StudentName = studentName;
	}

	public String getSchoolName() {
		return SchoolName;
	}

	public void setSchoolName(String schoolName) {
		SchoolName = schoolName;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public String getVisitingTeacherCode() {
		return VisitingTeacherCode;
	}

	public void setVisitingTeacherCode(String visitingTeacherCode) {
		VisitingTeacherCode = visitingTeacherCode;
	}

	public String getVisitingTeacherName() {
		return VisitingTeacherName;
	}

	public void setVisitingTeacherName(String visitingTeacherName) {
		VisitingTeacherName = visitingTeacherName;
	}

	public String getVisitingTimeStr() {
		return VisitingTimeStr;
	}

	public void setVisitingTimeStr(String visitingTimeStr) {
		VisitingTimeStr = visitingTimeStr;
	}

	public List<HomeVisitingRecordDetail> getHomeVisitingRecordDetailList() {
		return HomeVisitingRecordDetailList;
	}

	public void setHomeVisitingRecordDetailList(List<HomeVisitingRecordDetail> homeVisitingRecordDetailList) {
		HomeVisitingRecordDetailList = homeVisitingRecordDetailList;
	}

	public boolean isSign() {
		return IsSign;
	}

	/**
	 * The flag setters are setIsSign and setIsSelf while the getters are isSign and isSelf, so
	 * name-based mapping must use these exact names.
	 */
	public void setIsSign(boolean isSign) {
		IsSign = isSign;
	}

	public boolean isSelf() {
		return IsSelf;
	}

	public void setIsSelf(boolean isSelf) {
		IsSelf = isSelf;
	}

	public String getDescribe() {
		return Describe;
	}

	public void setDescribe(String describe) {
		Describe = describe;
	}

	/**
	 * Partner is kept as a String, and PartnerName and PartnerUserList are separate fields. None
	 * is derived from the others here, so the caller must keep them in step.
	 */
	public String getPartner() {
		return Partner;
	}

	public void setPartner(String partner) {
		Partner = partner;
	}

	public String getPartnerName() {
		return PartnerName;
	}

	public void setPartnerName(String partnerName) {
		PartnerName = partnerName;
	}

	public List<User> getPartnerUserList() {
		return PartnerUserList;
	}

	public void setPartnerUserList(List<User> partnerUserList) {
		PartnerUserList = partnerUserList;
	}

	/**
	 * Builds a new list on each call from the five path fields in fixed order 1 to 5. It adds one
	 * FileInfo for each path that passes StringUtil.isNotEmpty, labelled with the literal's
	 * attachment text and the field's number. The label follows the field, not the list position:
	 * if only FilePath2 and FilePath4 are set, the result has two entries labelled 附件2 and 附件4.
	 * The list is not stored, so changing it does not touch the record.
	 */
	public List<FileInfo> getFileList() {
		List<FileInfo> list = new ArrayList<>();
		// Each path gets its own check, so a missing earlier path never stops later ones from
		// being listed.
		if (StringUtil.isNotEmpty(this.FilePath1)) {
			list.add(new FileInfo("附件1", this.FilePath1));
		}
		if (StringUtil.isNotEmpty(this.FilePath2)) {
			list.add(new FileInfo("附件2", this.FilePath2));
		}
		if (StringUtil.isNotEmpty(this.FilePath3)) {
			list.add(new FileInfo("附件3", this.FilePath3));
		}
		if (StringUtil.isNotEmpty(this.FilePath4)) {
			list.add(new FileInfo("附件4", this.FilePath4));
		}
		if (StringUtil.isNotEmpty(this.FilePath5)) {
			list.add(new FileInfo("附件5", this.FilePath5));
		}
		return list;
	}
}
