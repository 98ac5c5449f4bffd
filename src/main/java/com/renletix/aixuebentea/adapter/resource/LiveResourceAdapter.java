/*
 * Shows live resources as list rows and handles each row's edit, download and delete actions.
 * getView reuses a row's ViewHolder when it can, fills it from the item at that position, and
 * attaches click listeners that capture that item. Delete first asks for confirmation, then finds
 * the item's current index and calls delete. delete posts the item's id to the server and removes
 * the item from the shared list in the success callback, then refreshes the rows.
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
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.LiveResource;
import com.renletix.aixuebentea.ui.resource.LiveResourceAddActivity;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.progress.loading.ARCLoadingView;
import com.xuexiang.xui.widget.textview.AutoMoveTextView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class LiveResourceAdapter extends BaseListAdapter<LiveResource> {


	public LiveResourceAdapter(Context context, List<LiveResource> listData) {
		super(context, listData);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is passed in, and its holder is stored
		// as the tag so later calls can reuse it. This relies on every recycled view having come
		// from this method, so the tag is always a ViewHolder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.liveresource_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}	
		final LiveResource info = getItem(position);
		// A row with a result URL shows a preview image and hides the loading indicator, and
		// otherwise the reverse. Both visibilities are set in each branch because a recycled row
		// may still be in the other state.
		if (StringUtil.isNotEmpty(info.getResultUrl())) {
			holder.loadingView.setVisibility(View.GONE);
			holder.imgPhoto.setVisibility(View.VISIBLE);
			// The preview is the thumbnail URL, or the result URL when there is no thumbnail, with
			// "1.jpg" appended; a thumbnail of "thumbs/a/" loads "thumbs/a/1.jpg".
			if (StringUtil.isNotEmpty(info.getThumbnailUrl())) {
				ImageViewUtil.loadImage(mContext, info.getThumbnailUrl() + "1.jpg", holder.imgPhoto);
			}else{
				ImageViewUtil.loadImage(mContext, info.getResultUrl() + "1.jpg", holder.imgPhoto);
			}
		}else{
			holder.loadingView.setVisibility(View.VISIBLE);
			holder.imgPhoto.setVisibility(View.GONE);
		}
		holder.loadingView.setIconScale(0);
		holder.tvCourseName.setText(info.getName());
		holder.tvSubjectName.setText(info.getType());
		holder.tvDate.setText(info.getCreateTimeStr());
		// Listeners are set on every call, replacing those of any earlier item the recycled row
		// showed, so each click acts on the item now displayed.
		holder.btnEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LiveResourceAddActivity.actionStart(mContext,info.getId());	
			}
		});
		holder.btnDownload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The download address is the resource root URL followed directly by the item's
				// path, with no separator added here.
				DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getPath());
			}
		});
		holder.btnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {

					@Override
					public void onSuccess() {
						// The item's current position is looked up when the user confirms, since
						// rows may have shifted while the dialog was open.
						int current = mListData.indexOf(info);
						if (current >= 0) {
							delete(current);
						}
					}
				});
			}
		});
		
		return convertView;
	}

	/**
	 * position must be a valid index into the list at call time. The item is read once here, and
	 * the response handler removes that same object rather than the index, so rows that shift
	 * before the reply arrives do not cause the wrong item to be removed.
	 */
	private void delete(int position) {
		final LiveResource info = getItem(position);
		RequestParams params = new RequestParams();
		params.put("ids", info.getId());
		AppHttpClient.getHttpClient(mContext).post("/liveresource/delete", params, new HttpBaseHandler<String>(mContext) {				
			@Override
			public BaseResult<String> getBaseResult(String responseBody) {
				return JSON.parseObject(responseBody, new TypeReference<BaseResult<String>>(){});
			}

			@Override
			public void onSuccess(String data, Header[] headers) {
				mListData.remove(info);			
				notifyDataSetChanged();
			}
		});
	}
	
	static class ViewHolder {
        @Bind(R.id.loadingView) ARCLoadingView loadingView;
        @Bind(R.id.imgPhoto) ImageView imgPhoto;
        @Bind(R.id.tvCourseName) AutoMoveTextView tvCourseName;
        @Bind(R.id.tvSubjectName) TextView tvSubjectName;
        @Bind(R.id.tvDate) TextView tvDate;
        @Bind(R.id.btnEdit) LinearLayout btnEdit;
        @Bind(R.id.btnDownload) LinearLayout btnDownload;
        @Bind(R.id.btnDelete) LinearLayout btnDelete;        

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
