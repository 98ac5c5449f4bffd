/*
 * Models one entry of a function menu: a display name, a background and an image resource id, and
 * an int code taken from the constants below. The static toActivity method holds the only logic.
 * It switches on the item's code and starts the matching screen from the given Context, sometimes
 * passing a mode string, a role number, a boolean flag or a built address. Only the code steers
 * navigation, so the name and images can change while the same code keeps opening the same screen.
 * A code with no case is ignored without error.
 */
package com.renletix.aixuebentea.model;

import android.content.Context;
import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.ui.association.AssociationManageListActivity;
import com.renletix.aixuebentea.ui.audiotask.AudioTaskListActivity;
import com.renletix.aixuebentea.ui.chatgpt.ChatGPTActivity;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceActivity;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.count.GradeActivity;
import com.renletix.aixuebentea.ui.count.NodeActivity;
import com.renletix.aixuebentea.ui.count.StudentDataCountActivity;
import com.renletix.aixuebentea.ui.count.SubjectRankActivity;
import com.renletix.aixuebentea.ui.dept.DeptListActivity;
import com.renletix.aixuebentea.ui.develop.DevelopListActivity;
import com.renletix.aixuebentea.ui.develop.SchDevelopListActivity;
import com.renletix.aixuebentea.ui.dorm.DormMarkListActivity;
import com.renletix.aixuebentea.ui.dorm.DormStudentScoreListActivity;
import com.renletix.aixuebentea.ui.dytask.DyTaskListActivity;
import com.renletix.aixuebentea.ui.evaluate.ClassTimetableActivity;
import com.renletix.aixuebentea.ui.evaluate.EvaluateGroupActivity;
import com.renletix.aixuebentea.ui.evaluate.GroupEvaluateCountActivity;
import com.renletix.aixuebentea.ui.evaluate.MyTimetableActivity;
import com.renletix.aixuebentea.ui.evaluate.OpenClassListActivity;
import com.renletix.aixuebentea.ui.evaluate.SchoolClassEvaluateActivity;
import com.renletix.aixuebentea.ui.evaluate.SchoolClassEvaluateCountActivity;
import com.renletix.aixuebentea.ui.evaluate.TeacherDutyListActivity;
import com.renletix.aixuebentea.ui.folder.FolderActivity;
import com.renletix.aixuebentea.ui.forum.ForumActivity;
import com.renletix.aixuebentea.ui.group.GroupListActivity;
import com.renletix.aixuebentea.ui.group.SyncPlayActivity;
import com.renletix.aixuebentea.ui.homevisiting.HomeVisitingStudentListActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkListActivity;
import com.renletix.aixuebentea.ui.learnmeterial.LearnMeterialListActivity;
import com.renletix.aixuebentea.ui.learnmeterial.LearnMeterialShowListActivity;
import com.renletix.aixuebentea.ui.lesson.LessonListActivity;
import com.renletix.aixuebentea.ui.lesson.SchoolShareLessonActivity;
import com.renletix.aixuebentea.ui.news.NewsListActivity;
import com.renletix.aixuebentea.ui.oa.AreaMakeListActivity;
import com.renletix.aixuebentea.ui.oa.LeaveListActivity;
import com.renletix.aixuebentea.ui.oa.LeaveMamageListActivity;
import com.renletix.aixuebentea.ui.oa.LocationActivity;
import com.renletix.aixuebentea.ui.oa.NoticeListActivity;
import com.renletix.aixuebentea.ui.oa.OnlineFormListActivity;
import com.renletix.aixuebentea.ui.oa.SalaryActivity;
import com.renletix.aixuebentea.ui.oa.SportClockListActivity;
import com.renletix.aixuebentea.ui.oa.WorkOnDutyActivity;
import com.renletix.aixuebentea.ui.offlineexam.OfflineExamListActivity;
import com.renletix.aixuebentea.ui.paper.PaperAgentMarkActivity;
import com.renletix.aixuebentea.ui.paper.PaperListActivity;
import com.renletix.aixuebentea.ui.paper.SchoolClassPaperMarkActivity;
import com.renletix.aixuebentea.ui.paper.SchoolPaperActivity;
import com.renletix.aixuebentea.ui.paper.SchoolSharePaperActivity;
import com.renletix.aixuebentea.ui.paper.UserPaperActivity;
import com.renletix.aixuebentea.ui.paper.tiku.GkzyTiKuActivity;
import com.renletix.aixuebentea.ui.paper.tiku.TiKuSubjectActivity;
import com.renletix.aixuebentea.ui.paper.tiku.XkwTiKuActivity;
import com.renletix.aixuebentea.ui.pbltask.PblTaskListActivity;
import com.renletix.aixuebentea.ui.pen.NotesListActivity;
import com.renletix.aixuebentea.ui.pen.UgeeActivity;
import com.renletix.aixuebentea.ui.pen.UgeeLandActivity;
import com.renletix.aixuebentea.ui.point.PointOperateActivity;
import com.renletix.aixuebentea.ui.qiangda.SelectClassActivity;
import com.renletix.aixuebentea.ui.resource.CollectResourceActivity;
import com.renletix.aixuebentea.ui.resource.CommonResourceActivity;
import com.renletix.aixuebentea.ui.resource.CourseListActivity;
import com.renletix.aixuebentea.ui.resource.EbookActivity;
import com.renletix.aixuebentea.ui.resource.LiveResourceListActivity;
import com.renletix.aixuebentea.ui.resource.MindMapActivity;
import com.renletix.aixuebentea.ui.resource.ResourceActivity;
import com.renletix.aixuebentea.ui.resource.SchoolResourceActivity;
import com.renletix.aixuebentea.ui.schadmin.im.IMUserListActivity;
import com.renletix.aixuebentea.ui.schadmin.user.UserListActivity;
import com.renletix.aixuebentea.ui.schedule.ScheduleActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassListActivity;
import com.renletix.aixuebentea.ui.schoolerror.SchoolErrorActivity;
import com.renletix.aixuebentea.ui.student.StudentListActivity;
import com.renletix.aixuebentea.ui.studentspace.StudentSpaceActivity;
import com.renletix.aixuebentea.ui.studyinfo.PaperStudyReportActivity;
import com.renletix.aixuebentea.ui.studyinfo.StudyInfoActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskListShowActivity;
import com.renletix.aixuebentea.ui.subgroupevaluate.GroupScoreClassActivity;
import com.renletix.aixuebentea.ui.subgroupevaluate.SubgroupEvaluateActivity;
import com.renletix.aixuebentea.ui.survey.SurveyListActivity;
import com.renletix.aixuebentea.ui.task.TaskListActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebentea.ui.teachlesson.TeachLessonListActivity;
import com.renletix.aixuebentea.ui.teachresearch.TeachResearchListActivity;
import com.renletix.aixuebentea.ui.teachresearch.TeachResearchShowListActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import java.io.Serializable;

