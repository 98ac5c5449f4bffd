/*
 * Shows an ordered list of TaskVideoItem entries, with an edit mode in which each row can rename,
 * move up or down, or delete its item. Text typed into a row's editor is written straight back
 * into the shared mListData entry by MyTextWatcher, and saveItemName later posts that stored name.
 * Reordering and deletion each post to the server first, and they change mListData and redraw only
 * in the success callback.
 */
package com.renletix.aixuebentea.adapter.taskvideo;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import com.renletix.aixuebentea.model.taskvideo.TaskVideoItem;
import com.renletix.aixuebentea.ui.taskvideo.receiver.TaskVideoRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;
import com.renletix.aixuebentea.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TaskVideoItemAdapter extends BaseListAdapter<TaskVideoItem> {
	/**
	 * When false, the option bar and the name editor are hidden and only the read-only name shows;
	 * when true, the read-only name is hidden.
	 */
	private boolean isEdit;
	
	public TaskVideoItemAdapter(Context context, List<TaskVideoItem> mListData, boolean isEdit) {
		super(context, mListData);
		this.isEdit = isEdit;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.taskvideo_item_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final TaskVideoItem info = getItem(position);
		// Numbering is 1-based, so position 0 shows "1、".
		holder.tvNumber.setText(position + 1 + "、");
		// Old watchers must be removed before setText, or a recycled row's watcher from its
		// previous position would copy this item's name into the other item.
		holder.etName.clearTextChangedListeners();
		holder.etName.setText(info.getCourseName());
		// The watcher is added after setText, so filling the field does not itself count as an
		// edit.
		holder.etName.addTextChangedListener(new MyTextWatcher(position));
		holder.tvName.setText(info.getCourseName());
		if(!isEdit) {
			holder.llOption.setVisibility(View.GONE);
			holder.llEditName.setVisibility(View.GONE);
		} else {
			holder.tvName.setVisibility(View.GONE);
		}
		
		holder.tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		holder.tvSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveItemName(info);
			}
		});
		holder.tvUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first row cannot move up; any other row swaps with the row above, e.g.
				// position 2 swaps with 1.
				if(position == 0)
					return;
				change(position - 1, position);
			}
		});
		holder.tvDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The last row cannot move down.
				if(position == mListData.size() - 1)
					return;
				change(position + 1, position);
			}
		});
		holder.tvRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delete(info);
			}
		});
		return view;
	}
	
	/**
	 * Copies every edit of a row's text field into the item at the position captured when the row
	 * was bound, which keeps mListData the source that saveItemName reads.
	 */
	public class MyTextWatcher implements TextWatcher {
        private int position;
        public MyTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        	mListData.get(position).setCourseName(s.toString());
        }

    }
	
	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		@Bind(R.id.etName)
		ExtendedEditText etName;
		@Bind(R.id.tvSave)
		TextView tvSave;
		@Bind(R.id.tvUp)
		TextView tvUp;
		@Bind(R.id.tvDown)
		TextView tvDown;
		@Bind(R.id.tvRemove)
		TextView tvRemove;
		@Bind(R.id.llOption)
		LinearLayout llOption;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.llEditName)
		LinearLayout llEditName;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * Posts the item's id and its current course name, which includes any edits copied in by
	 * MyTextWatcher; success only shows a toast and leaves the list as it is.
	 */
	public void saveItemName(TaskVideoItem item) {
		RequestParams params = new RequestParams();
		params.put("id", item.getId());
		params.put("name", item.getCourseName());
		AppHttpClient.getHttpClient(mContext).post("/taskvideo/saveItemName", params, new HttpBaseHandler<String>(mContext) {
			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
			}

			@Override
			public void onSuccess(String data, Header[] headers) {
				CommonUtils.showToast("保存成功");
			}
		});
	}
	
	/**
	 * Sends the ids of both items and swaps them in mListData once the server accepts. temp1 keeps
	 * the first item for the callback after its slot is overwritten; e.g. change(1, 2) posts id1
	 * from index 1 and id2 from index 2, then index 1 takes index 2's item and index 2 takes
	 * temp1.
	 */
	private void change(final int position1, final int position2) {
		final TaskVideoItem temp1 = mListData.get(position1);
		TaskVideoItem temp2 = mListData.get(position2);
		RequestParams params = new RequestParams();
		params.put("id1", temp1.getId());
		params.put("id2", temp2.getId());
		AppHttpClient.getHttpClient(mContext).post("/taskvideo/SaveItemOrder", params, new HttpBaseHandler<String>(mContext) {
			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
			}

			@Override
			public void onSuccess(String data, Header[] headers) {
				mListData.set(position1, mListData.get(position2));
				mListData.set(position2, temp1);
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Once the server confirms, the item is removed by object rather than by index, the list is
	 * redrawn and the TaskVideoRefreshReceiver broadcast is sent with false.
	 */
	private void delete(final TaskVideoItem info) {
		RequestParams params = new RequestParams();
		params.put("id", info.getId());
		AppHttpClient.getHttpClient(mContext).post("/taskvideo/DeleteItem", params, new HttpBaseHandler<String>(mContext) {
			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
			}

			@Override
			public void onSuccess(String data, Header[] headers) {
				mListData.remove(info);
				notifyDataSetChanged();
				TaskVideoRefreshReceiver.sendBroadcast(mContext, false);
			}
		});
	}
}
