/*
 * Lists group members with their marking state for a lesson item: each row shows the member's
 * photo and "name（code）", then either a not-marked notice or a grid of the users in the member's
 * mark list. The grid uses a fresh LessonGroupMarkUserListAdapter per bind, and tapping a grid
 * user hands it to the hosting LessonGroupMarkDetailActivity through toDetail. Rows are recycled
 * through a ViewHolder kept as the view tag.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonGroupMarkDetail;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.lesson.LessonGroupMarkDetailActivity;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class LessonGroupMarkAdapter extends BaseListAdapter<LessonGroupMarkDetail>{
	private LessonItem lessonItem;
	private boolean showImageMark; 
	public LessonGroupMarkAdapter(Context context, List<LessonGroupMarkDetail> listData,
			LessonItem lessonItem) {
		super(context, listData);
		this.lessonItem = lessonItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null) {
			convertView=mInflater.inflate(R.layout.lesson_group_mark_list_item, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		LessonGroupMarkDetail groupUser=getItem(position);
		// Photo paths are relative and are prefixed with the resource root URL; an empty path
		// falls back to the default avatar drawable.
		if(!StringUtil.isEmpty(groupUser.getUserPhoto())){
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + groupUser.getUserPhoto(), holder.imgPhoto);
		}else{
			holder.imgPhoto.setImageResource(R.drawable.admin_photo);
		}
		
		// Uses full-width parentheses, e.g. name Li and code 1001 give "Li（1001）".
		holder.tvName.setText(groupUser.getUserName() + "（" + groupUser.getUserCode() + "）");
		// An empty mark list hides the mark layout and shows the not-marked text; the else branch
		// does the reverse, so both visibilities are reset on every bind of a recycled row.
		if(groupUser.getMarkUserList().size() == 0){
			holder.llMark.setVisibility(View.GONE);
			holder.tvNotMark.setVisibility(View.VISIBLE);
		}else{
			// A new grid adapter is built on each bind, so a recycled row never shows the previous
			// member's mark list.
			LessonGroupMarkUserListAdapter adapter = new LessonGroupMarkUserListAdapter(mContext, groupUser.getMarkUserList());
			holder.gridView.setAdapter(adapter);
			
			holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					// The clicked item is read back from the grid's adapter, and the context is
					// cast to LessonGroupMarkDetailActivity, so this adapter must be created with
					// that activity as its context.
					User user = (User)adapterView.getAdapter().getItem(i);
					((LessonGroupMarkDetailActivity)mContext).toDetail(user);
				}
			});
			
			holder.tvNotMark.setVisibility(View.GONE);
			holder.llMark.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		RadiusImageView imgPhoto;
		
		@Bind(R.id.tvName)
		TextView tvName;

		@Bind(R.id.tvNotMark)
		TextView tvNotMark;

		@Bind(R.id.gridView)
		NoScrollGridView gridView;

		@Bind(R.id.llMark)
		LinearLayout llMark;

		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}
}