/**
 * Instances are Serializable so a whole item can be written out with Java serialization; the four
 * fields are primitives or a String, so no extra handling is needed for that.
 */
public class FuncItem implements Serializable {
	/**
	 * Function codes run from 1 to 99 without gaps and then jump to 201 and 202. Every value must
	 * stay distinct because toActivity uses them as case labels, and two equal labels in one
	 * switch will not compile. Some codes are also forwarded to screens as raw numbers, so
	 * changing a value can change what a screen receives.
	 */
	public static final int MY_TASK = 1;
	public static final int MY_PAPER = 2;
	public static final int OFFLINE_TASK = 3;
	public static final int DY_TASK = 4;
	public static final int MY_LESSON = 5;
	public static final int STUDY_SHOW = 6;
	public static final int SUBGROUP_EVALUATE = 7;
	public static final int GROUP_EVALUATE = 8;
	public static final int ANSWER_TEXT1 = 9;
	public static final int STUDY_INFO = 10;
	public static final int PAPER_STUDY_INFO = 11;
	public static final int HOMEWORK_STUDY_INFO = 12;
	public static final int STUDY_REPORT = 13;
	public static final int STUDY_RESOURCE = 14;
	public static final int SELF_TIKU = 15;
	public static final int STUDY_SCHOOL_RESOURCE = 16;
	public static final int SCHOOL_TIKU = 17;
	public static final int SCHOOL_ERROR_COUNT = 18;
	public static final int STUDY_COMMON_RESOURCE = 19;
	public static final int COMMON_TIKU = 20;
	public static final int GKZY_TIKU = 21;
	public static final int XKW_TIKU = 22;
	public static final int MY_QUESTION = 23;
	public static final int PAPER_AGENT_MARK = 24;
	public static final int DEVELOP_NAME = 25;
	public static final int TEACH_RESEARCH = 26;
	public static final int TEACH_RESEARCH_SHOW = 27;
	public static final int LEARN_FORUM = 28;
	public static final int HOME_EBOOK = 29;
	public static final int STUDENT_SPACE = 30;
	public static final int MY_GROUP = 31;
	public static final int MY_STUDENT = 32;
	public static final int MY_FOLDER = 33;
	public static final int MY_COLLECT = 34;
	public static final int PEN = 35;
	public static final int MINDMAP_TITLE = 36;
	public static final int SHARE_COURSE = 37;
	public static final int NEWS_CENTER = 38;
	public static final int SCHOOL_CLASS_SUB_GROUP = 39;
	public static final int HEADER_TACHER_GROUP_EVALUATE_COUNT = 40;
	public static final int GRADE_LEADER_COUNT_TEACHER = 41;
	public static final int GRADE_LEADER_COUNT_SUBJECT = 42;
	public static final int GRADE_LEADER_COUNT_NODE = 43;
	public static final int GRADE_LEADER_GROUP_EVALUATE_COUNT = 44;
	public static final int LEARN_METERIAL = 45;
	public static final int SCHOOL_MASTER_COUNT_TEACHER = 46;
	public static final int SCHOOL_MASTER_COUNT_SUBJECT = 47;
	public static final int SCHOOL_MASTER_COUNT_NODE = 48;
	public static final int DEVELOP_SCH_NAME = 49;
	public static final int SCHOOL_MASTER_GROUP_EVALUATE_COUNT = 50;
	public static final int SCHOOL_CLASS_EVALUATE = 51;
	public static final int HEADER_TACHER_SCHOOL_CLASS_EVALUATE_COUNT = 52;
	public static final int GRADE_LEADER_SCHOOL_CLASS_EVALUATE_COUNT = 53;
	public static final int SCHOOL_MASTER_SCHOOL_CLASS_EVALUATE_COUNT = 54;
	public static final int OFFLINE_EXAM = 55;
	public static final int CLASS_SPACE = 56;
	public static final int LIVE_RESOURCE = 57;
	public static final int AUDIO_TASK = 58;
	/**
	 * The four STUDENT_DATA_COUNT constants are passed unchanged to StudentDataCountActivity, so
	 * their exact values, 59 to 62, matter beyond being switch labels.
	 */
	public static final int STUDENT_DATA_COUNT_TEACHER = 59;
	public static final int STUDENT_DATA_COUNT_TEACHER_LEADER = 60;
	public static final int STUDENT_DATA_COUNT_GRADE_LEADER = 61;
	public static final int STUDENT_DATA_COUNT_SCHOOL_LEADER = 62;
	public static final int SCHOOL_SHARE_PAPER = 63;
	public static final int SCHOOL_SHARE_LESSON = 64;
	public static final int SCORE_TEA_MARK = 65;
	public static final int MINUS_POINT = 66;
	public static final int TIMETABLE_TEA_MARK = 67;
	public static final int TIMETABLE_MY = 68;
	public static final int ASSOCIATION_MANAGE = 69;
	public static final int DORM = 70;
	public static final int TEACHER_SCORE = 71;
	public static final int STUDENT_DEPT = 72;
	public static final int OA_NOTICE = 73;
	public static final int OA_LEAVE = 74;
	public static final int OA_LEAVE_MANAGE = 75;
	public static final int OA_WORK_CLOCK = 76;
	public static final int OA_WORK_CLOCK_ONDUTY = 77;
	public static final int SCHOOL_CLASS_PAPER_MARK = 78;
	public static final int SYNC_PLAY = 79;
	public static final int OA_SPORT_CLOCK = 80;
	public static final int NOTE = 81;
	public static final int ONLINE_FORM = 82;
	public static final int PBL_TASK = 83;
	public static final int LESSON_STUDY_INFO = 84;
	public static final int LEARN_METERIAL_TEA = 85;
	public static final int HOME_VISITING = 86;
	public static final int TEACHER_LESSON = 87;
	public static final int OA_SALARY = 88;
	public static final int EBOOK = 89;
	public static final int CHATGPT = 90;
	public static final int SURVEY = 91;
	public static final int SURVEY_MANAGE = 92;
	public static final int DORM_STUDENT_SCORE = 93;
	public static final int SCHEDULE = 94;
	public static final int SCHEDULE_GRADE_LEADER = 95;
	public static final int SCHEDULE_SCHOOL_MASTER = 96;
	public static final int AREA_MAKE = 97;
	public static final int SUBGROUP_EVALUATE_COUNT = 98;
	public static final int AI_COUNT = 99;
	/**
	 * These two sit outside the 1 to 99 run; nothing in toActivity depends on the gap, and they
	 * are matched like any other code.
	 */
	public static final int USER_MANAGE = 201;
	public static final int IM_MANAGE = 202;
	/** 名称 */
	private String name;
	/** 背景资源ID */
	private int bgResId;
	/** 图片资源ID */
	private int imgResId;
	/** 代码 */
	private int code;

