/*
 * Backs an editable list of learning-material entries held in mListData. Each row shows a 1-based
 * number, an editable name, an optional file thumbnail, and buttons that insert, move, remove or
 * attach to entries. Edits write straight into the shared item objects: names go through a per-row
 * text watcher, and click listeners change the list and then call notifyDataSetChanged so every
 * row is redrawn. Thumbnails and file opening follow the same rules as the read-only detail list,
 * including the server lookup in download for item types 3 and 4.
 */
package com.renletix.aixuebentea.adapter.learnmeterial;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.renletix.aixuebentea.ui.learnmeterial.LearnMeterialAddActivity;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class LearnMeterialItemAdapter extends BaseListAdapter<LearnMeterialItem> {

	public LearnMeterialItemAdapter(Context context, List<LearnMeterialItem> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.learnmeterial_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final LearnMeterialItem info = getItem(position);	
		holder.tvNumber.setText((position + 1) + ".");
		
		// Old watchers must be removed before setText. On a recycled row the previous watcher
		// still points at another item, and setText would overwrite that item's name with this
		// one.
		holder.etContent.clearTextChangedListeners();
		holder.etContent.setText(info.getName());
		// A new watcher on each bind ties further typing to the item at this position only.
		MyTextWatcher watcher = new MyTextWatcher(info);
		holder.etContent.addTextChangedListener(watcher);
		
		if (StringUtil.isNotEmpty(info.getFilePath())) {
			holder.fmFile.setVisibility(View.VISIBLE);
			holder.imagePlay.setVisibility(View.GONE);
			holder.ivPicture.setImageResource(R.drawable.em_empty_photo);
			
			// Types 3 and 4 get only the play icon; their file is fetched through download when
			// tapped.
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
						// Sends the path as the id and the type minus two, so type 3 is sent as 1
						// and type 4 as 2.
						download(info.getFilePath(), info.getItemType() - 2);
					} else {
						DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getFilePath());
					}
				}
			});
		} else {
			// Rows without a file path hide the thumbnail frame.
			holder.fmFile.setVisibility(View.GONE);
		}
		
		// Setting the path to an empty string makes the redraw hide this row's thumbnail frame,
		// because isNotEmpty then fails.
		holder.ivClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				info.setFilePath("");
				notifyDataSetChanged();
			}
		});

        // Each listener captures the position from this bind. Every list change calls
        // notifyDataSetChanged, so rows rebind and the captured positions are refreshed.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnMeterialItem item = new LearnMeterialItem();
                // The blank item goes right after this row: tapping add on row 0 inserts at index
                // 1, and the old index 1 shifts to 2.
                mListData.add(position+1, item);
                notifyDataSetChanged();
            }
        });

        holder.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row has no neighbour above it.
                if(position == 0)
                    return;

                // Moving swaps the name, file path and item type with the neighbour. The item
                // objects keep their places, so other fields stay behind.
                change(mListData.get(position-1), mListData.get(position));
            }
        });

        holder.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row has no neighbour below it; with 3 items, position 2 returns here.
                if(position == mListData.size()-1)
                    return;

                change(mListData.get(position+1), mListData.get(position));
            }
        });

        // mContext must be a LearnMeterialAddActivity, or the cast throws. The activity receives
        // the whole list and this row's position.
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LearnMeterialAddActivity)mContext).showFile(mListData, position);
            }
        });

        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last remaining item cannot be removed here; a toast is shown instead.
                if(mListData.size() <= 1) {
                    CommonUtils.showToast("最后一项，不能删除");
                    return;
                }
                mListData.remove(position);
                notifyDataSetChanged();
            }
        });
		
		return convertView;
	}

    /**
     * Exchanges name, file path and item type between two items, then redraws. No other field is
     * exchanged.
     */
    private void change(LearnMeterialItem source, LearnMeterialItem target) {
        // The source values are saved first because the next three lines overwrite them.
        String sourceName = source.getName();
        String sourceFile = source.getFilePath();
        Integer sourceType = source.getItemType();

        source.setName(target.getName());
        source.setFilePath(target.getFilePath());
        source.setItemType(target.getItemType());

        target.setName(sourceName);
        target.setFilePath(sourceFile);
        target.setItemType(sourceType);

        notifyDataSetChanged();
    }
	
	/**
	 * Posts the id and type, then parses the reply into a BaseResult holding a string. On success
	 * it passes that string to downloadOrOpen with this adapter's context.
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
				DownloadUtil.downloadOrOpen(LearnMeterialItemAdapter.this.mContext, t);
			}
		});
	}
	
	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;

		@Bind(R.id.etContent)
		ExtendedEditText etContent;
		
		@Bind(R.id.imgPhoto)
		ImageView imgPhoto;
		
		@Bind(R.id.fmFile)
		protected FrameLayout fmFile;
		
		@Bind(R.id.ivPicture)
		protected ImageView ivPicture;
		
		@Bind(R.id.ivClose)
		protected ImageView ivClose;

		@Bind(R.id.imagePlay)
		protected ImageView imagePlay;

        @Bind(R.id.tvAdd)
        TextView tvAdd;

        @Bind(R.id.tvUp)
        TextView tvUp;

        @Bind(R.id.tvDown)
        TextView tvDown;

        @Bind(R.id.tvRemove)
        TextView tvRemove;

        public void setPosition(int position) {
            this.position = position;
        }

        private int position = 0;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * Copies the text into the given item's name after every change; the before-change and
	 * on-change hooks do nothing.
	 */
	public class MyTextWatcher implements TextWatcher {

		private LearnMeterialItem learnMeterialItem;
		
		public MyTextWatcher(LearnMeterialItem learnMeterialItem) {
			super();
			this.learnMeterialItem = learnMeterialItem;
		}

		@Override
		public void afterTextChanged(Editable editable) {
			this.learnMeterialItem.setName(editable.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence text, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence text, int start, int before,
				int count) {
		}
		
	}
}
