package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.paper.AddPaperActivity;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * Lists papers shared by others with name, question types, deadline and sharer, and lets a teacher
 * copy one. getView reuses rows through a ViewHolder tag and rebinds views and click handlers for
 * each row's Paper. Tapping the name opens the paper's detail. Tapping copy posts the paper id to
 * the server, and the add-paper screen opens for the id it replies with.
 */
public class PaperShareAdapter extends BaseListAdapter<Paper> {

	public PaperShareAdapter(Context context, List<Paper> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		final ViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.paper_share_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}
		final Paper paper = getItem(position);
		holder.tvName.setText(paper.getName());
		holder.tvQuestionMsg.setText(paper.getQuestionTypeAll());
		// 截止时间： labels the end time as the deadline.
		holder.tvTime.setText("截止时间："+ StringUtil.dateToString(paper.getEndTime()));
		// A photo path is appended to the resource root URL; an empty one falls back to the
		// default avatar drawable.
		if (!StringUtil.isEmpty(paper.getUserPhoto())) {
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + paper.getUserPhoto(), holder.imgPhoto);
		}else{
			holder.imgPhoto.setImageResource(R.drawable.admin_photo);
		}
		holder.tvUserName.setText(paper.getUserName());
		// Handlers are set on every call because a recycled row now shows a different Paper.
		holder.tvCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				copy(paper);
			}
		});
		holder.tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PaperDetailActivity.actionStart(mContext, paper);
			}
		});
		return view;
	}
	
	private void copy(Paper paper){
		RequestParams params = new RequestParams();
		params.put("id", paper.getId());
		AppHttpClient.getHttpClient(mContext).post("/paper/copy", params, new HttpBaseHandler<String>(mContext) {
			@Override
			public BaseResult<String> getBaseResult(String result) {
				// fastjson parses the response body into BaseResult<String>. The TypeReference
				// keeps the generic String type, which a plain class argument would lose.
				return JSON.parseObject(result, new TypeReference<BaseResult<String>>(){});
			}

			@Override
			public void onSuccess(String result, Header[] headers) {
				// The result string must be a decimal id; anything else makes Long.parseLong throw
				// NumberFormatException.
				AddPaperActivity.actionStart(mContext, Long.parseLong(result));
			}

		});
	}

	static class ViewHolder {
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvQuestionMsg)
		TextView tvQuestionMsg;
		@Bind(R.id.tvTime)
		TextView tvTime;
		@Bind(R.id.tvCopy)
		TextView tvCopy;
		@Bind(R.id.tvUserName)
		TextView tvUserName;
		@Bind(R.id.imgPhoto)
		RadiusImageView imgPhoto;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
