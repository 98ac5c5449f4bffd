/*
 * Fills a read-only list of learning-material entries. Each row shows a 1-based number, the
 * entry's name and, when the entry has a file path, a thumbnail chosen from its item type or from
 * the file kind of its path. Rows are recycled through a holder kept in the view's tag, so each
 * visual state is reset before it is set. Tapping the thumbnail opens the file from the resource
 * root URL. For item types 3 and 4 it first asks the server for a URL through download.
 */
package com.renletix.aixuebentea.adapter.learnmeterial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.model.learnmeterial.LearnMeterialItem;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class LearnMeterialDetailAdapter extends BaseListAdapter<LearnMeterialItem> {

	public LearnMeterialDetailAdapter(Context context, List<LearnMeterialItem> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A fresh row is inflated and bound once; a recycled row reuses the holder stored in its
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.learnmeterial_detail, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final LearnMeterialItem info = getItem(position);	
		// Numbering is 1-based, so position 0 shows "1.".
		holder.tvNumber.setText((position + 1) + ".");
		holder.tvName.setText(info.getName());
		
		if (StringUtil.isNotEmpty(info.getFilePath())) {
			holder.fmFile.setVisibility(View.VISIBLE);
			// The play icon and the placeholder are reset first, because a recycled row may still
			// carry the previous item's state.
			holder.imagePlay.setVisibility(View.GONE);
			holder.ivPicture.setImageResource(R.drawable.em_empty_photo);
			
			// Types 3 and 4 only show the play icon over the placeholder. No thumbnail is loaded,
			// and the path's extension is not checked.
			if (info.getItemType() == 3 || info.getItemType() == 4) {
				holder.imagePlay.setVisibility(View.VISIBLE);
			} else if (CommonUtils.isImg(info.getFilePath())) {
				ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getFilePath(), holder.ivPicture);
			} else if (CommonUtils.isWord(info.getFilePath())) {
				holder.ivPicture.setImageResource(R.drawable.file_word);
			} else if (CommonUtils.isPPT(info.getFilePath())) {
				holder.ivPicture.setImageResource(R.drawable.file_ppt);
			} else if (CommonUtils.isPdf(info.getFilePath())) {
				holder.ivPicture.setImageResource(R.drawable.file_pdf);
			} else if (CommonUtils.isExcel(info.getFilePath())) {
				holder.ivPicture.setImageResource(R.drawable.file_excel);
			} else if (CommonUtils.isVedio(info.getFilePath())) {
				holder.ivPicture.setImageResource(R.drawable.em_empty_photo);
				holder.imagePlay.setVisibility(View.VISIBLE);
				ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getFilePath(), holder.ivPicture);
			} else {
				holder.ivPicture.setImageResource(R.drawable.file_attach);
			}
			
			holder.ivPicture.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (info.getItemType() == 3 || info.getItemType() == 4) {
						// The type sent is shifted down by two, so 3 becomes 1 and 4 becomes 2.
						// The file path is sent as the id.
						download(info.getFilePath(), info.getItemType() - 2);
					} else {
						DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getFilePath());
					}
				}
			});
		} else {
			// With no file path, the whole thumbnail frame is hidden.
			holder.fmFile.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * Posts the id and type to the server and parses the reply body into a BaseResult holding a
	 * string. On success it hands that string to downloadOrOpen with this adapter's context.
	 */
	private void download(String fileId, int type) {
		RequestParams params = new RequestParams();
		params.put("id", fileId);
		params.put("type", type);
		AppHttpClient.getHttpClient(mContext).post("/task/GetYfyDownLoadUrl", params, new HttpBaseHandler<String>(mContext) {

			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
			}			
			
			@Override
			public void onSuccess(String t, Header[] headers) {
				DownloadUtil.downloadOrOpen(LearnMeterialDetailAdapter.this.mContext, t);
			}
		});
	}
	
	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;

		@Bind(R.id.tvName)
		TextView tvName;
		
		@Bind(R.id.fmFile)
		protected FrameLayout fmFile;
		
		@Bind(R.id.ivPicture)
		protected ImageView ivPicture;
		
		@Bind(R.id.imagePlay)
		protected ImageView imagePlay;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
