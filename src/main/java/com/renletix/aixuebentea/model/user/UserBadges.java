/*
 * Serializable snapshot of one user's counters plus one permission flag, each field read and
 * written through a plain getter and setter with no checks or derived values. The counts are
 * independent: answered plus unanswered, or finished plus unfinished, is never checked against any
 * total, and negative numbers are stored as given. Unset ints read as 0 and the flag as false, so
 * a count that was never filled in looks the same as a real zero.
 */
package com.renletix.aixuebentea.model.user;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or renaming a field makes earlier serialized instances fail to deserialize.
 */
public class UserBadges implements Serializable{
    /**
     * 微课资源答疑总数量
     */
	private int TaskQuestionAnswerCount;
	
	/**
	 * 微课资源未答疑数量
	 */
	private int TaskQuestionUnAnswerCount;
	
	/**
	 * 微课资源总数量
	 */
	private int TaskCount;
	
	/**
	 * 过期微课资源总数量
	 */
	private int OldTaskCount;
	
	/**
	 * 校本微课资源数量
	 */
	private int PaperCount;
	
	/**
	 * 过期校本微课资源数量
	 */
	private int OldPaperCount;
	
	/**
	 * 未发布微课资源数量
	 */
	private int UnPublishTaskCount;

    /**
	 * 未发布校本微课资源数量
	 */
	private int UnPublishPaperCount;

	/**
	 * 微课资源已回复数量
	 */
	private int TaskFeedbackReplyCount;
	
	/**
	 * 微课资源未回复数量
	 */
	private int TaskFeedbackUnReplyCount;
	
	/**
	 * 未完成任务数量
	 */
	private int StudentTaskUnFinishCount;
	
	/**
	 * 已完成任务数量
	 */
	private int StudentTaskFinishCount;
	
	/**
	 * 自主学习包待回复数量
	 */
	private int unAnswerQuestionCount;
	
	/**
	 * 待阅卷数量
	 */
	private int unMarkPaperCount;
	
	/**
	 * 未批改作业数量
	 */
	private int unMarkHomeworkCount;
	
	/**
	 * 未批改堂练数量
	 */
	private int unMarkLessonCount;
	
	/**
	 * 今日预约数
	 */
	private int todayNoticeCount;
	
	/**
	 * 是否是oa管理权限
	 */
	private boolean isOAManageUser;

    /**
     * 已学习课程（堂学习）
     */
    private int studentLessonFinishCount;

