/*
 * Fills one grid cell per User, showing an avatar, the name with an optional red note of who
 * marked the work, and a leader badge. BaseListAdapter supplies the list, mInflater, mContext and
 * a typed getItem. getView reuses a cell and its ViewHolder through the view tag.
 */
package com.renletix.aixuebentea.adapter.teachlesson;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class TeachLessonExamStuGridAdapter extends BaseListAdapter<User> {
	
	public TeachLessonExamStuGridAdapter(Context context, List<User> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.teach_lesson_exam_stu_grid_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		User user = getItem(position);
		// The builder is rebuilt on each call so a recycled cell never keeps a previous marker
		// note. A name A with markName B reads A 已批(B), with only the suffix in red.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(user.getName());
		if(!StringUtil.isEmpty(user.getMarkName())) {
			SpannableString spannableString = new SpannableString(" 已批("+user.getMarkName()+")");
			spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(spannableString);
		}
		holder.tvName.setText(builder);
		// A null or empty photo shows the default avatar; otherwise the path is joined onto the
		// resource root URL.
		if(user.getPhoto() == null || user.getPhoto().isEmpty()) {
			holder.imgPhoto.setImageResource(R.drawable.admin_photo);
		} else {
			ImageViewUtil.loadImage(mContext,AppHttpClient.getResourceRootUrl()+user.getPhoto(), holder.imgPhoto);
		}
		// Visibility is set in both branches because a recycled cell may still show the badge from
		// another user.
		if(user.isLeader()) {
			holder.tvLeader.setVisibility(View.VISIBLE);
		} else {
			holder.tvLeader.setVisibility(View.GONE);
		}
		return convertView;
	}
	

	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		ImageView imgPhoto;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvLeader)
		TextView tvLeader;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
