/*
 * Fills one ranking row per LessonExamScoreRank, showing avatar, name with user code, optional
 * class name, class rank, score and overall rank. BaseListAdapter supplies the list, mInflater,
 * mContext and a typed getItem. Rows and their ViewHolder are reused through the view tag.
 */
package com.renletix.aixuebentea.adapter.teachlesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonExamScoreRank;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class TeachLessonExamScoreRankAdapter extends BaseListAdapter<LessonExamScoreRank> {
	
	public TeachLessonExamScoreRankAdapter(Context context, List<LessonExamScoreRank> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.teach_lesson_exam_score_rank_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LessonExamScoreRank lessonExamScoreRank = getItem(position);
		// The photo path is joined onto the resource root URL. An empty path falls back to
		// admin_photo, which also replaces any image a recycled row still shows.
		if(!StringUtil.isEmpty(lessonExamScoreRank.getUserPhoto())) {
			ImageViewUtil.loadImage(mContext,AppHttpClient.getResourceRootUrl()+lessonExamScoreRank.getUserPhoto(), holder.imgPhoto);
		} else {
			holder.imgPhoto.setImageResource(R.drawable.admin_photo);
		}
		// A user named A with code 1001 shows as A（1001）, using full-width parentheses.
		holder.tvName.setText(lessonExamScoreRank.getUserName()+"（"+lessonExamScoreRank.getUserCode()+"）");
		// The class rank line is set in both branches; only the class name line is hidden when
		// there is no group name.
		if(StringUtil.isEmpty(lessonExamScoreRank.getGroupName())) {
			holder.tvGroup.setVisibility(View.GONE);
			holder.tvGroupRank.setText("班级排名："+lessonExamScoreRank.getGroupScoreRank());
		} else {
			holder.tvGroup.setVisibility(View.VISIBLE);
			holder.tvGroup.setText("班级："+lessonExamScoreRank.getGroupName());
			holder.tvGroupRank.setText("班级排名："+lessonExamScoreRank.getGroupScoreRank());
		}
		// Score and rank are concatenated as they come, so a score of 90 and rank 2 read 得分：90分
		// and 排名：2.
		holder.tvScore.setText("得分："+lessonExamScoreRank.getScore()+"分");
		holder.tvRank.setText("排名："+lessonExamScoreRank.getScoreRank());
		
		return convertView;
	}
	

	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		RadiusImageView imgPhoto;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvGroup)
		TextView tvGroup;
		@Bind(R.id.tvGroupRank)
		TextView tvGroupRank;
		@Bind(R.id.tvRank)
		TextView tvRank;
		@Bind(R.id.tvScore)
		TextView tvScore;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