    /**
     * 未学习课程（堂学习）
     */
    private int studentLessonUnFinishCount;
	
	
	/**
	 * The capitalized field name does not affect JavaBeans naming; the property seen through this
	 * getter is taskQuestionAnswerCount.
	 */
	public int getTaskQuestionAnswerCount() {
		return TaskQuestionAnswerCount;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the
	 * unqualified assignment reaches the field; giving the parameter the field's exact name would
	 * turn this into a self-assignment.
	 */
	public void setTaskQuestionAnswerCount(int taskQuestionAnswerCount) {
		TaskQuestionAnswerCount = taskQuestionAnswerCount;
	}

	public int getTaskQuestionUnAnswerCount() {
		return TaskQuestionUnAnswerCount;
	}

	public void setTaskQuestionUnAnswerCount(int taskQuestionUnAnswerCount) {
		TaskQuestionUnAnswerCount = taskQuestionUnAnswerCount;
	}

	public int getTaskCount() {
		return TaskCount;
	}

	public void setTaskCount(int taskCount) {
		TaskCount = taskCount;
	}

	public int getOldTaskCount() {
		return OldTaskCount;
	}

	public void setOldTaskCount(int oldTaskCount) {
		OldTaskCount = oldTaskCount;
	}

	/**
	 * Task total, expired count and unpublished count are separate fields, and none is subtracted
	 * from another here.
	 */
	public int getUnPublishTaskCount() {
		return UnPublishTaskCount;
	}

	public void setUnPublishTaskCount(int unPublishTaskCount) {
		UnPublishTaskCount = unPublishTaskCount;
	}
	
	public int getPaperCount() {
        return PaperCount;
    }

    public void setPaperCount(int paperCount) {
        PaperCount = paperCount;
    }

    public int getOldPaperCount() {
        return OldPaperCount;
    }

    public void setOldPaperCount(int oldPaperCount) {
        OldPaperCount = oldPaperCount;
    }
    
    public int getUnPublishPaperCount() {
        return UnPublishPaperCount;
    }

    public void setUnPublishPaperCount(int unPublishPaperCount) {
        UnPublishPaperCount = unPublishPaperCount;
    }

	public int getTaskFeedbackReplyCount() {
		return TaskFeedbackReplyCount;
	}

	public void setTaskFeedbackReplyCount(int taskFeedbackReplyCount) {
		TaskFeedbackReplyCount = taskFeedbackReplyCount;
	}

	public int getTaskFeedbackUnReplyCount() {
		return TaskFeedbackUnReplyCount;
	}

	public void setTaskFeedbackUnReplyCount(int taskFeedbackUnReplyCount) {
		TaskFeedbackUnReplyCount = taskFeedbackUnReplyCount;
	}

	public int getStudentTaskUnFinishCount() {
		return StudentTaskUnFinishCount;
	}

	public void setStudentTaskUnFinishCount(int studentTaskUnFinishCount) {
		StudentTaskUnFinishCount = studentTaskUnFinishCount;
	}

	public int getStudentTaskFinishCount() {
		return StudentTaskFinishCount;
	}

	public void setStudentTaskFinishCount(int studentTaskFinishCount) {
		StudentTaskFinishCount = studentTaskFinishCount;
	}

	/**
	 * From here the fields start lowercase and share their parameter's name, so the setters need
	 * this. to reach the field instead of the shadowing parameter.
	 */
	public int getUnAnswerQuestionCount() {
		return unAnswerQuestionCount;
	}

	public void setUnAnswerQuestionCount(int unAnswerQuestionCount) {
		this.unAnswerQuestionCount = unAnswerQuestionCount;
	}

	public int getUnMarkPaperCount() {
		return unMarkPaperCount;
	}

	public void setUnMarkPaperCount(int unMarkPaperCount) {
		this.unMarkPaperCount = unMarkPaperCount;
	}

	public int getUnMarkHomeworkCount() {
		return unMarkHomeworkCount;
	}

	public void setUnMarkHomeworkCount(int unMarkHomeworkCount) {
		this.unMarkHomeworkCount = unMarkHomeworkCount;
	}
	
	public int getUnMarkLessonCount() {
		return unMarkLessonCount;
	}

	public void setUnMarkLessonCount(int unMarkLessonCount) {
		this.unMarkLessonCount = unMarkLessonCount;
	}

	public int getTodayNoticeCount() {
		return todayNoticeCount;
	}

	public void setTodayNoticeCount(int todayNoticeCount) {
		this.todayNoticeCount = todayNoticeCount;
	}
	
	/**
	 * The reader drops the is prefix while the setter keeps it, so under JavaBeans naming they
	 * expose different property names; renaming either changes what name-based bean code sees.
	 */
	public boolean isOAManageUser() {
		return isOAManageUser;
	}

	public void setIsOAManageUser(boolean isOAManageUser) {
		this.isOAManageUser = isOAManageUser;
	}

    /**
     * No field holds the lesson total; a caller needing it adds the two counts, e.g. 3 finished
     * and 2 unfinished give 5.
     */
    public int getStudentLessonUnFinishCount() {
        return studentLessonUnFinishCount;
    }

    public void setStudentLessonUnFinishCount(int studentLessonUnFinishCount) {
        this.studentLessonUnFinishCount = studentLessonUnFinishCount;
    }

    public int getStudentLessonFinishCount() {
        return studentLessonFinishCount;
    }

    public void setStudentLessonFinishCount(int studentLessonFinishCount) {
        this.studentLessonFinishCount = studentLessonFinishCount;
    }
}
