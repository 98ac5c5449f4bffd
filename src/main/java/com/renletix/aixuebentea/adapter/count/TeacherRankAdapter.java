/*
 * Backs a list of per-teacher statistics rows, one UserCount per row. getView reuses a row view
 * and its holder when one is given, fills every text and image from the row's UserCount, and
 * attaches click handlers. Each handler opens a detail screen for that teacher and passes the
 * adapter's current year, month and subCode. setYearAndMonth changes the period that later clicks
 * send, because the handlers read those fields when clicked rather than when attached.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.user.UserCount;
import com.renletix.aixuebentea.ui.count.TeacherCourseActivity;
import com.renletix.aixuebentea.ui.count.TeacherHomeworkActivity;
import com.renletix.aixuebentea.ui.count.TeacherLearnPackageActivity;
import com.renletix.aixuebentea.ui.count.TeacherLearnPlanActivity;
import com.renletix.aixuebentea.ui.count.TeacherLessonActivity;
import com.renletix.aixuebentea.ui.count.TeacherLessonPlanActivity;
import com.renletix.aixuebentea.ui.count.TeacherPaperActivity;
import com.renletix.aixuebentea.ui.count.TeacherResourceActivity;
import com.renletix.aixuebentea.ui.count.TeacherTaskActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherRankAdapter extends BaseAdapter{
	/**
	 * Used both to inflate rows and as the context for starting the detail screens.
	 */
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with the caller's list; the adapter keeps that
	 * reference and copies nothing.
	 */
	private List<UserCount> data = new ArrayList<>();
	/**
	 * year and month are read at click time by every row handler; setYearAndMonth is the only way
	 * to change them after construction.
	 */
	private int year;
	private int month;
	/**
	 * subCode is set once in the constructor and passed unchanged to every detail screen.
	 */
	private String subCode;
	
	public TeacherRankAdapter(Context context, List<UserCount> data, int year, int month, String subCode) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
		this.year = year;
		this.month = month;
		this.subCode = subCode;
	}

	@Override
	public int getCount() {
		// Both branches return the list size; an empty list yields 0 rows.
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is empty; otherwise position must be within the list, because
		// get throws outside it.
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A fresh row is inflated only when the list supplies no recycled view; the holder is kept
		// in the view's tag so later reuse skips the id lookups.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.teacher_rank_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Every field below is set on each call, so a recycled row never keeps the previous
		// teacher's values.
		UserCount item = data.get(position);
		// With no photo path, the row shows the built-in default image; otherwise the path is
		// appended to the resource root URL, with no separator added, and loaded asynchronously.
		if (StringUtil.isEmpty(item.getPhoto())) {
			viewHolder.photo.setImageResource(R.drawable.admin_photo);
		} else {
			String imgUrl = AppHttpClient.getResourceRootUrl() + item.getPhoto();
			ImageViewUtil.loadImage(context, imgUrl, viewHolder.photo);
		}
		viewHolder.txtTeaName.setText(item.getName());
		viewHolder.txtGradeName.setText(item.getGradeName());
		viewHolder.txtSubjectName.setText(item.getSubjectName());
		// Counts are turned into strings with "" + n because TextView.setText(int) would treat a
		// bare int as a string resource id.
		viewHolder.txtCourseCount.setText("" + item.getCourseCount());
		viewHolder.txtResourceCount.setText("" + item.getResourceCount());
		viewHolder.txtLessonPlanCount.setText("" + item.getLessonPlanCount());
		viewHolder.txtPlanCount.setText("" + item.getLearnPlanCount());
		viewHolder.txtPackageCount.setText("" + item.getLearnPackageCount());
		viewHolder.txtTaskCount.setText("" + item.getTaskCount());
		viewHolder.txtPaperCount.setText("" + item.getPaperCount());
		// The rate values are handed to setText unchanged, with no formatting applied here.
		viewHolder.txtFeedbackRate.setText(item.getFeedbackRate());
		viewHolder.txtQuestionRate.setText(item.getQuestionRate());
		viewHolder.txtFinishRate.setText(item.getFinishRate());
		viewHolder.txtMarkRate.setText(item.getMarkRate());
		viewHolder.txtHomeworkCount.setText("" + item.getHomeworkCount());
		viewHolder.txtHomeworkFinishRate.setText(item.getHomeworkFinishRate());
		viewHolder.txtHomeworkQuestionRate.setText(item.getHomeworkQuestionRate());
		viewHolder.txtHomeworkMarkRate.setText(item.getHomeworkMarkRate());
		viewHolder.txtLessonCount.setText("" + item.getLessonCount());
		viewHolder.txtLessonItemCount.setText("" + item.getLessonItemCount());
		viewHolder.txtLessonCourse.setText("" + item.getLessonCourseCount());
		viewHolder.txtLessonTestQuestion.setText("" + item.getLessonTestQuestionCount());
		viewHolder.txtLessonExamQuestion.setText("" + item.getLessonExamQuestionCount());
		viewHolder.txtLessonFinishRate.setText(item.getLessonFinishRate());
		
		// Listeners are replaced on every call, so a recycled row's sections point at its current
		// position. The captured position is looked up again through getItem when the section is
		// clicked.
		viewHolder.llTask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// year, month and subCode are read from the adapter fields at click time, so a
				// setYearAndMonth call made after the row was drawn still takes effect.
				UserCount item = (UserCount)getItem(position);
				TeacherTaskActivity.actionStart(context, item, year, month, subCode);
			}
		});
		
		viewHolder.llCourse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCount item = (UserCount)getItem(position);
				TeacherCourseActivity.actionStart(context, item, year, month, subCode);
			}
		});
		
		viewHolder.llResource.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCount item = (UserCount)getItem(position);
				TeacherResourceActivity.actionStart(context, item, year, month, subCode);
			}
		});
		
		viewHolder.llPaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCount item = (UserCount)getItem(position);
				TeacherPaperActivity.actionStart(context, item, year, month, subCode);
			}
		});
		
		viewHolder.llHomework.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCount item = (UserCount)getItem(position);
				TeacherHomeworkActivity.actionStart(context, item, year, month, subCode);
			}
		});
		
		viewHolder.llLesson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCount item = (UserCount)getItem(position);
				TeacherLessonActivity.actionStart(context, item, year, month, subCode);
			}
		});
		
		viewHolder.llLearnPackage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCount item = (UserCount)getItem(position);
				TeacherLearnPackageActivity.actionStart(context, item, year, month, subCode);
			}
		});
		
		viewHolder.llLearnPlan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCount item = (UserCount)getItem(position);
				TeacherLearnPlanActivity.actionStart(context, item, year, month, subCode);
			}
		});
		
		viewHolder.llLessonPlan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCount item = (UserCount)getItem(position);
				TeacherLessonPlanActivity.actionStart(context, item, year, month, subCode);
			}
		});
		
		// The same view that was passed in is returned when it was reused, as the list expects.
		return convertView;
	}

	/**
	 * Updates only the period sent by later clicks; the rows' displayed numbers stay as they are
	 * until the caller supplies new data and the list redraws.
	 */
	public void setYearAndMonth(int year, int month) {
		this.year = year;
		this.month = month;
	}

	/**
	 * Holds the looked-up views of one row so that getView can fill them without searching the
	 * view tree again.
	 */
	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		RadiusImageView photo;
		@Bind(R.id.txtTeaName)
		TextView txtTeaName;
		@Bind(R.id.txtGradeName)
		TextView txtGradeName;
		@Bind(R.id.txtSubjectName)
		TextView txtSubjectName;
		@Bind(R.id.txtTaskCount)
		TextView txtTaskCount;
		@Bind(R.id.txtCourseCount)
		TextView txtCourseCount;
		@Bind(R.id.txtResourceCount)
		TextView txtResourceCount;
		@Bind(R.id.txtPlanCount)
		TextView txtPlanCount;
		@Bind(R.id.txtPackageCount)
		TextView txtPackageCount;
		@Bind(R.id.txtLessonPlanCount)
		TextView txtLessonPlanCount;
		@Bind(R.id.txtPaperCount)
		TextView txtPaperCount;
		@Bind(R.id.txtFeedbackRate)
		TextView txtFeedbackRate;
		@Bind(R.id.txtQuestionRate)
		TextView txtQuestionRate;
		@Bind(R.id.txtFinishRate)
		TextView txtFinishRate;
		@Bind(R.id.txtMarkRate)
		TextView txtMarkRate;
		@Bind(R.id.txtHomeworkCount)
		TextView txtHomeworkCount;
		@Bind(R.id.txtHomeworkFinishRate)
		TextView txtHomeworkFinishRate;
		@Bind(R.id.txtHomeworkQuestionRate)
		TextView txtHomeworkQuestionRate;
		@Bind(R.id.txtHomeworkMarkRate)
		TextView txtHomeworkMarkRate;
		@Bind(R.id.txtLessonCount)
		TextView txtLessonCount;
		@Bind(R.id.txtLessonItemCount)
		TextView txtLessonItemCount;
		@Bind(R.id.txtLessonCourse)
		TextView txtLessonCourse;
		@Bind(R.id.txtLessonTestQuestion)
		TextView txtLessonTestQuestion;
		@Bind(R.id.txtLessonExamQuestion)
		TextView txtLessonExamQuestion;
		@Bind(R.id.txtLessonFinishRate)
		TextView txtLessonFinishRate;
		
		/**
		 * These section layouts are the click targets that getView wires up to the detail screens.
		 */
		@Bind(R.id.llTask)
		LinearLayout llTask;
		@Bind(R.id.llCourse)
		LinearLayout llCourse;
		@Bind(R.id.llResource)
		LinearLayout llResource;
		@Bind(R.id.llPaper)
		LinearLayout llPaper;
		@Bind(R.id.llHomework)
		LinearLayout llHomework;
		@Bind(R.id.llLesson)
		LinearLayout llLesson;
		@Bind(R.id.llLearnPackage)
		LinearLayout llLearnPackage;
		@Bind(R.id.llLearnPlan)
		LinearLayout llLearnPlan;
		@Bind(R.id.llLessonPlan)
		LinearLayout llLessonPlan;
		
		/**
		 * Binding happens once per inflated row; the holder is then stored in the row's tag and
		 * reused.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
