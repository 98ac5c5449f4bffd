/*
 * Shows mind maps as list rows. The name and the edit button both open a viewer page, the delete
 * button removes the map after confirmation and a server request, and the share button hands the
 * map to an optional listener. getView reuses holders through the row tag and sets every listener
 * again on each call, so they act on the row's current item. The send listener is the adapter's
 * only state of its own; it may be null, and then share does nothing.
 */
package com.renletix.aixuebentea.adapter.resource;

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
import com.renletix.aixuebentea.model.resource.MindMap;
import com.renletix.aixuebentea.ui.resource.ShowMindMapActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class MindMapAdapter extends BaseListAdapter<MindMap> {

	/**
	 * Set by the owner through setOnSendClickListener and may be left null.
	 */
	private IOnSendClickListener onSendClickListener;
	
	public MindMapAdapter(Context context, List<MindMap> listData) {
		super(context, listData);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mindmap_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}	
		final MindMap info = getItem(position);
		holder.tvName.setText(info.getTitle());
		holder.tvName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The page address is the resource root URL plus a fixed index page, with the
				// map's id, isDownload=false and the title as query values. For id 7 and title
				// Plan, the query is "?id=7&isDownload=false&title=Plan".
				ShowMindMapActivity.actionStart(mContext,AppHttpClient.getResourceRootUrl() + "/MindMapDist/index.html?id=" + info.getId() + "&isDownload=false&title=" + info.getTitle());				
			}
		});
		holder.btnEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Edit opens exactly the same page as tapping the name.
				ShowMindMapActivity.actionStart(mContext,AppHttpClient.getResourceRootUrl() + "/MindMapDist/index.html?id=" + info.getId() + "&isDownload=false&title=" + info.getTitle());				
			}
		});
		holder.btnDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showConfirmDialog(mContext.getString(R.string.delete_tip_info),new OnConfirmClickListener() {
					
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
		holder.btnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onSendClickListener != null) {
					onSendClickListener.onSend(info);
				}	
			}
		});
		return convertView;
	}

	/**
	 * As in the live-resource list, the item is read once and removed by object on success. The
	 * list is then redrawn and a success toast is shown.
	 */
	private void delete(int position) {
		final MindMap info = getItem(position);
		RequestParams params = new RequestParams();
		params.put("ids", info.getId());
		AppHttpClient.getHttpClient(mContext).post("/mindmap/delete", params, new HttpBaseHandler<String>(mContext) {				
			@Override
			public BaseResult<String> getBaseResult(String responseBody) {
				return JSON.parseObject(responseBody, new TypeReference<BaseResult<String>>(){});
			}

			@Override
			public void onSuccess(String data, Header[] headers) {
				mListData.remove(info);			
				notifyDataSetChanged();
				CommonUtils.showToast(mContext.getString(R.string.tip_operation_success));
			}
		});
	}
	
	static class ViewHolder {
        @Bind(R.id.tvName) TextView tvName;
        @Bind(R.id.btnEdit) SuperButton btnEdit;
        @Bind(R.id.btnDelete) SuperButton btnDelete;
        @Bind(R.id.btnShare) SuperButton btnShare;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
	

	public IOnSendClickListener getOnSendClickListener() {
		return onSendClickListener;
	}

	public void setOnSendClickListener(IOnSendClickListener onSendClickListener) {
		this.onSendClickListener = onSendClickListener;
	}

	/**
	 * Implemented by the adapter's owner to receive the mind map whose share button was tapped.
	 */
	public interface IOnSendClickListener {
		void onSend(MindMap info);
	}

}
