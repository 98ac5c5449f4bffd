/*
 * Lists the ScoreSubItem entries of a score sheet. Each row shows target and item names, the
 * maximum score, a description and an editable mark, plus a nested check list when the item has
 * checks. ScoreTextWatcher writes the mark typed into a row's EditText back into the matching list
 * entry, finding that entry through the position stored in the EditText's tag. With showDetail
 * set, the mark field and the nested OpenClassScoreCheckAdapter are read-only.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.evaluate.ScoreSubItem;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import java.util.List;

public class OpenClassScoreAdapter extends BaseListAdapter<ScoreSubItem> {
	/**
	 * Fixed at construction; true makes every row and nested check list read-only.
	 */
	private boolean showDetail = false;

	public OpenClassScoreAdapter(Context context, List<ScoreSubItem> listData, boolean showDetail) {
		super(context, listData);
		this.showDetail = showDetail;
	}

	public OpenClassScoreAdapter(Context context, List<ScoreSubItem> listData) {
		this(context, listData,false);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.open_class_score_item, null);
			holder = new ViewHolder(convertView);
			// The tag must be set before the watcher is added and updated on every reuse.
			// getView's own setText below fires afterTextChanged, which reads the tag to decide
			// which entry to write.
			holder.etScore.setTag(position);
			convertView.setTag(holder);
			// Exactly one watcher is attached per inflated EditText. Recycled rows keep it and
			// only have their tag changed.
			holder.etScore.addTextChangedListener(new ScoreTextWatcher(holder));
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.etScore.setTag(position);
		}

		ScoreSubItem info = getItem(position);
		holder.tvTargetName.setText(info.getTargetName()+">"+info.getItemName());
		holder.tvScore.setText("（"+info.getScore()+"分）");
		// Loading the stored mark also passes through the watcher, e.g. a stored "7" with a
		// maximum of 10 is written back unchanged.
		holder.etScore.setText(StringUtil.isNotEmpty(info.getMarkScore())?info.getMarkScore():"");
		// Both spellings of the HTML line break become newlines so the description wraps in a
		// plain TextView.
		holder.tvName.setText(info.getName().replace("</br>","\n").replace("<br/>","\n"));

		if(showDetail) {
			holder.etScore.setEnabled(false);
		}else {
			holder.etScore.setEnabled(true);
		}
		if(info.getScoreSubItemCheckList() != null && info.getScoreSubItemCheckList().size() > 0) {
			// A fresh nested adapter is made on each call with this adapter's showDetail. The
			// nested list is hidden when the item has no checks.
			OpenClassScoreCheckAdapter openClassScoreCheckAdapter = new OpenClassScoreCheckAdapter(mContext, info.getScoreSubItemCheckList(),showDetail);
			holder.lvCheck.setAdapter(openClassScoreCheckAdapter);
			holder.lvCheck.setVisibility(View.VISIBLE);
		}else {
			holder.lvCheck.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvTargetName)
		TextView tvTargetName;
		@Bind(R.id.tvScore)
		TextView tvScore;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.etScore)
		EditText etScore;
		@Bind(R.id.lvCheck)
		XUIWrapContentListView lvCheck;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Checks each edit against the row's maximum score and stores the accepted text as that
	 * entry's mark.
	 */
	private class ScoreTextWatcher implements TextWatcher {
		ViewHolder holder = null;

		public ScoreTextWatcher(ViewHolder viewHolder) {
			holder = viewHolder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The position comes from the tag rather than from the watcher, since the same watcher
			// serves whatever item the recycled row now shows.
			int pos = (Integer) holder.etScore.getTag();
			int score = mListData.get(pos).getScore();
			if (!s.toString().equals("")) {
				try {
					// Example with a maximum of 10: "8" is stored as "8". "12" clears both the
					// stored mark and the field, and that clearing setText fires this method again
					// with empty text.
					if (Integer.parseInt(s.toString()) > score) {
						mListData.get(pos).setMarkScore("");
						holder.etScore.setText("");
					} else {
						mListData.get(pos).setMarkScore(
								s.toString().trim());
					}
				} catch (NumberFormatException ex) {
					// input that is not a valid int (e.g. too many digits) is cleared like a too-high score
					mListData.get(pos).setMarkScore("");
					holder.etScore.setText("");
				}

			} else {
				// Empty text stores an empty mark.
				mListData.get(pos).setMarkScore(s.toString().trim());
			}
		}

	}
}