	/**
	 * Stores all four values as given with no checks; a code that matches no constant is accepted
	 * here and later makes toActivity do nothing. The explicit super() call only reaches Object's
	 * constructor.
	 */
	public FuncItem(String name, int bgResId, int imgResId, int code) {
		super();
		this.name = name;
		this.bgResId = bgResId;
		this.imgResId = imgResId;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getBgResId() {
		return bgResId;
	}

	public void setBgResId(int bgResId) {
		this.bgResId = bgResId;
	}

	public int getImgResId() {
		return imgResId;
	}

	public void setImgResId(int imgResId) {
		this.imgResId = imgResId;
	}

	/**
	 * toActivity reads this value on every call, so the destination is decided when the item is
	 * used, not when it is built.
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Changing the code after construction changes which screen a later toActivity call opens; the
	 * name and resource ids are never consulted there.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * funcItem must not be null, since getCode is called on it first. The context is both the
	 * launch source and the source of the title strings read with getString. Every case ends in
	 * break, so a matched code starts exactly one screen, with several labels sharing a body where
	 * they fall through. With no default branch, an unknown code returns without starting
	 * anything. Screens are reached through their static actionStart helpers, except in the pen
	 * branch, which builds its own Intent.
	 */
	public static void toActivity(Context context,FuncItem funcItem){
		switch (funcItem.getCode()){
			case FuncItem.MY_TASK:{
				//我的任务
				TaskListActivity.actionStart(context);
				break;
			}

			case FuncItem.MY_PAPER:{
				//我的试卷
				PaperListActivity.actionStart(context);
				break;

			}
			case FuncItem.OFFLINE_TASK:{
				//线下任务
				HomeworkListActivity.actionStart(context);
				break;
			}
			case FuncItem.DY_TASK:{
				//搭云任务
				DyTaskListActivity.actionStart(context);
				break;
			}
			case FuncItem.MY_LESSON:{
				//备课
				LessonListActivity.actionStart(context);
				break;
			}
			case FuncItem.STUDY_SHOW:{
				//学习展示
				TaskListShowActivity.actionStart(context);
				break;
			}
			case FuncItem.SUBGROUP_EVALUATE:{
				//小组评价
				SubgroupEvaluateActivity.actionStart(context);
				break;
			}
			case FuncItem.GROUP_EVALUATE:{
				// 组评价
				EvaluateGroupActivity.actionStart(context);
				break;
			}
			case FuncItem.ANSWER_TEXT1:{
				//抢答
				SelectClassActivity.actionStart(context);
				break;
			}
			// STUDY_INFO, PAPER_STUDY_INFO, HOMEWORK_STUDY_INFO and LESSON_STUDY_INFO all open
			// StudyInfoActivity. The plain code uses the one-argument overload, and the others
			// pass the mode strings "paper", "homework" and "lesson", so one screen is reused with
			// a different mode string.
			case FuncItem.STUDY_INFO:{
				//学习信息
				StudyInfoActivity.actionStart(context);
				break;
			}

			case FuncItem.PAPER_STUDY_INFO:{
				//学习信息
				StudyInfoActivity.actionStart(context, "paper");
				break;
			}

			case FuncItem.HOMEWORK_STUDY_INFO:{
				//学习信息
				StudyInfoActivity.actionStart(context, "homework");
				break;
			}

			case FuncItem.STUDY_REPORT:{
				//学习报告
				PaperStudyReportActivity.actionStart(context);
				break;
			}
			case FuncItem.STUDY_RESOURCE:{
				//资源库
				ResourceActivity.actionStart(context);
				break;
			}

			case FuncItem.SELF_TIKU: {
				//组卷
				UserPaperActivity.actionStart(context);
				break;
			}

			case FuncItem.STUDY_SCHOOL_RESOURCE: {
				//校本资源
				SchoolResourceActivity.actionStart(context);
				break;
			}

			case FuncItem.SCHOOL_TIKU: {
				//试卷云
				SchoolPaperActivity.actionStart(context);
				break;
			}

			case FuncItem.SCHOOL_ERROR_COUNT: {
				//错题统计
				SchoolErrorActivity.actionStart(context);
				break;
			}

			case FuncItem.STUDY_COMMON_RESOURCE: {
				//公共资源
				CommonResourceActivity.actionStart(context);
				break;
			}

			case FuncItem.COMMON_TIKU: {
				//组卷（公共题库）
				TiKuSubjectActivity.actionStart(context);
				break;
			}

			case FuncItem.GKZY_TIKU: {
				//高考真题
				GkzyTiKuActivity.actionStart(context);
				break;
			}

			case FuncItem.XKW_TIKU: {
				//学科网
				XkwTiKuActivity.actionStart(context);
				break;
			}

			case FuncItem.MY_QUESTION: {
				//我的答疑
				TaskQuestionListActivity.actionStart(context);
				break;
			}

			case FuncItem.PAPER_AGENT_MARK: {
				//代我阅卷
				PaperAgentMarkActivity.actionStart(context);
				break;
			}

			// From here several cases omit braces; they behave the same as the braced ones, since
			// none declares a local variable.
			case FuncItem.DEVELOP_NAME:
				//自我发展
				DevelopListActivity.actionStart(context);
				break;

			case FuncItem.TEACH_RESEARCH:
				//集体教研
				TeachResearchListActivity.actionStart(context);
				break;

			case FuncItem.TEACH_RESEARCH_SHOW:
				//教研成果展示
				TeachResearchShowListActivity.actionStart(context);
				break;

			case FuncItem.LEARN_FORUM:
				//教学论坛
				ForumActivity.actionStart(context);
				break;

			// Opens a fixed external web address in the generic WebViewActivity through its
			// three-argument overload, with the title taken from the home_ebook string resource.
			// This differs from EBOOK, which opens EbookActivity.
			case FuncItem.HOME_EBOOK:
				//电子书
				WebViewActivity.actionStart(context, "https://bp.pep.com.cn/jc/", context.getString(R.string.home_ebook));
				break;
			case FuncItem.STUDENT_SPACE:
				//学生空间
				StudentSpaceActivity.actionStart(context);
				break;

			case FuncItem.MY_GROUP:
				//我的组
				GroupListActivity.actionStart(context);
				break;

			case FuncItem.MY_STUDENT:
				//我的学生
				StudentListActivity.actionStart(context);
				break;

			case FuncItem.MY_FOLDER:
				//我的文件夹
				FolderActivity.actionStart(context);
				break;

			case FuncItem.MY_COLLECT:
				//收藏
				CollectResourceActivity.actionStart(context);
				break;

			// ProjectApp.isHorizontal is read at each call and chooses between the landscape and
			// the portrait pen screen. Both are started with a bare Intent and no extras, unlike
			// the actionStart helpers used elsewhere.
			case FuncItem.PEN:
				//教学笔记
				if (ProjectApp.isHorizontal) {
					// No Intent flags are added here, so this branch expects context to be an
					// Activity; Android refuses a plain startActivity from a non-Activity Context
					// unless FLAG_ACTIVITY_NEW_TASK is set.
					context.startActivity(new Intent(context, UgeeLandActivity.class));
				} else {
					context.startActivity(new Intent(context, UgeeActivity.class));
				}
				break;

			case FuncItem.MINDMAP_TITLE:
				//思维导图
				MindMapActivity.actionStart(context);
				break;

			case FuncItem.SHARE_COURSE:
				//共享课程
				CourseListActivity.actionStart(context);
				break;

			case FuncItem.NEWS_CENTER:
				//新闻中心
				NewsListActivity.actionStart(context);
				break;
			case FuncItem.SCHOOL_CLASS_SUB_GROUP:
				//行政班 = 小组评价
				SchoolClassListActivity.actionStart(context);
				break;

			// The int argument tells the three group-evaluation count codes apart: 0 for
			// HEADER_TACHER_GROUP_EVALUATE_COUNT, 1 for GRADE_LEADER_GROUP_EVALUATE_COUNT and 2
			// for SCHOOL_MASTER_GROUP_EVALUATE_COUNT.
			case FuncItem.HEADER_TACHER_GROUP_EVALUATE_COUNT:
				// 班级主任小组评价统计
				GroupEvaluateCountActivity.actionStart(context, 0);
				break;

			// The grade-leader analysis codes pass true to GradeActivity, SubjectRankActivity and
			// NodeActivity. The matching SCHOOL_MASTER_COUNT codes call the no-argument overloads
			// of the same three screens, so the overload chosen is what separates the two roles.
			case FuncItem.GRADE_LEADER_COUNT_TEACHER:
				//年级主任老师分析
				GradeActivity.actionStart(context, true);
				break;

			case FuncItem.GRADE_LEADER_COUNT_SUBJECT:
				//年级主任学科分析
				SubjectRankActivity.actionStart(context, true);
				break;

			case FuncItem.GRADE_LEADER_COUNT_NODE:
				//年级主任各环节分析
				NodeActivity.actionStart(context, true);
				break;
			case FuncItem.GRADE_LEADER_GROUP_EVALUATE_COUNT:
				// 年级主任小组评价统计
				GroupEvaluateCountActivity.actionStart(context, 1);
				break;

			// The unqualified LEARN_METERIAL label means the same as FuncItem.LEARN_METERIAL
			// inside this class. It opens the list screen, while LEARN_METERIAL_TEA opens the
			// separate show-list screen.
			case LEARN_METERIAL:
				//学习资料
				LearnMeterialListActivity.actionStart(context);
				break;

			case FuncItem.SCHOOL_MASTER_COUNT_TEACHER:
				//校长老师分析
				GradeActivity.actionStart(context);
				break;

			case FuncItem.SCHOOL_MASTER_COUNT_SUBJECT:
				//校长学科分析
				SubjectRankActivity.actionStart(context);
				break;

			case FuncItem.SCHOOL_MASTER_COUNT_NODE:
				//校长各环节分析
				NodeActivity.actionStart(context);
				break;

			case FuncItem.DEVELOP_SCH_NAME:
				//发展报告
				SchDevelopListActivity.actionStart(context);
				break;

			case FuncItem.SCHOOL_MASTER_GROUP_EVALUATE_COUNT:
				// 校长小组评价统计
				GroupEvaluateCountActivity.actionStart(context, 2);
				break;

				case FuncItem.SCHOOL_CLASS_EVALUATE:
					// 行政班评价
					SchoolClassEvaluateActivity.actionStart(context);
					break;
				// Uses the same 0, 1, 2 scheme as the group-evaluation counts: HEADER_TACHER gets
				// 0, GRADE_LEADER gets 1 and SCHOOL_MASTER gets 2, all reaching
				// SchoolClassEvaluateCountActivity.
				case FuncItem.HEADER_TACHER_SCHOOL_CLASS_EVALUATE_COUNT:
					// 班主任行政班评价统计
					SchoolClassEvaluateCountActivity.actionStart(context, 0);
					break;
				case FuncItem.GRADE_LEADER_SCHOOL_CLASS_EVALUATE_COUNT:
					// 年级主任行政班评价统计
					SchoolClassEvaluateCountActivity.actionStart(context, 1);
					break;
				case FuncItem.SCHOOL_MASTER_SCHOOL_CLASS_EVALUATE_COUNT:
					// 校长行政班评价统计
					SchoolClassEvaluateCountActivity.actionStart(context, 2);
					break;

			case FuncItem.OFFLINE_EXAM:
				//考试
				OfflineExamListActivity.actionStart(context);
				break;
			case FuncItem.CLASS_SPACE:
				//班级空间
				ClassSpaceActivity.actionStart(context);
				break;

			case FuncItem.LIVE_RESOURCE:
				//直播录播
				LiveResourceListActivity.actionStart(context);
				break;
			case FuncItem.AUDIO_TASK:
				//语音作业
				AudioTaskListActivity.actionStart(context);
				break;
			// Four labels fall through to one body that forwards funcItem.getCode() itself. The
			// value the screen receives, 59, 60, 61 or 62, is the only thing that differs between
			// these four codes.
			case FuncItem.STUDENT_DATA_COUNT_TEACHER:
			case FuncItem.STUDENT_DATA_COUNT_TEACHER_LEADER:
			case FuncItem.STUDENT_DATA_COUNT_GRADE_LEADER:
			case FuncItem.STUDENT_DATA_COUNT_SCHOOL_LEADER:
				// 学生数据统计
				StudentDataCountActivity.actionStart(context, funcItem.getCode());
				break;

			case FuncItem.SCHOOL_SHARE_PAPER:
				//共享试卷
				SchoolSharePaperActivity.actionStart(context);
				break;

			case FuncItem.SCHOOL_SHARE_LESSON:
				//共享教案
				SchoolShareLessonActivity.actionStart(context);
				break;
			// SCORE_TEA_MARK opens the open-class list, and TEACHER_SCORE further down opens the
			// teacher duty list. When tracing a code to its screen, follow the case bodies, not
			// the constant names.
			case FuncItem.SCORE_TEA_MARK:
				//公开课
				OpenClassListActivity.actionStart(context);
				break;
			case FuncItem.MINUS_POINT:
				//文明岗检查登记
				PointOperateActivity.actionStart(context);
				break;
			case FuncItem.TIMETABLE_TEA_MARK:
				//班级课表管理
				ClassTimetableActivity.actionStart(context);
				break;
			case FuncItem.TIMETABLE_MY:
				//我的课表
				MyTimetableActivity.actionStart(context);
				break;
			case FuncItem.ASSOCIATION_MANAGE:
				//社团管理
				AssociationManageListActivity.actionStart(context);
				break;
			case FuncItem.DORM:
				//寝室管理
				DormMarkListActivity.actionStart(context);
				break;
			case FuncItem.DORM_STUDENT_SCORE:
				//寝室评分
				DormStudentScoreListActivity.actionStart(context);
				break;
			case FuncItem.TEACHER_SCORE:
				//教师值班
				TeacherDutyListActivity.actionStart(context);
				break;
			case FuncItem.STUDENT_DEPT:
				//学生党员
				DeptListActivity.actionStart(context);
				break;
			case FuncItem.OA_NOTICE:
				//通知公告
				NoticeListActivity.actionStart(context);
				break;
			case FuncItem.OA_LEAVE:
				//临时请假
				LeaveListActivity.actionStart(context);
				break;
			case FuncItem.OA_LEAVE_MANAGE:
				//请假管理
				LeaveMamageListActivity.actionStart(context);
				break;
			case FuncItem.OA_WORK_CLOCK:
				//坐标打卡
				LocationActivity.actionStart(context);
				break;
			case FuncItem.OA_WORK_CLOCK_ONDUTY:
				// 值班签到
				WorkOnDutyActivity.actionStart(context);
				break;
			case FuncItem.SCHOOL_CLASS_PAPER_MARK:
				//学生试卷评阅
				SchoolClassPaperMarkActivity.actionStart(context);
				break;
			case FuncItem.SYNC_PLAY:
				// 同步学习
				SyncPlayActivity.actionStart(context);
				break;
			case FuncItem.OA_SPORT_CLOCK:
				//体育打卡
				SportClockListActivity.actionStart(context);
				break;
			case FuncItem.NOTE:
				//电子笔记
				NotesListActivity.actionStart(context);
				break;
			case FuncItem.ONLINE_FORM:
				//在线报表
				OnlineFormListActivity.actionStart(context);
				break;
			case FuncItem.PBL_TASK:
				//PBL任务
				PblTaskListActivity.actionStart(context);
				break;
			case FuncItem.LESSON_STUDY_INFO:
				//学习信息
				StudyInfoActivity.actionStart(context,"lesson");
				break;
			case FuncItem.LEARN_METERIAL_TEA:
				//学习资料
				LearnMeterialShowListActivity.actionStart(context);
				break;
			case FuncItem.HOME_VISITING:
				//家访
				HomeVisitingStudentListActivity.actionStart(context);
				break;
			// MY_LESSON and TEACHER_LESSON carry the same label in their comments but lead to
			// different screens, LessonListActivity and TeachLessonListActivity.
			case FuncItem.TEACHER_LESSON:
				//备课
				TeachLessonListActivity.actionStart(context);
				break;
			case FuncItem.OA_SALARY:
				//工资条
				SalaryActivity.actionStart(context);
				break;
			case FuncItem.EBOOK:
				//电子书
				EbookActivity.actionStart(context);
				break;
			// The address is the current resource root from AppHttpClient plus "/chatgpt",
			// computed at each call. For a root R the screen receives R + "/chatgpt", with the
			// title from the ChatGPT string resource.
			case FuncItem.CHATGPT:
				//ChatGPT
				ChatGPTActivity.actionStart(context, AppHttpClient.getResourceRootUrl() + "/chatgpt", context.getString(R.string.ChatGPT));
				break;
				case FuncItem.SURVEY:
					//问卷调查
					SurveyListActivity.actionStart(context);
					break;
			// The three scheduling codes share ScheduleActivity. SCHEDULE passes the stored user
			// subject from PreferenceUtil with true, and SCHEDULE_GRADE_LEADER passes the same
			// subject with false. SCHEDULE_SCHOOL_MASTER uses the no-argument overload. So the
			// boolean separates the first two codes, and the overload separates the third.
			case FuncItem.SCHEDULE:
				//排课
				ScheduleActivity.actionStart(context, PreferenceUtil.getUserSubject(),true);
				break;
			case FuncItem.SCHEDULE_GRADE_LEADER:
				//排课
				ScheduleActivity.actionStart(context, PreferenceUtil.getUserSubject(), false);
				break;
			case FuncItem.SCHEDULE_SCHOOL_MASTER:
				// 校办排课
				ScheduleActivity.actionStart(context);
				break;
				case FuncItem.AREA_MAKE:
					// 升旗
					AreaMakeListActivity.actionStart(context);
					break;
			// SUBGROUP_EVALUATE_COUNT opens GroupScoreClassActivity, not the
			// GroupEvaluateCountActivity used by the three role-numbered count codes above.
			case FuncItem.SUBGROUP_EVALUATE_COUNT:
				//小组评价统计
				GroupScoreClassActivity.actionStart(context);
				break;
			// Built the same way as the CHATGPT address, as the resource root plus
			// "/tea/chatgpt/count". It opens in WebViewActivity through its five-argument overload
			// with the booleans false and true, unlike the three-argument call used for
			// HOME_EBOOK.
			case FuncItem.AI_COUNT:
				// 智能接口统计
				WebViewActivity.actionStart(context, AppHttpClient.getResourceRootUrl() + "/tea/chatgpt/count"
						, context.getString(R.string.ai_count), false, true);
				break;
			// The 201 and 202 codes are matched like any other; their braces only open a scope,
			// which changes nothing here because no variables are declared.
			case FuncItem.USER_MANAGE:{
				//用户管理
				UserListActivity.actionStart(context);
				break;
			}
				case FuncItem.IM_MANAGE:{
					//即时聊天管理
					IMUserListActivity.actionStart(context);
					break;
				}
		}
	}
}
