/*
 * Fills the rows of the user's own course list and wires each row's actions. These are viewing
 * details and time questions, editing, downloading the course file, adding a question, deleting
 * and sending. getView reuses the row's ViewHolder, binds the Course at that position and sets new
 * listeners that capture that course. Only delete contacts the server here; on success it removes
 * the course from the list, redraws and broadcasts through UpdateResourceReceiver. Sending is
 * handed to an optional IOnSendClickListener set from outside.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.UpdateResourceReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.ui.resource.AddCourseTimeQuestionActivity;
import com.renletix.aixuebentea.ui.resource.CourseAddActivity;
import com.renletix.aixuebentea.ui.resource.CourseDetailActivity;
import com.renletix.aixuebentea.ui.resource.CourseTimeQuestionActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.AutoMoveTextView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class UserCourseAdapter extends BaseListAdapter<Course> {
	/**
	 * May stay null, in which case tapping the share icon does nothing.
	 */
	private IOnSendClickListener onSendClickListener;
	
	public UserCourseAdapter(Context context, List<Course> listData) {
		super(context, listData);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.user_course_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Course info = getItem(position);
		// An empty picture path falls back to the built-in default image. This also replaces any
		// picture that a recycled row still shows.
		if (StringUtil.isNotEmpty(info.getCoursePic())) {
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl()+info.getCoursePic(), holder.imgPhoto);
		}else {
			holder.imgPhoto.setImageResource(R.drawable.default_course);
		}
		holder.tvCourseName.setText(info.getName());
		holder.tvSubjectName.setText(info.getSubjectName());
		if (info.isShare()) {
			holder.tvIsShare.setVisibility(View.VISIBLE);
		}else {
			holder.tvIsShare.setVisibility(View.GONE);
		}
		if (StringUtil.isNotEmpty(info.getNodeName())) {
			holder.tvNodeName.setText(info.getNodeName());
			holder.tvNodeName.setVisibility(View.VISIBLE);
		}else {
			holder.tvNodeName.setVisibility(View.GONE);
		}
		// The count label shows only for a positive count; for example, 3 becomes "3个问题". A count
		// of zero or less hides the label.
		if (info.getCourseTimeQuestionCount()>0) {
			holder.tvQuestionCount.setText(info.getCourseTimeQuestionCount()+ "个问题");
			holder.tvQuestionCount.setVisibility(View.VISIBLE);
		}else {
			holder.tvQuestionCount.setVisibility(View.GONE);
		}
		holder.tvQuestionCount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the same third argument, 1, as the add-question action below.
				CourseTimeQuestionActivity.actionStart(mContext, info.getId(), 1);
			}
		});
		holder.tvCourseName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				CourseDetailActivity.actionStart(mContext, info.getId());
			}
		});
		holder.btnEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				CourseAddActivity.actionStart(mContext, info.getId());
			}
		});
		holder.btnDownload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Downloads from the course's stored file path joined to the resource root URL.
				// Unlike the school resource list, it makes no server request first.
				DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl()+info.getFilePath());
			}
		});
		holder.btnDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {
					
					@Override
					public void onSuccess() {
						// Finds the course by object at confirm time, because the list may have
						// changed since this row was bound. A result of -1 skips the request.
						int current = mListData.indexOf(info);
						if (current >= 0) {
							delete(current);
						}
					}
				});
			}
		});
		holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Builds the file URL the same way as the download action and passes it along with
				// the course id.
				AddCourseTimeQuestionActivity.actionStart(mContext, info.getId(), 1, AppHttpClient.getResourceRootUrl()+info.getFilePath());
			}
		});
		holder.imgShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (onSendClickListener != null) {
					onSendClickListener.onSend(info);
				}
			}
		});
		return convertView;
	}
	
	static class ViewHolder{
        @Bind(R.id.imgPhoto)
		ImageView imgPhoto;
        @Bind(R.id.imgShare)
		ImageView imgShare;
        @Bind(R.id.tvCourseName)
		AutoMoveTextView tvCourseName;
        @Bind(R.id.tvSubjectName)
		TextView tvSubjectName;
        @Bind(R.id.tvIsShare)
		TextView tvIsShare;
        @Bind(R.id.tvNodeName)
		TextView tvNodeName;
        @Bind(R.id.tvQuestionCount)
		TextView tvQuestionCount;
        @Bind(R.id.btnEdit)
		LinearLayout btnEdit;
        @Bind(R.id.btnDownload)
		LinearLayout btnDownload;
        @Bind(R.id.btnDelete)
		LinearLayout btnDelete;
        @Bind(R.id.btnQuestion)
		LinearLayout btnQuestion;
        
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
	}
	
	/**
	 * Sends the course id as ids. The course object is captured before the request, so the success
	 * handler removes that object rather than whatever sits at the position by then.
	 */
	private void delete(int position) {
		final Course info = getItem(position);
		RequestParams params = new RequestParams();
		params.put("ids", info.getId());
		AppHttpClient.getHttpClient(mContext).post("/course/delete", params, new HttpBaseHandler<String>(mContext) {
			
			@Override
			public BaseResult<String> getBaseResult(String response) {
				return JSON.parseObject(response,new TypeReference<BaseResult<String>>() {});
			}
			
			@Override
			public void onSuccess(String response, Header[] headers) {
				mListData.remove(info);
				notifyDataSetChanged();
				CommonUtils.showToast(mContext.getString(R.string.tip_operation_success));
				// Broadcasts after the local list is updated and the toast is shown. The school
				// resource delete has no such step.
				UpdateResourceReceiver.sendBroadcast(mContext);
			}

		});
	}
	

	public IOnSendClickListener getOnSendClickListener() {
		return onSendClickListener;
	}

	public void setOnSendClickListener(IOnSendClickListener onSendClickListener) {
		this.onSendClickListener = onSendClickListener;
	}

	/**
	 * Implemented by the adapter's owner to act on a course when its share icon is tapped. onSend
	 * receives that row's Course.
	 */
	public interface IOnSendClickListener{
		void onSend(Course data);
	}
}
