/*
 * Turns a list of Timetable periods into rows for the teacher's timetable screen. getView reuses a
 * row and its ViewHolder through the view tag, then reads the period's first ClassLesson and picks
 * one of three layouts: a lesson moved elsewhere, a lesson held in this slot, or an empty slot. A
 * helper-teacher pass then runs over whichever layout was chosen. Last, each tappable view gets a
 * listener that calls back into the hosting MyTimetableActivity. The go-to-class tap first posts
 * to the server before any screen opens.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.TeacherTeach;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaHelp;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.evaluate.GoToClassActivity;
import com.renletix.aixuebentea.ui.evaluate.MyTimetableActivity;
import com.renletix.aixuebentea.ui.evaluate.ScoreWeightActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class MyTimetableAdapter extends BaseListAdapter<Timetable> {

	/**
	 * Every click listener casts this context to MyTimetableActivity, so the context must be that
	 * activity.
	 */
	public MyTimetableAdapter(Context context, List<Timetable> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated with no parent and its holder is stored in the tag, while recycled
		// rows reuse that holder. Any view state set below therefore has to be set on every path
		// of a condition, or values from an earlier item stay visible in the reused row.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_timetable_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Timetable info = getItem(position);
		holder.tvLesson.setText(info.getName());
		holder.tvTime.setText(info.getStartEndTime());
		// The background is reset to white first because a recycled row may still carry the
		// highlight colour applied further down.
		holder.llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		// A slot counts as a held lesson when its list is non-empty, the first entry is not null,
		// and that entry either has a non-zero id or carries a new exchange. For example, id 0
		// with no new exchange falls to the empty-slot branch, while id 0 with a new exchange is
		// shown as a lesson. Only the first entry is inspected here.
		if (info.getTimeTableList().size() > 0 && info.getTimeTableList().get(0) != null
				&& (info.getTimeTableList().get(0).getId() != 0L || info.getTimeTableList().get(0).getTimetableNewExchange() != null)) {
			ClassLesson classLesson = info.getTimeTableList().get(0);
			holder.tvClassName.setVisibility(View.VISIBLE);
			// An old exchange means the lesson has moved. The row shows the class with the new
			// date and lesson type, and hides the substitute, lesson-note, content, note, file,
			// score and go-to-class views.
			if (classLesson.getTimetableExchange() != null) {
				holder.tvClassName.setText(info.getTimeTableList().get(0).getClassName()
						+ "（已调课 " + classLesson.getTimetableExchange().getNewWeekDateStr()
						+ " " + classLesson.getTimetableExchange().getNewLessonTypeName() + "）");
				holder.tvAgent.setVisibility(View.GONE);
				holder.llLessonNote.setVisibility(View.GONE);
				holder.llContent.setVisibility(View.GONE);
				holder.tvNote.setVisibility(View.GONE);
				holder.tvFile.setVisibility(View.GONE);
				hideScores(holder);

				holder.llGoToClass.setVisibility(View.GONE);
			}else {
				String className = classLesson.getTimetableNewExchange() != null
						? classLesson.getTimetableNewExchange().getClassName()
						: info.getTimeTableList().get(0).getClassName();
				// Classes from other teaching records are appended after a full-width comma, so
				// class A with others B and C reads "A，B，C". The "（调）" prefix is added after this.
				if (info.getTimeTableList().get(0).getOtherTeachList() != null) {
					for (TeacherTeach otherTeach : info.getTimeTableList().get(0).getOtherTeachList()) {
						className += "，" + otherTeach.getSchoolClassName();
					}
				}
				// With a new exchange, the lesson and the Timetable item are rewritten to the
				// exchanged class code, class name and lesson type id. Later callbacks that
				// receive info therefore see the exchanged values, and the same values are written
				// again each time the row is rebound.
				if (classLesson.getTimetableNewExchange() != null) {
					className = "（调）" + className;
					classLesson.setClassCode(classLesson.getTimetableNewExchange().getClassCode());
					classLesson.setClassName(classLesson.getTimetableNewExchange().getClassName());
					classLesson.setLessonCode(String.valueOf(classLesson.getTimetableNewExchange().getLessonTypeId()));
					info.setCode(String.valueOf(classLesson.getTimetableNewExchange().getLessonTypeId()));
				}
				if (classLesson.getLessonNoteCount() > 0) {
					holder.llLessonNote.setVisibility(View.VISIBLE);
				}else {
					holder.llLessonNote.setVisibility(View.GONE);
				}
				holder.tvClassName.setText(className);
				holder.tvTaskCount.setText("任务：" + classLesson.getTaskCount());
				holder.tvPaperCount.setText("卷子：" + classLesson.getPaperCount());
				holder.tvHomeworkCount.setText("作业：" + classLesson.getHomeworkCount());
				holder.tvLessonCount.setText("学程：" + classLesson.getLessonCount());
				holder.tvDdCourseCount.setText("钉钉实录课：" + classLesson.getDdCourseCount());
				holder.tvAgent.setVisibility(View.GONE);
				holder.tvNote.setVisibility(View.VISIBLE);
				holder.llContent.setVisibility(View.VISIBLE);
				// Each score line shows only for a non-zero count and is hidden otherwise, so a
				// recycled row does not keep an old score.
				if (classLesson.getScoreMarkCount() != 0) {
					holder.tvScore.setText("评分次数：" + classLesson.getScoreMarkCount());
					holder.tvScore.setVisibility(View.VISIBLE);
				} else {
					holder.tvScore.setVisibility(View.GONE);
				}
				// The row is highlighted when any of the five counts is positive, or when a
				// non-empty remark or learning-plan file path exists. Otherwise it stays white
				// from the reset above.
				if (classLesson.getTaskCount() > 0 || classLesson.getHomeworkCount() > 0
						|| classLesson.getPaperCount() > 0 || classLesson.getLessonCount() > 0
						|| classLesson.getDdCourseCount() > 0
						|| (classLesson.getTimetableTeaRemark() != null && StringUtil.isNotEmpty(classLesson.getTimetableTeaRemark().getRemark()))
						|| (classLesson.getTimetableTeaLearnPlan() != null && StringUtil.isNotEmpty(classLesson.getTimetableTeaLearnPlan().getFilePath()))) {
					holder.llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.timetable_set_bg));
				}
				if (classLesson.getScoreMarkNormalCount() != 0) {
					holder.tvScoreNormal.setText("计划常规评分次数：" + classLesson.getScoreMarkNormalCount());
					holder.tvScoreNormal.setVisibility(View.VISIBLE);
				} else {
					holder.tvScoreNormal.setVisibility(View.GONE);
				}
				// The student average is shown based on the student mark count, not on the average
				// itself, so it appears only once at least one student mark exists.
				if (classLesson.getStuScoreMarkCount() > 0) {
					holder.tvScoreStudent.setText("学生评课均分：" + classLesson.getAvgScore());
					holder.tvScoreStudent.setVisibility(View.VISIBLE);
				}else {
					holder.tvScoreStudent.setVisibility(View.GONE);
				}
				// The note button appears when a remark exists or canSet holds. A filled yellow
				// style marks an existing remark, and an outlined style is used when only canSet
				// holds.
				if ((classLesson.getTimetableTeaRemark() != null && StringUtil.isNotEmpty(classLesson.getTimetableTeaRemark().getRemark()))
						|| classLesson.canSet()) {
					holder.tvNote.setVisibility(View.VISIBLE);
					if (classLesson.getTimetableTeaRemark() != null && StringUtil.isNotEmpty(classLesson.getTimetableTeaRemark().getRemark())) {
						holder.tvNote.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
						holder.tvNote.setTextColor(mContext.getResources().getColor(R.color.white));
					}else {
						holder.tvNote.setBackgroundResource(R.drawable.shape_rectcircle_yellow_line);
						holder.tvNote.setTextColor(mContext.getResources().getColor(R.color.newv_bar_select_color));
					}
				}else {
					holder.tvNote.setVisibility(View.GONE);
				}
				// The learning-plan file follows the same rule. It is shown if a file path exists
				// or canSet holds, and a different text colour tells the two cases apart.
				if ((classLesson.getTimetableTeaLearnPlan() != null && StringUtil.isNotEmpty(classLesson.getTimetableTeaLearnPlan().getFilePath()))
						|| classLesson.canSet()) {
					holder.tvFile.setVisibility(View.VISIBLE);
					if (classLesson.getTimetableTeaLearnPlan() != null && StringUtil.isNotEmpty(classLesson.getTimetableTeaLearnPlan().getFilePath())) {
						holder.tvFile.setTextColor(mContext.getResources().getColor(R.color.newv_bar_select_color));
					}else {
						holder.tvFile.setTextColor(mContext.getResources().getColor(R.color.blue_light));
					}
				}else {
					holder.tvFile.setVisibility(View.GONE);
				}
				// An empty or missing weights score hides the weight block.
				if (StringUtil.isNotEmpty(classLesson.getWeightsScore())) {
					holder.tvWeightScore.setText("课堂能效：" + classLesson.getWeightsScore());
					holder.llWeightScore.setVisibility(View.VISIBLE);
				}else {
					holder.llWeightScore.setVisibility(View.GONE);
				}


				holder.llGoToClass.setVisibility(View.VISIBLE);
			}
		} else {
			// For an empty slot, the class, note, content and score views are hidden. The
			// substitute button shows only when a first entry exists and canSet holds, so a slot
			// with no entries hides it too.
			holder.tvNote.setVisibility(View.GONE);
			holder.tvClassName.setVisibility(View.GONE);
			holder.llContent.setVisibility(View.GONE);
			hideScores(holder);
			if (info.getTimeTableList().size() > 0 && info.getTimeTableList().get(0) != null
					&& info.getTimeTableList().get(0).canSet()) {
				holder.tvAgent.setVisibility(View.VISIBLE);
			} else {
				holder.tvAgent.setVisibility(View.GONE);
			}
			holder.llLessonNote.setVisibility(View.GONE);
			holder.llGoToClass.setVisibility(View.GONE);
		}
		// This helper pass runs after either branch and can override it, for example by showing
		// llContent again after the empty-slot branch hid it.
		if (info.getTimeTableList().size() > 0 && info.getTimeTableList().get(0) != null
				&& info.getTimeTableList().get(0).getTimetableTeaHelp() != null) {
			TimetableTeaHelp timetableTeaHelp = info.getTimeTableList().get(0).getTimetableTeaHelp();
			// With id 0, the label gives the helper record's teacher and class, and the counts and
			// highlight are filled here because the empty-slot branch skipped them. With a
			// non-zero id, the label shows only the teacher's name, and the counts already set
			// above remain.
			if (info.getTimeTableList().get(0).getId() == 0) {
				holder.tvAgentInfo.setText("代" + timetableTeaHelp.getTeacherName() + " " + timetableTeaHelp.getClassName());
				ClassLesson classLesson = info.getTimeTableList().get(0);
				holder.tvTaskCount.setText("任务：" + classLesson.getTaskCount());
				holder.tvPaperCount.setText("卷子：" + classLesson.getPaperCount());
				holder.tvHomeworkCount.setText("作业：" + classLesson.getHomeworkCount());
				holder.tvLessonCount.setText("学程：" + classLesson.getLessonCount());
				holder.tvDdCourseCount.setText("钉钉实录课：" + classLesson.getDdCourseCount());
				if (classLesson.getTaskCount() > 0 || classLesson.getHomeworkCount() > 0
						|| classLesson.getPaperCount() > 0 || classLesson.getLessonCount() > 0
						|| classLesson.getDdCourseCount() > 0
						|| (classLesson.getTimetableTeaRemark() != null && StringUtil.isNotEmpty(classLesson.getTimetableTeaRemark().getRemark()))
						|| (classLesson.getTimetableTeaLearnPlan() != null && StringUtil.isNotEmpty(classLesson.getTimetableTeaLearnPlan().getFilePath()))) {
					holder.llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.timetable_set_bg));
				}
			} else {
				holder.tvAgentInfo.setText(timetableTeaHelp.getTeacherName() + " 代");
			}
			holder.llContent.setVisibility(View.VISIBLE);
			holder.tvAgentInfo.setVisibility(View.VISIBLE);
		}else {
			holder.tvAgentInfo.setVisibility(View.GONE);
		}
		// Listeners are replaced on every bind so each one captures this position's info, not the
		// item a recycled row was first built for.
		holder.tvNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MyTimetableActivity)mContext).note(info);
			}
		});
		holder.tvFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MyTimetableActivity)mContext).file(info);
			}
		});
		// The second argument of toResource picks the resource kind by position: 0 task, 1 paper,
		// 2 homework, 3 lesson, 4 recorded course. This matches the order of the count labels.
		holder.tvTaskCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MyTimetableActivity)mContext).toResource(info, 0);
			}
		});
		holder.tvPaperCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MyTimetableActivity)mContext).toResource(info, 1);
			}
		});
		holder.tvHomeworkCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MyTimetableActivity)mContext).toResource(info, 2);
			}
		});
		holder.tvLessonCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MyTimetableActivity)mContext).toResource(info, 3);
			}
		});
		holder.tvDdCourseCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MyTimetableActivity)mContext).toResource(info, 4);
			}
		});
		holder.tvScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MyTimetableActivity)mContext).toScoreDetail(info);
			}
		});
		holder.tvAgent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MyTimetableActivity)mContext).agent(info);
			}
		});
		holder.tvScoreNormal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MyTimetableActivity)mContext).toScoreNormalDetail(info);
			}
		});
		holder.tvScoreStudent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MyTimetableActivity)mContext).toStuScoreDetail(info);
			}
		});
		holder.llLessonNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MyTimetableActivity)mContext).toLessonNote(info);
			}
		});
		// The first-entry check is repeated here because this listener is attached even to rows
		// whose go-to-class view is hidden.
		holder.llGoToClass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (info.getTimeTableList().size() > 0 && info.getTimeTableList().get(0) != null) {
					sendGoToClassMsg(info.getTimeTableList().get(0));
				}
			}
		});
		holder.tvWeightScoreDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScoreWeightActivity.actionStart(mContext);
			}
		});
		return convertView;
	}

    /**
     * Posts the lesson's class id, plus its own id as roomId, and parses the reply as a BaseResult
     * of String. GoToClassActivity is opened only from onSuccess, with the lesson id, the class id
     * and the current user id.
     */
    private void sendGoToClassMsg(final ClassLesson classLesson) {
		RequestParams params = new RequestParams();
		params.put("classId", classLesson.getClassId());
		params.put("roomId", classLesson.getId());
		AppHttpClient.getHttpClient(mContext).post("/gotoclass/GoClass",
				params, new HttpBaseHandler<String>(mContext) {
					@Override
					public BaseResult<String> getBaseResult(final String content) {
						return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
						});
					}
					@Override
					public void onSuccess(String json, Header[] headers) {
						GoToClassActivity.actionStart(mContext, classLesson.getId(), classLesson.getClassId(), PreferenceUtil.getUserId());
					}
				});

	}

	/**
	 * Hides the three score lines and the weight block together. Both the moved-lesson branch and
	 * the empty-slot branch use it.
	 */
	private void hideScores(ViewHolder holder) {
		holder.tvScore.setVisibility(View.GONE);
		holder.tvScoreNormal.setVisibility(View.GONE);
		holder.tvScoreStudent.setVisibility(View.GONE);
		holder.llWeightScore.setVisibility(View.GONE);
	}

	/**
	 * Holds one row's views. The constructor binds them through ButterKnife, which fills these
	 * package-visible fields by id.
	 */
	static class ViewHolder {
		@Bind(R.id.tvLesson)
		TextView tvLesson;
		@Bind(R.id.tvClassName)
		TextView tvClassName;
		@Bind(R.id.tvTaskCount)
		TextView tvTaskCount;
		@Bind(R.id.tvPaperCount)
		TextView tvPaperCount;
		@Bind(R.id.tvHomeworkCount)
		TextView tvHomeworkCount;
		@Bind(R.id.tvLessonCount)
		TextView tvLessonCount;
		@Bind(R.id.tvScore)
		TextView tvScore;
		@Bind(R.id.tvScoreNormal)
		TextView tvScoreNormal;
		@Bind(R.id.llContent)
		LinearLayout llContent;
		@Bind(R.id.tvAgent)
		TextView tvAgent;
		@Bind(R.id.tvAgentInfo)
		TextView tvAgentInfo;
		@Bind(R.id.tvNote)
		TextView tvNote;
		@Bind(R.id.tvScoreStudent)
		TextView tvScoreStudent;
		@Bind(R.id.llRoot)
		LinearLayout llRoot;
		@Bind(R.id.tvFile)
		TextView tvFile;
		@Bind(R.id.llLessonNote)
		LinearLayout llLessonNote;
		@Bind(R.id.llGoToClass)
		LinearLayout llGoToClass;
		@Bind(R.id.tvTime)
		TextView tvTime;
		@Bind(R.id.tvDdCourseCount)
		TextView tvDdCourseCount;
		@Bind(R.id.llWeightScore)
		LinearLayout llWeightScore;
		@Bind(R.id.tvWeightScore)
		TextView tvWeightScore;
		@Bind(R.id.tvWeightScoreDetail)
		TextView tvWeightScoreDetail;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
