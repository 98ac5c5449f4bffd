/*
 * Backs a list of school lesson-plan resources using the same row layout as the learn-plan list,
 * with a download action as well. getView fills a reused or new row from the Resource at its
 * position, shows edit, delete and collect according to the current user, and attaches handlers.
 * The detail and add screens open with the item id. download asks the server for a path and opens
 * the resource root URL joined to it. delete and collect update mListData or the Resource only
 * after the server reports success, and notifyDataSetChanged then redraws the rows. A single
 * FolderDialog field is shared by all collects.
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
import com.renletix.aixuebentea.ui.resource.LessonPlanAddActivity;
import com.renletix.aixuebentea.ui.resource.LessonPlanDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class SchoolLessonPlanAdapter extends BaseListAdapter<Resource>
{

	/**
	 * Built on the first collect and reused for every later one.
	 */
	private FolderDialog folderDialog;

	public SchoolLessonPlanAdapter(Context context, List<Resource> list)
	{
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Reused rows keep their ViewHolder in the view tag, so inflation and binding happen once
		// per row view. Each visibility is set on both branches so that state left by a previous
		// item cannot carry over.
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.school_resource_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		final Resource info = getItem(position);
		holder.tvUser.setText(info.getUserName());
		holder.tvCourseName.setText(info.getName());
		holder.tvSubjectName.setText(info.getSubjectName());
		if(info.isShare())
		{
			holder.tvIsShare.setVisibility(View.VISIBLE);
		}else
		{
			holder.tvIsShare.setVisibility(View.GONE);
		}
		if (StringUtil.isNotEmpty(info.getNodeName()))
		{
			holder.tvNodeName.setText(info.getNodeName());
			holder.tvNodeName.setVisibility(View.VISIBLE);
		} else
		{
			holder.tvNodeName.setVisibility(View.GONE);
		}

		//教研组长或者自己的课程可以编辑
		if((PreferenceUtil.getLeaderSubject().size() > 0 && PreferenceUtil.getLeaderGrade().size() > 0)|| info.getUserId() == PreferenceUtil.getUserId())
		{
			// Edit and delete show if the user has both a leader subject and a leader grade, or
			// owns the item. A user with neither sees them only on their own items.
			holder.btnDelete.setVisibility(View.VISIBLE);
			holder.btnEdit.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.btnDelete.setVisibility(View.GONE);
			holder.btnEdit.setVisibility(View.GONE);
		}

		//别人的可以收藏
		if(info.getUserId()!=PreferenceUtil.getUserId())
		{
			holder.imgCollect.setVisibility(View.VISIBLE);
		}else {
			holder.imgCollect.setVisibility(View.GONE);
		}

		// The collect icon is picked for both states even when imgCollect is hidden.
		if(info.isCollected())
		{
			holder.imgCollect.setImageResource(R.drawable.p_18);
		}else
		{
			holder.imgCollect.setImageResource(R.drawable.tip_3);
		}
		// Listeners are set again on each bind so that each closure uses the item and position now
		// shown in this row.
		holder.tvCourseName.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LessonPlanDetailActivity.actionStart(mContext, info.getId());
			}
		});
		holder.btnEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LessonPlanAddActivity.actionStart(mContext, info.getId());
			}
		});
		holder.btnDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				download(position);
			}
		});
		holder.btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {
					@Override
					public void onSuccess() {
						// The item is looked up again because the list may have changed since
						// bind. An item that is no longer present sends no request.
						int current = mListData.indexOf(info);
						if (current >= 0) {
							delete(current);
						}
					}
				});
			}
		});
		holder.imgCollect.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// Collecting an item that is already collected first needs a confirmation.
				// Otherwise the folder picker opens straight away.
				if(info.isCollected()){
					showConfirmDialog("确定再次收藏该资源吗？", new OnConfirmClickListener() {
						@Override
						public void onSuccess() {
							collect(info);
						}
					});
				}else {
					collect(info);
				}

			}
		});
		return convertView;
	}
	private void download(int position)
	{
		// The item's id is posted to the download endpoint. The String payload of the reply is a
		// path appended to AppHttpClient.getResourceRootUrl(), and DownloadUtil.downloadOrOpen
		// receives the full URL.
		Resource item = getItem(position);
		RequestParams params = new RequestParams();
		params.put("id", item.getId());
		AppHttpClient.getHttpClient(mContext).post("/lessonplan/download", params, new HttpBaseHandler<String>(mContext)
		{
			@Override
			public BaseResult<String> getBaseResult(String content)
			{
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>()
				{
				});
			}

			@Override
			public void onSuccess(String data, Header[] headers)
			{
				DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + data);
			}
		});
	}

	private void delete(int position)
	{
		// The captured item, not the position, is what onSuccess removes, so a shift in indices
		// before the reply still removes the right row.
		final Resource info = getItem(position);
		RequestParams params = new RequestParams();
		// The id is sent as ids. The list changes only in onSuccess, after which the rows are
		// redrawn and a success toast is shown.
		params.put("ids", info.getId());
		AppHttpClient.getHttpClient(mContext).post("/lessonplan/delete", params, new HttpBaseHandler<String>(mContext)
		{
			@Override
			public BaseResult<String> getBaseResult(String content)
			{
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>()
				{
				});
			}

			@Override
			public void onSuccess(String data, Header[] headers)
			{
				mListData.remove(info);
				notifyDataSetChanged();
				CommonUtils.showToast(mContext.getString(R.string.tip_operation_success));
			}
		});
	}

	/**
	 * The dialog is built once and reused. Its listener is replaced each call so the chosen folder
	 * applies to the latest resource.
	 */
	private void collect(final Resource resource) {
		if (folderDialog == null) {
			folderDialog = new FolderDialog(mContext, 0);
		}
		folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
			@Override
			public void onSelectFolder(Folder folder) {
				// Posts the resource id as Ids with the selected folder id. On success the
				// resource is marked collected, so the redraw shows the collected icon.
				RequestParams params = new RequestParams();
				params.put("Ids", resource.getId());
				params.put("folderId", folder.getId());
				AppHttpClient.getHttpClient(mContext).post("/lessonplan/Collect", params, new HttpBaseHandler<String>(mContext) {
					@Override
					public BaseResult<String> getBaseResult(String content) {
						return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
						});
					}

					@Override
					public void onSuccess(String data, Header[] headers) {
						resource.setIsCollected(true);
						notifyDataSetChanged();
						CommonUtils.showToast("收藏成功");
					}
				});

			}
		});
		folderDialog.show();
	}

	/**
	 * Row view cache. Its fields are assigned by ButterKnife.bind in the constructor, which uses
	 * the matching ViewBinder for the per-id lookup.
	 */
	static class ViewHolder
	{
		@Bind(R.id.imgCollect)
		ImageView imgCollect;
		@Bind(R.id.tvCourseName)
		TextView tvCourseName;
		@Bind(R.id.tvUser)
		TextView tvUser;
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

		ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}

	}
}
