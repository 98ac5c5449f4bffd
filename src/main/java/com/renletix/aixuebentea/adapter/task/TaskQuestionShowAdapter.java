/*
 * Lists student questions with a checkbox on each row for picking at most four askers, and a
 * button that opens a question's detail. checkMap, keyed by question id, keeps each box's state
 * across row recycling. getView restores the box from checkMap, and the listener writes changes
 * back and reports each pick or unpick to the hosting TaskQuestionListShowActivity through
 * setStuNames. cancelAllChecked resets every selection.
 */
package com.renletix.aixuebentea.adapter.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.renletix.aixuebentea.ui.studyshow.task.TaskQuestionListShowActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskQuestionShowAdapter extends BaseListAdapter<TaskQuestion> {
	/**
	 * Keyed by question id, not position, so a selection follows its item. Unchecked items keep an
	 * entry set to false, which is why getCheckedCount counts true values instead of using the map
	 * size.
	 */
	private Map<Long, Boolean> checkMap = new HashMap<Long, Boolean>();
	
	public TaskQuestionShowAdapter(Context context, List<TaskQuestion> mListData) {
		super(context, mListData);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.task_question_list_show_item,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TaskQuestion info = getItem(position);
		if(StringUtil.isEmpty(info.getUserPhoto())){
			holder.rivPhoto.setImageResource(R.drawable.admin_photo);
		}else{
			String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.rivPhoto);
		}
		holder.tvContent.setText(info.getAskContent());
		holder.tvUsername.setText(info.getUserName());
		holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime()));
		// detach the recycled row's listener so restoring the state doesn't touch the previous item
		holder.cbStu.setOnCheckedChangeListener(null);
		if(checkMap.containsKey(info.getId())){
			// Restores the saved state; ids never touched show as unchecked.
			holder.cbStu.setChecked(checkMap.get(info.getId()));
		}else{
			holder.cbStu.setChecked(false);
		}
		// Unanswered questions show the reply label in orange, answered ones the repeat label in
		// the main colour.
		if(!info.isAnswered()){ // 未回复
			holder.tvShow.setText(R.string.question_reply);
			holder.tvShow.setTextColor(mContext.getResources().getColor(R.color.orange));
		}else{
			holder.tvShow.setText(R.string.question_reply_repeat);
			holder.tvShow.setTextColor(mContext.getResources().getColor(R.color.main_color));
		}
		
		holder.cbStu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The four-student limit: with four boxes already true, checking a fifth shows a
				// toast and unchecks it again. So at most four entries in checkMap are ever true.
				if(isChecked){
					if(getCheckedCount()>=4){
						CommonUtils.showToast("最多可选4位学生");
						buttonView.setChecked(false);
						return;
					}
				}
				// The map is updated before the activity is told, so getCheckedCount already
				// reflects this change.
				checkMap.put(info.getId(), isChecked);
				// The cast requires the context to be a TaskQuestionListShowActivity. Mode 0
				// reports a pick and mode 1 an unpick, each with the question id, user name and
				// row position.
				if(isChecked){
					((TaskQuestionListShowActivity)mContext).setStuNames(0, info.getId(), info.getUserName(), position);
				}else{
					((TaskQuestionListShowActivity)mContext).setStuNames(1, info.getId(), info.getUserName(), position);
				}
			}
		});
	
		holder.tvShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TaskQuestionDetailActivity.actionStart(mContext, info);
			}
		});
		return convertView;
	}
	
	/**
	 * Counts entries whose value is true by walking every key in checkMap.
	 */
	private int getCheckedCount(){
		int count = 0;
		for(long key: checkMap.keySet()){
			if(checkMap.get(key)){
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Clears every selection and rebinds, so visible boxes show unchecked. It does not call
	 * setStuNames, so the activity is not told of these removals.
	 */
	public void cancelAllChecked(){
		checkMap.clear();
		notifyDataSetChanged();
	}

	/**
	 * Holds the row's six widgets, bound by ButterKnife in the constructor. It is created once per
	 * inflated row and then read from the tag.
	 */
	static class ViewHolder {
		@Bind(R.id.rivPhoto)
		RadiusImageView rivPhoto;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvUsername)
		TextView tvUsername;
		@Bind(R.id.tvTime)
		TextView tvTime;
		@Bind(R.id.tvShow)
		TextView tvShow;
		@Bind(R.id.cbStu)
		CheckBox cbStu;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
