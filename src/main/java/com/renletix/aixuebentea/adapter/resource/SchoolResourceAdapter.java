/*
 * Fills the rows of a school resource list and handles each row's actions: opening details,
 * editing, downloading, deleting and collecting a resource. getView reuses the row's ViewHolder,
 * binds the Resource at that position and installs fresh click listeners that capture it.
 * Download, delete and collect each post a form request through AppHttpClient and parse the reply
 * as a BaseResult of String. Delete and collect then change the list data or the item and call
 * notifyDataSetChanged to redraw the rows. Collecting goes through a single FolderDialog.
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
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.resource.ResourceAddActivity;
import com.renletix.aixuebentea.ui.resource.ResourceDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class SchoolResourceAdapter extends BaseListAdapter<Resource> {
	/**
	 * Created on the first collect call and reused by every later one; it is null until then.
	 */
	private FolderDialog folderDialog;
	
	public SchoolResourceAdapter(Context context, List<Resource> listData) {
		super(context, listData);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated, and its holder stored as the tag, only when no recycled view is
		// offered. A recycled row returns the holder set earlier, so the tag must always be a
		// ViewHolder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.school_resource_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Resource info = getItem(position);
		holder.tvUser.setText(info.getUserName());
		holder.tvCourseName.setText(info.getName());
		holder.tvSubjectName.setText(info.getSubjectName());
		// Each visibility is set in both branches because a recycled row may still show the state
		// of the item it held before.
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
		// Edit and delete appear when the user has at least one leader subject and at least one
		// leader grade, or when the resource's user id equals the stored user id. For example, a
		// user with leader subjects but no leader grades sees them only on their own resources.
		if ((PreferenceUtil.getLeaderSubject().size()>0 && PreferenceUtil.getLeaderGrade().size()>0) || info.getUserId() == PreferenceUtil.getUserId()) {
			holder.btnDelete.setVisibility(View.VISIBLE);
			holder.btnEdit.setVisibility(View.VISIBLE);
		}else {
			holder.btnDelete.setVisibility(View.GONE);
			holder.btnEdit.setVisibility(View.GONE);
		}
		//非本人资源显示收藏按钮
		if(info.getUserId() != PreferenceUtil.getUserId()){
			holder.imgCollect.setVisibility(View.VISIBLE);
		}else {
			holder.imgCollect.setVisibility(View.GONE);
		}
		//已经收藏按钮为点亮状态
		if (info.isCollected()) {
			holder.imgCollect.setImageResource(R.drawable.p_18);
		}else {
			holder.imgCollect.setImageResource(R.drawable.tip_3);
		}
		holder.tvCourseName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ResourceDetailActivity.actionStart(mContext, info.getId());
			}
		});
		holder.btnEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ResourceAddActivity.actionStart(mContext, info.getId());
			}
		});
		holder.btnDownload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Passes the position captured when the row was bound. download reads the item at
				// that position at click time.
				download(position);
			}
		});
		holder.btnDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {
					
					@Override
					public void onSuccess() {
						// Looks the item up again by object, because rows may have been removed
						// since this row was bound. A result of -1 means the item is no longer
						// listed, so no request is sent.
						int current = mListData.indexOf(info);
						if (current >= 0) {
							delete(current);
						}
					}
				});
			}
		});
		//点击收藏按钮时弹出文件夹dialog，进行收藏资源
		holder.imgCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//若已经是收藏状态，则再次收藏需要确认
				if(info.isCollected()){
					showConfirmDialog("确定再次收藏该资源吗？", new OnConfirmClickListener() {
						@Override
						public void onSuccess() {
							collect(info);
						}
					});
					//若资源未被收藏，则直接收藏
				}else {
					collect(info);
				}
			}
		});
		return convertView;
	}
	
	static class ViewHolder{
        @Bind(R.id.tvUser)
		TextView tvUser;
        @Bind(R.id.imgCollect)
		ImageView imgCollect;
        @Bind(R.id.tvCourseName)
		TextView tvCourseName;
        @Bind(R.id.tvSubjectName)
		TextView tvSubjectName;
        @Bind(R.id.tvIsShare)
		TextView tvIsShare;
        @Bind(R.id.tvNodeName)
		TextView tvNodeName;
        @Bind(R.id.btnEdit)
		LinearLayout btnEdit;
        @Bind(R.id.btnDownload)
		LinearLayout btnDownload;
        @Bind(R.id.btnDelete)
		LinearLayout btnDelete;
        
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
	}
	
	/**
	 * Asks the server for the resource's file path by id. On success, the returned path is
	 * appended to the resource root URL and passed to DownloadUtil.downloadOrOpen.
	 */
	private void download(int position) {
		Resource item = getItem(position);
		RequestParams params = new RequestParams();
		params.put("id", item.getId());
		AppHttpClient.getHttpClient(mContext).post("/resource/download", params, new HttpBaseHandler<String>(mContext) {

			@Override
			public BaseResult<String> getBaseResult(String response) {
				return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {});
			}

			@Override
			public void onSuccess(String fileUrl, Header[] headers) {
				DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl()+fileUrl);
			}
			
		});
	}
	
	/**
	 * Posts the resource id as ids. The item is fetched before the request, so the success handler
	 * removes that same object even if positions shift while the request runs.
	 */
	private void delete(int position) {
		final Resource info = getItem(position);
		RequestParams params = new RequestParams();
		params.put("ids", info.getId());
		AppHttpClient.getHttpClient(mContext).post("/resource/delete", params, new HttpBaseHandler<String>(mContext) {
			
			@Override
			public BaseResult<String> getBaseResult(String response) {
				return JSON.parseObject(response,new TypeReference<BaseResult<String>>() {});
			}
			
			@Override
			public void onSuccess(String response, Header[] headers) {
				mListData.remove(info);
				notifyDataSetChanged();
				CommonUtils.showToast(mContext.getString(R.string.tip_operation_success));
			}

		});
	}
	
	private void collect(final Resource resource){
		// The dialog is built once per adapter. Its folder listener is replaced on every call, so
		// a selection applies to the resource most recently passed here.
		if (this.folderDialog == null) {
			folderDialog = new FolderDialog(mContext, 0);
		}
		folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
			
			//选择添加的文件夹后，执行收藏资源操作
			@Override
			public void onSelectFolder(Folder folder) {
				RequestParams params = new RequestParams();
				params.put("Ids", resource.getId());
				params.put("folderId", folder.getId());
				AppHttpClient.getHttpClient(mContext).post("/resource/Collect", params, new HttpBaseHandler<String>(mContext) {

                    @Override
                    public BaseResult<String> getBaseResult(String response) {
                        return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {});
                    }

                    @Override
                    public void onSuccess(String fileUrl, Header[] headers) {
						//收藏成功后，将视图切换到收藏样式
                    	resource.setIsCollected(true);
                    	// Redrawing after the flag changes makes getView show the collected
                    	// drawable for this row.
                    	notifyDataSetChanged();
						CommonUtils.showToast("收藏成功");
                    }

                });
			}
		});
        // Nothing is posted until the user picks a folder in the dialog.
        folderDialog.show();
	}
}
